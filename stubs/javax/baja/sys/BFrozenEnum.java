// Stand-in for the station framework's BFrozenEnum: a fixed set of instances, each with its ordinal.
package javax.baja.sys;

public class BFrozenEnum extends BSimple
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }
  public int getOrdinal() { return ordinal; }

  private final int ordinal;
}
