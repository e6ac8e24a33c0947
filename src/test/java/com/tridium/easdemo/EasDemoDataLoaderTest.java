/*
 * Drives EasDemoDataLoader directly for one site and one year, then compares the history it writes
 * with the CSV it read. It also tests EasCsvImporter on a file written for the purpose.
 */
package com.tridium.easdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;

import org.junit.Test;

import station.DemoStation;

public class EasDemoDataLoaderTest
{
  static EasDemoDataLoader loader(String site, String state)
  {
    DemoStation.start(DemoStationTest.URL);
    // Each call starts the demo station first, so the history service and database exist.
    return new EasDemoDataLoader(null, "demo", site, 104050, state);
  }

  /** The outside air is the model temperature plus the state's offset plus a draw of -2, -1, 1 or 2. */
  @Test
  public void temperatureTakesTheStateOffset() throws Exception
  {
    assertTrue(loader("AUGUSTA", "ga").addData(2011, false));
    List<String> temp = Files.readAllLines(Path.of("2011temp.csv"));
    BEasDemoGenerator.purgeYear(2011);
    assertFalse(new File("2011temp.csv").exists());

    BIHistory oat = DemoStationTest.histories().getHistory(BHistoryId.make("/demo/AUGUSTA OUTSIDE AIR TEMP"));
    assertEquals(35040, oat.getRecordCount());
    for (int i = 0; i < temp.size(); i++)
    {
      // With state ga, the history value minus the model temperature minus 5 must be within 0.001
      // of -2, -1, 1 or 2; for example, a model value of 50.0 stored as 57.0 gives 2.
      double shift = oat.getValue(i) - Float.parseFloat(temp.get(i).split(",")[1]) - 5;
      assertTrue(shift + " at " + i, List.of(-2L, -1L, 1L, 2L).contains(Math.round(shift)) && Math.abs(shift - Math.round(shift)) < 0.001);
    }
  }

  @Test
  public void unknownStateWritesNoSamples() throws Exception
  {
    // An unknown state still returns true, but the history gets no records.
    assertTrue(loader("MACON", "TX").addData(2012, false));
    BEasDemoGenerator.purgeYear(2012);
    assertEquals(0, DemoStationTest.histories().getHistory(BHistoryId.make("/demo/MACON MAIN ELECTRIC C")).getRecordCount());
  }

  @Test
  public void csvImporterReadsFieldsUntilTheEndAndRefusesAMissingFile() throws Exception
  {
    Files.writeString(Path.of("end.csv"), "01/01/2005 00:00,1.5\n01/01/2005 00:15,2\n");
    EasCsvImporter in = new EasCsvImporter("end.csv");
    in.open();
    assertTrue(in.next());
    assertEquals("1.5", in.getToken(1));
    assertTrue(in.next());
    assertEquals("01/01/2005 00:15", in.getToken(0));
    // next returns false once readLine reaches the end; both lines are read first.
    assertFalse(in.next());
    in.close();
    new File("end.csv").delete();
    try
    {
      // FileReader throws FileNotFoundException, which is an IOException, for a missing file.
      new EasCsvImporter("missing.csv").open();
      fail();
    }
    catch (IOException e)
    {
    }
  }
}
