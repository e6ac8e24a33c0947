// Stand-in for the station framework's BStruct: a complex of fixed properties.
package javax.baja.sys;

public class BStruct extends BComplex
{
}
