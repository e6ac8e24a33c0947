// Stand-in for the EAS service: a station service that hands out its database.
package com.tridium.eas;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEasService extends BComponent
{
  public static final Type TYPE = Sys.loadType(BEasService.class);

  public BEasService(String url) { database = new EasDatabase(url); }
  public EasDatabase getDatabase() { return database; }

  private final EasDatabase database;
}
