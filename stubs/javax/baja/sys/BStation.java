// Stand-in for the station framework's BStation: a named component that holds the services.
package javax.baja.sys;

public class BStation extends BComponent
{
  public BStation(String name) { this.name = name; }
  public String getStationName() { return name; }

  private final String name;
}
