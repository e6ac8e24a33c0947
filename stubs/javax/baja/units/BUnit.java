// Stand-in for the station framework's BUnit: a unit known by its name.
package javax.baja.units;

import javax.baja.sys.BSimple;

public class BUnit extends BSimple
{
  private BUnit(String name) { this.name = name; }
  public static BUnit getUnit(String name) { return new BUnit(name); }
  public String getUnitName() { return name; }

  public static final BUnit NULL = new BUnit("null");
  private final String name;
}
