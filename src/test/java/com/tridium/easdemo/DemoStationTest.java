/*
 * Starts a demo station on an in-memory H2 database and drives BEasDemoGenerator's actions. It
 * checks the EAS tables through plain JDBC, the histories through the history service, and the CSV
 * files in the working directory. Every test calls DemoStation.start with the same URL. Nodes from
 * a separate site XML parse are read back from the static node lists, where they are the last
 * entries.
 */
package com.tridium.easdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.easdemo.xml.TParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.Sys;

import org.junit.Test;

import station.DemoStation;

/** The station's actions on BEasDemoGenerator, as DemoStation starts them. */
public class DemoStationTest
{
  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its last connection closes, so every
   * rows() call sees the same data; NON_KEYWORDS=VALUE lets VALUE serve as a column name.
   */
  static final String URL = "jdbc:h2:mem:eas;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";
  /**
   * These are the same five suffixes that BEasDemoGenerator.purgeYear deletes.
   */
  static final String[] SUFFIXES = { "kW.csv", "kWh.csv", "temp.csv", "dp.csv", "gas.csv" };

  static BDemoDataParameters params(BDemoGenerationTypeEnum generate, int startYear, int endYear)
  {
    BDemoDataParameters p = new BDemoDataParameters();
    p.setGenerate(generate);
    p.setStartYear(startYear);
    p.setEndYear(endYear);
    return p;
  }

  /**
   * Joins each row's columns with '|'; a SQL NULL is appended as the text null, as in
   * 1|stateprov|GA|null.
   */
  static List<String> rows(String sql) throws Exception
  {
    List<String> rows = new ArrayList<>();
    try (Connection c = DriverManager.getConnection(URL); ResultSet rs = c.createStatement().executeQuery(sql))
    {
      while (rs.next())
      {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) b.append(i > 1 ? "|" : "").append(rs.getString(i));
        rows.add(b.toString());
      }
    }
    return rows;
  }

  static BHistoryDatabase histories()
  {
    return ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase();
  }

  @Test
  public void configurationWritesListedSitesOnceAndTestXmlWithAll() throws Exception
  {
    BEasDemoGenerator generator = DemoStation.start(URL);
    generator.generateDemoData(params(BDemoGenerationTypeEnum.configuration, 2005, 2005));
    // Running the configuration twice must leave the same counts, so the second run adds no
    // duplicate rows.
    generator.generateDemoData(params(BDemoGenerationTypeEnum.configuration, 2005, 2005));

    List<String> groups = rows("SELECT ID, TYPE, NAME FROM EAS.GROUPS ORDER BY ID");
    assertEquals(8, groups.size());
    assertEquals("5|P|Richmond East", groups.get(5));
    assertEquals(List.of("1|floorarea|null|104050.0", "1|stateprov|GA|null"),
      rows("SELECT GROUP_ID, NAME, VALUE, NVALUE FROM EAS.GROUP_PROP WHERE GROUP_ID = 1 ORDER BY NAME"));
    assertEquals(List.of("16"), rows("SELECT COUNT(*) FROM EAS.GROUP_PROP"));
    assertEquals(List.of("16"), rows("SELECT COUNT(*) FROM EAS.METER"));
    assertEquals(List.of("32"), rows("SELECT COUNT(*) FROM EAS.DATA_POINT"));
    assertEquals(List.of("1|2|1|1|1"),
      rows("SELECT GROUP_ID, METER_ID, RC_TYPE, RC_SUBTYPE, MAIN FROM EAS.DATA_POINT WHERE NAME = '/demo/ATLANTA MAIN ELECTRIC C'"));
    // Bluefield is in the site XML but is never written to the database.
    assertEquals(List.of(), rows("SELECT NAME FROM EAS.GROUPS WHERE NAME = 'Bluefield'"));
    assertEquals(List.of(), rows("SELECT NAME FROM EAS.DATA_POINT WHERE NAME LIKE '%BLUEFIELD%'"));

    String xml = Files.readString(Path.of("test.xml"));
    // Splitting on '<site ' gives one more piece than there are sites, so the file holds 9 sites
    // against the 8 groups in the table.
    assertEquals(9, xml.split("<site ").length - 1);
    assertTrue(xml.contains("<name>Bluefield</name>"));

    // A site list whose ids leave gaps still yields every node, and a decimal number is stored.
    TParser parser = new TParser();
    parser.setDocumentHandler(new EasXMLHandler(parser));
    // Meter 40 comes before the datapoint whose meterId names it, since EasDatapointHandler looks
    // the meter up by id when it reads that leaf.
    parser.parse("doc", "doc.xml", new ByteArrayInputStream(("<db><site handle=\"501\"><id>20</id><name>Macon</name>"
      + "<property name=\"floorarea\"><type>N</type><value>1250.5</value><unit>square foot</unit></property>"
      + "<meter handle=\"502\"><id>40</id><rctype>Gas</rctype><floorareaUnit>square foot</floorareaUnit></meter>"
      + "<datapoint handle=\"503\"><id>80</id><type>Gas</type><subtype>Consumption</subtype>"
      + "<floorareaUnit>square foot</floorareaUnit><meterId>40</meterId></datapoint>"
      + "</site></db>").getBytes()));
    EasSiteNode[] sites = EasSiteNode.getSites();
    assertEquals("Macon", sites[sites.length - 1].getName());
    EasMeterNode[] meters = EasMeterNode.getMeters();
    assertEquals(40, meters[meters.length - 1].getId());
    EasDPNode[] dps = EasDPNode.getAllDatapoints();
    assertEquals(40, dps[dps.length - 1].getParentMeter().getId());
    try (Connection c = DriverManager.getConnection(URL))
    {
      // The property is written through the test's own connection; its type N puts 1250.5 in the
      // numeric NVALUE column.
      sites[sites.length - 1].getProperty("floorarea").addProperty(c);
    }
    assertEquals(List.of("1250.5"), rows("SELECT NVALUE FROM EAS.GROUP_PROP WHERE GROUP_ID = 20"));
  }

  @Test
  public void historiesFillEachListedSiteForEveryYearAndPurgeTheFilesMade() throws Exception
  {
    BEasDemoGenerator generator = DemoStation.start(URL);
    generator.generateDemoData(params(BDemoGenerationTypeEnum.historiesAndConfiguration, 2005, 2006));

    BHistoryDatabase db = histories();
    // Two years of quarter-hour samples give 2 × 365 × 96 = 70080 records per history, since
    // neither 2005 nor 2006 is a leap year.
    assertEquals(88, db.getHistories().size());
    long start = new GregorianCalendar(2005, Calendar.JANUARY, 1).getTimeInMillis();
    for (BIHistory h : db.getHistories())
    {
      assertEquals(h.getId().encodeToString(), 70080, h.getRecordCount());
      assertEquals(start, h.getTimestamp(0).getMillis());
      // 900000 ms is 15 minutes, so the last record is 70079 steps after midnight on 1 January
      // 2005, with no gap between the years.
      assertEquals(start + 70079 * 900000L, h.getTimestamp(70079).getMillis());
    }
    BIHistory main = db.getHistory(BHistoryId.make("/demo/CHARLOTTE MAIN ELECTRIC D"));
    BIHistory[] subs = new BIHistory[3];
    String[] names = { "LIGHTING", "HVAC", "PLUG" };
    for (int i = 0; i < 3; i++) subs[i] = db.getHistory(BHistoryId.make("/demo/CHARLOTTE SUB " + names[i] + " D"));
    // At every 97th sample, the main demand must equal the sum of the lighting, HVAC and plug
    // submeters to within 0.001.
    for (int i = 0; i < 70080; i += 97)
      assertEquals(main.getValue(i), subs[0].getValue(i) + subs[1].getValue(i) + subs[2].getValue(i), 0.001);
    // Index 35040 + 40 is 10:00 on the first day of the second year, and its value must be above
    // zero.
    assertTrue(main.getValue(35040 + 40) > 0);

    // The files made for the run are deleted afterwards.
    for (int year = 2005; year <= 2006; year++)
      for (String suffix : SUFFIXES)
        assertFalse(year + suffix, new File(year + suffix).exists());
  }

  @Test
  public void yearActionWritesFilesThatALaterDemoLoadsAndKeeps() throws Exception
  {
    BEasDemoGenerator generator = DemoStation.start(URL);
    BYearTemplateParameters p = new BYearTemplateParameters();
    p.setNewYear(2007);
    p.setDataType(BDemoYearDataTypeEnum.faultyEarlySchedule);
    generator.generateYear(p);
    for (String suffix : SUFFIXES)
      assertEquals(35040, Files.readAllLines(Path.of("2007" + suffix)).size());

    // Loading 2007 uses the files written just before, giving one record per row.
    generator.generateDemoData(params(BDemoGenerationTypeEnum.historiesAndConfiguration, 2007, 2007));
    assertEquals(35040, histories().getHistory(BHistoryId.make("/demo/AUGUSTA MAIN GAS C")).getRecordCount());
    for (String suffix : SUFFIXES)
    {
      // Files that existed before the run are left in place, unlike those the run creates, so the
      // test removes them itself.
      assertTrue(new File("2007" + suffix).exists());
      new File("2007" + suffix).delete();
    }
  }
}
