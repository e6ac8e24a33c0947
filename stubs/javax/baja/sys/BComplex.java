// Stand-in for the station framework's BComplex: property values kept per instance, and
// dynamically added slots.
package javax.baja.sys;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BComplex extends BValue
{
  /**
   * Flags and facets are dropped in this stub, unlike the framework, whose properties keep both.
   */
  public static Property newProperty(int flags, int defaultValue, BFacets facets) { return new Property(defaultValue); }
  public static Property newProperty(int flags, BValue defaultValue, BFacets facets) { return new Property(defaultValue); }

  public BValue get(Property p) { return (BValue)values.getOrDefault(p, p.defaultValue); }
  public void set(Property p, BValue v, Context cx) { values.put(p, v); }
  public int getInt(Property p) { return (Integer)values.getOrDefault(p, p.defaultValue); }
  public void setInt(Property p, int v, Context cx) { values.put(p, v); }

  public void add(String name, BValue value) { dynamic.put(name, value); }

  private final Map<Property, Object> values = new HashMap<>();
  final Map<String, BValue> dynamic = new LinkedHashMap<>();
}
