package com.tridium.easdemo;

import com.tridium.eas.BEasService;

import java.io.File;
import java.io.IOException;

import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEasDemoGenerator is the station component that builds the demo EAS data
 * and templated years of sample files.
 */
public class BEasDemoGenerator
  extends BComponent
{
  /*- builds the demo sites, and optionally their histories, in the EAS service -*/
  public static final Action generateDemoData = newAction(0, new BDemoDataParameters(), null);
  public void generateDemoData(BDemoDataParameters args) { invoke(generateDemoData, args, null); }

  /*- writes a year of sample files, templated from a model year, into the working directory -*/
  public static final Action generateYear = newAction(0, new BYearTemplateParameters(), null);
  public void generateYear(BYearTemplateParameters args) { invoke(generateYear, args, null); }

  public void doGenerateDemoData(BDemoDataParameters args)
  {
    new MasterDemoGen((BEasService)Sys.getService(BEasService.TYPE), args).generate();
  }

  public void doGenerateYear(BYearTemplateParameters args) throws IOException
  {
    new YearGenerator(args.getModelYear().getOrdinal(), args.getNewYear(), new File("."), args.getDataType()).generate();
  }

  /**
   * Writes the year's files with normal data from the model year 2005.
   */
  public static void createMissingYear(int year) throws IOException
  {
    new YearGenerator(BYearEnum.y2005.getOrdinal(), year, new File("."), BDemoYearDataTypeEnum.normal).generate();
  }

  /**
   * Deletes the year's five files from the working directory.
   */
  public static void purgeYear(int year)
  {
    for (String name : FILE_NAMES)
    {
      new File(year + name).delete();
    }
  }

  private static final String[] FILE_NAMES = { "kW.csv", "kWh.csv", "temp.csv", "dp.csv", "gas.csv" };

  public static final Log log = Log.getLog("easdemo");

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////

  /**  Get the type. */
  public Type getType() { return TYPE; }

  /** The Component Type. */
  public static final Type TYPE = Sys.loadType(BEasDemoGenerator.class);
}
