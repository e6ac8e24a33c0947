// Stand-in for the station framework's BValue: an object that can sit in a slot.
package javax.baja.sys;

public class BValue extends BObject
{
}
