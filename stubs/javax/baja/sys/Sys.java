// Stand-in for the station framework's Sys: types, the running station and its services.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Sys
{
  /** Names the class's static slots after their fields. */
  public static Type loadType(Class cls)
  {
    try
    {
      for (Field f : cls.getDeclaredFields())
        if (Modifier.isStatic(f.getModifiers()) && Slot.class.isAssignableFrom(f.getType()) && f.get(null) != null)
          ((Slot)f.get(null)).name = f.getName();
    }
    catch (IllegalAccessException e) { throw new RuntimeException(e); }
    return new Type(cls);
  }

  public static BStation getStation() { return station; }

  /** The host's part: the running station, whose added components are its services. */
  public static void setStation(BStation s) { station = s; }

  public static BComponent getService(Type type)
  {
    for (BValue v : station.dynamic.values())
      if (type.cls.isInstance(v)) return (BComponent)v;
    throw new IllegalStateException("No service " + type.cls.getName());
  }

  private static BStation station;
}
