/*
 * Checks YearGenerator's output files against the 2005 model files shipped as class-path
 * resources. It covers the row count of a leap year, the weekday alignment of a new year, and how
 * the early-schedule data type changes the values.
 */
package com.tridium.easdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class YearGeneratorTest
{
  static List<String> read(File dir, String name) throws IOException
  {
    return Files.readAllLines(new File(dir, name).toPath());
  }

  static List<String> model(String name)
  {
    return new BufferedReader(new InputStreamReader(YearGeneratorTest.class.getResourceAsStream("/com/tridium/easdemo/docs/" + name)))
      .lines().collect(Collectors.toList());
  }

  /**
   * Returns the text after the first comma, so rows are compared by value and not by their date.
   */
  static String value(String line)
  {
    return line.substring(line.indexOf(',') + 1);
  }

  @Test
  public void mainWritesTheFiveFilesOfALeapYear() throws Exception
  {
    File dir = Files.createTempDirectory("year").toFile();
    // The arguments are the model year, the new year, a data type word and the output directory;
    // 2008 is a leap year, so each file has 366 × 96 = 35136 rows, the last at 23:45 on 31
    // December.
    YearGenerator.main(new String[] { "2005", "2008", "good", dir.getPath() });
    for (String suffix : DemoStationTest.SUFFIXES)
      assertEquals(35136, read(dir, "2008" + suffix).size());
    assertEquals("12/31/2008 23:45:00", read(dir, "2008kW.csv").get(35135).split(",")[0]);
  }

  @Test
  public void mainWithTooFewArgumentsPrintsUsageAndFails() throws Exception
  {
    // Runs main in a child JVM on the same class path, so its output and exit code can be checked
    // apart from the test's own JVM.
    Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
      "-cp", System.getProperty("java.class.path"), YearGenerator.class.getName(), "2005").redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertTrue(out, out.startsWith("Usage: YearGenerator"));
    assertTrue(p.waitFor() != 0);
  }

  @Test
  public void missingDirectoryFails()
  {
    try
    {
      new YearGenerator(2005, 2009, new File("no/such/dir"), BDemoYearDataTypeEnum.normal).generate();
      fail();
    }
    catch (IOException e)
    {
      assertTrue(e.getMessage().startsWith("Directory does not exist"));
    }
  }

  /** 1 January 2009 is a Thursday, so the year starts at the model week's Thursday, 6 January 2005. */
  @Test
  public void newYearStartsOnTheModelRowOfTheSameWeekday() throws Exception
  {
    File dir = Files.createTempDirectory("year").toFile();
    new YearGenerator(2005, 2009, dir, BDemoYearDataTypeEnum.normal).generate();
    List<String> src = model("2005kW.csv");
    List<String> kw = read(dir, "2009kW.csv");
    // This is the row index of Thursday 6 January 2005 at midnight; indexes past the model's end
    // wrap to its start.
    int thursday = src.indexOf(src.stream().filter(l -> l.startsWith("01/06/2005 00:00")).findFirst().get());
    for (int i = 0; i < 2 * src.size(); i++)
      assertEquals(value(src.get((thursday + i) % src.size())), value(kw.get(i)));
  }

  /** In hours 1 to 7 a faulty year takes the value two hours later; other hours, and temp, stay normal. */
  @Test
  public void earlyScheduleShiftsHoursOneToSevenButNotTemp() throws Exception
  {
    File normal = Files.createTempDirectory("normal").toFile();
    File early = Files.createTempDirectory("early").toFile();
    new YearGenerator(2005, 2010, normal, BDemoYearDataTypeEnum.normal).generate();
    new YearGenerator(2005, 2010, early, BDemoYearDataTypeEnum.faultyEarlySchedule).generate();
    assertEquals(read(normal, "2010temp.csv"), read(early, "2010temp.csv"));

    List<String> n = read(normal, "2010dp.csv");
    List<String> e = read(early, "2010dp.csv");
    int shifted = 0;
    // 672 rows is the first week, 7 × 96 quarter hours.
    for (int i = 0; i < 672; i++)
    {
      // Characters 11 and 12 hold the hour in a date such as 01/06/2005 03:15.
      int hour = Integer.parseInt(n.get(i).substring(11, 13));
      // Eight rows ahead is two hours later, so a 03:00 row expects the normal 05:00 value.
      String expected = hour >= 1 && hour <= 7 ? value(n.get(i + 8)) : value(n.get(i));
      assertEquals(n.get(i), expected, value(e.get(i)));
      if (!value(n.get(i)).equals(value(e.get(i)))) shifted++;
    }
    assertTrue(shifted > 0);
  }
}
