// Stand-in for the station framework's Context: the caller's context of a slot access.
package javax.baja.sys;

public class Context
{
}
