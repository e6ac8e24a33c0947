// Stand-in for the station framework's Log: prints trace to standard output and errors to
// standard error.
package javax.baja.log;

public class Log
{
  private Log(String name) { this.name = name; }
  public static Log getLog(String name) { return new Log(name); }

  public boolean isTraceOn() { return true; }
  public void trace(String msg) { System.out.println(name + ": " + msg); }
  public void error(String msg) { System.err.println(name + " ERROR: " + msg); }
  public void error(String msg, Throwable t) { error(msg); t.printStackTrace(); }

  private final String name;
}
