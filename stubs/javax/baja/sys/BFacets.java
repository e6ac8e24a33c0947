// Stand-in for the station framework's BFacets: named values that describe a slot.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public class BFacets extends BSimple
{
  public static BFacets make(String name1, BObject value1, String name2, BObject value2)
  {
    BFacets f = new BFacets();
    f.map.put(name1, value1);
    f.map.put(name2, value2);
    return f;
  }

  private final Map<String, BObject> map = new LinkedHashMap<>();
}
