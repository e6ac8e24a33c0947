// Stand-in for the EAS service's database: JDBC connections to its URL, whose EAS tables are
// created on first use from the schema in main resources; logs are the station's histories.
package com.tridium.eas;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.sys.Sys;

public class EasDatabase
{
  EasDatabase(String url) { this.url = url; }

  public Connection getConnection() throws Exception
  {
    Connection conn = DriverManager.getConnection(url);
    if (!created)
    {
      try (InputStream in = getClass().getResourceAsStream(SCHEMA); Statement s = conn.createStatement())
      {
        for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
          if (!sql.isBlank()) s.execute(sql);
      }
      created = true;
    }
    return conn;
  }

  /** Table names are written as SCHEMA.TABLE. */
  public EasDatabase getDBSpecific() { return this; }
  public String getFullTableName(String schema, String table) { return schema + "." + table; }

  public BIHistory getLog(String historyId)
  {
    return ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase().getHistory(BHistoryId.make(historyId));
  }

  private static final String SCHEMA = "/com/tridium/easdemo/docs/eas.sql";
  private final String url;
  private boolean created;
}
