// Stand-in for the station framework's Action: a slot that invokes a component's do-method.
package javax.baja.sys;

public class Action extends Slot
{
  Action(Object defaultValue) { super(defaultValue); }
}
