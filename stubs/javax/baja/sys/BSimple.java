// Stand-in for the station framework's BSimple: an immutable value.
package javax.baja.sys;

public class BSimple extends BValue
{
}
