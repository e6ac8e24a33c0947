// Stand-in for the station framework's Type: the class behind a type.
package javax.baja.sys;

import javax.baja.util.BTypeSpec;

public class Type
{
  Type(Class cls) { this.cls = cls; }
  public BTypeSpec getTypeSpec() { return new BTypeSpec(cls); }

  final Class cls;
}
