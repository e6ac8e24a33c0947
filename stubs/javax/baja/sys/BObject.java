// Stand-in for the station framework's BObject: the root of its object model.
package javax.baja.sys;

public class BObject
{
}
