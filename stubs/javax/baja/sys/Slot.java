// Stand-in for the station framework's Slot: a named member of a complex; Sys.loadType names it
// after its static field.
package javax.baja.sys;

public class Slot
{
  Slot(Object defaultValue) { this.defaultValue = defaultValue; }
  public String getName() { return name; }

  String name;
  final Object defaultValue;
}
