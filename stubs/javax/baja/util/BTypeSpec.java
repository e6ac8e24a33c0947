// Stand-in for the station framework's BTypeSpec: names a type; here it holds its class.
package javax.baja.util;

import javax.baja.sys.BSimple;

public class BTypeSpec extends BSimple
{
  public BTypeSpec(Class cls) { this.cls = cls; }
  public Class getTypeClass() { return cls; }

  private final Class cls;
}
