// Stand-in for the station framework's Property: a slot holding a value.
package javax.baja.sys;

public class Property extends Slot
{
  Property(Object defaultValue) { super(defaultValue); }
}
