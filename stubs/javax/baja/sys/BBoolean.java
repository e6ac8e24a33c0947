// Stand-in for the station framework's BBoolean.
package javax.baja.sys;

public class BBoolean extends BSimple
{
  private BBoolean(boolean value) { this.value = value; }

  public static final BBoolean FALSE = new BBoolean(false);
  private final boolean value;
}
