// Stand-in for the station framework's BComponent: invoking an action calls the component's
// do-method of the same name.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BComponent extends BComplex
{
  public static Action newAction(int flags, BValue defaultValue, BFacets facets) { return new Action(defaultValue); }

  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.name.charAt(0)) + action.name.substring(1);
    try
    {
      for (Method m : getClass().getMethods())
        if (m.getName().equals(name)) return (BValue)m.invoke(this, arg);
      throw new IllegalArgumentException("No method " + name);
    }
    catch (InvocationTargetException e) { throw new RuntimeException(e.getCause()); }
    catch (IllegalAccessException e) { throw new RuntimeException(e); }
  }
}
