/*
 * Fills a set of demo energy histories for one site with a year of 15-minute samples. First it
 * gets eleven histories: ten numeric and one boolean. They come either from the existing
 * EasDatabase or are recreated in the local history database. It then reads five yearly CSV
 * baseline files in step, one row per sample. Values are scaled by floor area, adjusted by
 * per-site and per-state factors, and given random variation before one record is appended to
 * every history. The *_POS constants, the order of FLOAT_TABLES then BINARY_TABLES, and the
 * EAS_LOGS/EAS_TABLES slots must all line up.
 */
package com.tridium.easdemo;

import com.tridium.eas.EasDatabase;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

import javax.baja.history.BBooleanTrendRecord;
import javax.baja.history.BCapacity;
import javax.baja.history.BCollectionInterval;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.BTrendRecord;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.timezone.BTimeZone;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;

public class EasDemoDataLoader
{
  /**
   * Only stores its arguments. floorarea is later divided by BASE_FLOORAREA to scale energy
   * values. state must match a TEMP_OFFSETS key once uppercased; otherwise addData stops at the
   * temperature lookup and logs the exception.
   */
  public EasDemoDataLoader(EasDatabase easDb, String station, String site, int floorarea, String state)
  {
    this.easDb = easDb;
    this.station = station;
    this.site = site;
    this.state = state;
    this.floorarea = floorarea;
  }
  
  /**
   * Returns true only if at least one baseline CSV file failed to open and the year's files were
   * generated. It returns false after a normal load, when no history database is available, or
   * when an exception is logged. With useExisting the histories are looked up in easDb; otherwise
   * each one is deleted if present and created empty, so a rerun does not mix old and new records.
   */
  public boolean addData(int year, boolean useExisting)
  {
    boolean createdMissingFiles = false;

    try
    {
      if (log.isTraceOn()) log.trace("Opening or creating Tables and Histories for " + site + ".");
      // The local database from the history service is used only when useExisting is false, but it
      // is null-checked either way.
      BHistoryDatabase db = (BHistoryDatabase)((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase();
      
      if (db == null)
      {
        log.error("Failed!  Local history database not available.");
        return false;
      }
      
      BHistoryId easId = null;
      BHistoryConfig easConfig = null;
      BIHistory histObj = null;
      String easTableName = null;
      String unitName = null, pointName = null;

      // Index i selects both the table suffix and the unit from the parallel UNIT_NAMES array, and
      // also the EAS_LOGS slot, so these arrays must stay the same length and order.
      for (int i = 0; i < FLOAT_TABLES.length; i++)
      {
        // Example: site "Atlanta" and station "S1" give the point "ATLANTA MAIN ELECTRIC C" and
        // the table "/S1/ATLANTA MAIN ELECTRIC C".
        pointName = site.toUpperCase() + FLOAT_TABLES[i];
        unitName = UNIT_NAMES[i];
        try
        {
          easTableName = "/" + station + "/" + pointName;

          if (useExisting)
          {
            histObj = easDb.getLog(easTableName);
          }
          else
          {
            easId = BHistoryId.make(easTableName);
            easConfig = makeEasConfig(easId, unitName, BNumericTrendRecord.TYPE.getTypeSpec());

            // Deleting before createHistory makes each regenerated history start empty.
            if (db.exists(easId)) db.deleteHistory(easId, null);
            db.createHistory(easConfig);  
            histObj = db.getHistory(easId);
          }
          
          EAS_LOGS[i] = histObj;
          EAS_TABLES[i] = easTableName;
        }
        catch(Exception ee) { ee.printStackTrace(); }
      }
      
      for (int i = 0; i < BINARY_TABLES.length; i++)
      {
        pointName = site.toUpperCase() + BINARY_TABLES[i];
        // Boolean histories are given the literal unit name "null" for their facets.
        unitName = "null";
        try
        {
          easTableName = "/" + station + "/" + pointName;

          if (useExisting)
          {
            histObj = easDb.getLog(easTableName);
          }
          else
          {
            easId = BHistoryId.make(easTableName);
            easConfig = makeEasConfig(easId, unitName, BBooleanTrendRecord.TYPE.getTypeSpec());

            if (db.exists(easId)) db.deleteHistory(easId, null);
            db.createHistory(easConfig);
            histObj = db.getHistory(easId);
          }
          
          // Boolean slots follow the numeric ones, so the single runtime history lands in slot 10,
          // matching SUB_LR_POS.
          EAS_LOGS[FLOAT_TABLES.length + i] = histObj;
          EAS_TABLES[FLOAT_TABLES.length + i] = easTableName;
          
        }
        catch(Exception ee) { ee.printStackTrace(); }
      }

      if (log.isTraceOn()) log.trace("Opening " + year + " baseline files for data manipulation and integration.");

      // File names are the year followed by a suffix, e.g. year 2012 reads "2012kW.csv"; column 1
      // of each row is used as the value.
      EasCsvImporter kw_reader = new EasCsvImporter(year + "kW.csv");
      EasCsvImporter kwh_reader = new EasCsvImporter(year + "kWh.csv");
      EasCsvImporter temp_reader = new EasCsvImporter(year + "temp.csv");
      EasCsvImporter dp_reader = new EasCsvImporter(year + "dp.csv");
      EasCsvImporter gas_reader = new EasCsvImporter(year + "gas.csv");
      
      // If a file cannot be opened, the generator creates the whole year and the open is retried
      // once; a second failure goes to the outer catch. Each failed reader triggers its own
      // createMissingYear call.
      try { kw_reader.open(); }
      catch (Exception e)
      {
        BEasDemoGenerator.createMissingYear(year);
        createdMissingFiles = true;
        kw_reader.open();
      }
      try { kwh_reader.open(); }
      catch (Exception e)
      {
        BEasDemoGenerator.createMissingYear(year);
        createdMissingFiles = true;
        kwh_reader.open();
      }
      try { temp_reader.open(); }
      catch (Exception e)
      {
        BEasDemoGenerator.createMissingYear(year);
        createdMissingFiles = true;
        temp_reader.open();
      }
      try { dp_reader.open(); }
      catch (Exception e)
      {
        BEasDemoGenerator.createMissingYear(year);
        createdMissingFiles = true;
        dp_reader.open();
      }
      try { gas_reader.open(); }
      catch (Exception e)
      {
        BEasDemoGenerator.createMissingYear(year);
        createdMissingFiles = true;
        gas_reader.open();
      }
      
      // Example: a floor area of 52025 gives a scale of 0.5, halving every electric and gas value.
      float scale = floorarea / (float) BASE_FLOORAREA;

      // The state's value is a temperature offset in degrees added to every outside-air sample.
      float tempOffsetFact = ((Float)TEMP_OFFSETS.get(state.toUpperCase())).floatValue();

      double tVal = 0.0d;
      
      long time;
      
      // The first sample is midnight on 1 January in the station's local time zone; later samples
      // add fixed 15-minute steps to this instant.
      GregorianCalendar gc = new GregorianCalendar(year, Calendar.JANUARY, 1, 0, 0, 0);
      gc.setTimeZone((TimeZone)BTimeZone.getLocal().tzSupport());
      time = gc.getTime().getTime();

      if (log.isTraceOn()) log.trace("Preparing to load data for " + year + " to " + site + ". This might take a while.");
      
      // number of 15-minute samples in the year
      int recordCount = BAbsTime.isLeapYear(year) ? 35136 : 35040;
      // 35040 is 365 × 96 samples per day and 35136 is 366 × 96.
      for (int i = 0; i < recordCount; i++)
      {
        long sampleTime = time + (FIFTEEN_MINUTES * i);

        // One electric multiplier per sample is shared by kW, kWh and gas, so those three vary
        // together. The temperature value is used as an additive offset instead.
        float eval_rand = randomizer(0);
        float tval_rand = randomizer(1);

        // Every reader advances once per sample. Once a file has no more rows, its values stay 0
        // for the remaining samples.
        boolean kw_ok = kw_reader.next();
        boolean kwh_ok = kwh_reader.next();
        boolean temp_ok = temp_reader.next();
        boolean dp_ok = dp_reader.next();
        boolean gas_ok = gas_reader.next();

        float ec_main = 0.0f;
        float ed_main = 0.0f;
        float oat_main = 0.0f;
        float ds_main = 0.0f;
        float gt_main = 0.0f;

        if (kw_ok)
        {
          // Example: 200 kW at scale 0.5 gives 100; Atlanta's factor 1.12 makes 112; a multiplier
          // of 1.05 gives 117.6. Sites without a factor are left unadjusted.
          float eval = new Float(kw_reader.getToken(1)).floatValue() * scale;
          if (SITE_ELEC_OFFSETS.containsKey(site.toUpperCase()))
            eval *= ((Float)SITE_ELEC_OFFSETS.get(site.toUpperCase())).floatValue();
          ed_main = eval * eval_rand;
        }
        
        if (kwh_ok)
        {
          float eval = new Float(kwh_reader.getToken(1)).floatValue() * scale;
          if (SITE_ELEC_OFFSETS.containsKey(site.toUpperCase()))
            eval *= ((Float)SITE_ELEC_OFFSETS.get(site.toUpperCase())).floatValue();
          ec_main = eval * eval_rand;
        }
        
        if (temp_ok)
        {
          tVal = new Float(temp_reader.getToken(1)).floatValue();
          // Example: a baseline of 70 with a GA offset of 5 and a random term of -2 gives 73.
          oat_main = (float)tVal + tempOffsetFact + tval_rand;
        }
        
        if (dp_ok)
        {
          tVal = new Float(dp_reader.getToken(1)).floatValue();
          // The lighting on/off value from the file is flipped at random before it is stored.
          ds_main = randomizeDigitalPoint((float)tVal);
        }
        
        if (gas_ok)
        {
          float gtVal = new Float(gas_reader.getToken(1)).floatValue() * scale;
          if (SITE_GAS_OFFSETS.containsKey(site.toUpperCase()))
            gtVal *= ((Float)SITE_GAS_OFFSETS.get(site.toUpperCase())).floatValue();
          gt_main = gtVal * eval_rand;
        }

        // Each sample appends exactly one record to every history, so all eleven stay aligned on
        // the same timestamps.
        for(int j = 0; j < EAS_LOGS.length; j++)
        {
          float val = 0.0f;
          boolean bval = false;
          switch (j)
          {
            case MAIN_EC_POS:
              val = ec_main;
              break;
            case MAIN_ED_POS:
              val = ed_main;
              break;
            case SUB_LC_POS:
              // The lighting, HVAC and plug fractions are 0.34, 0.42 and 0.24, summing to 1.0, so
              // the three sub-meters add up to the main meter. Consumption slots use ec_main and
              // demand slots use ed_main.
              val = ec_main * ((Float)SUB_OFFSETS.get("LIGHTING")).floatValue();
              break;
            case SUB_LD_POS:
              val = ed_main * ((Float)SUB_OFFSETS.get("LIGHTING")).floatValue();
              break;
            case SUB_HC_POS:
              val = ec_main * ((Float)SUB_OFFSETS.get("HVAC")).floatValue();
              break;
            case SUB_HD_POS:
              val = ed_main * ((Float)SUB_OFFSETS.get("HVAC")).floatValue();
              break;
            case SUB_PC_POS:
              val = ec_main * ((Float)SUB_OFFSETS.get("PLUG")).floatValue();
              break;
            case SUB_PD_POS:
              val = ed_main * ((Float)SUB_OFFSETS.get("PLUG")).floatValue();
              break;
            case MAIN_OAT_POS:
              val = oat_main;
              break;
            case MAIN_GAS_POS:
              val = gt_main;
              break;
            case SUB_LR_POS:
              // Slot 10 is boolean, so only bval reaches its record; val is not appended.
              val = ds_main;
              bval = getBoolean(ds_main); 
              break;
            default:
              break;
          }
          
          // Slots 0 to 9 are numeric and slot 10 is boolean, following the order in which the
          // histories were opened.
          if (j<FLOAT_TABLES.length)
          {
            // The same numericRecord instance is reset with set and passed to append for every
            // sample.
            EAS_LOGS[j].append(numericRecord.set(BAbsTime.make(sampleTime), val, BStatus.ok));
          }
          else
          {
            EAS_LOGS[j].append(booleanRecord.set(BAbsTime.make(sampleTime), bval, BStatus.ok));
          }
        }

        // The collector is requested every 50 samples, about 700 times in a normal year.
        if (i % 50 == 0) System.gc();

        // 3504 is a tenth of 35040, so progress is traced roughly every 10 %. Example: i = 17520
        // reports 50.0 % done.
        if (i % 3504 == 0)
          if (log.isTraceOn()) log.trace("" + (((float) i / 35040)*100) + "% done");
      }

      if (log.isTraceOn()) log.trace("Successfully added data for " + year + " to " + site + ".");

      if (log.isTraceOn()) log.trace("Closing all " + year + " baseline files.");
      // The readers are closed only when the loop finishes; an exception skips these calls.
      kw_reader.close();
      kwh_reader.close();
      temp_reader.close();
      dp_reader.close();
      gas_reader.close();
    }
    catch (Exception e)
    {
      log.error("Encountered exception while adding data.", e);
    }
    return createdMissingFiles;
  }

  /**
   * Builds a history config with unlimited capacity, the local time zone and a regular 15-minute
   * interval matching FIFTEEN_MINUTES. The unit and time zone facets are attached under the
   * record's value property name plus "Facets".
   */
  private static BHistoryConfig makeEasConfig(BHistoryId historyId, String unitName, BTypeSpec typeSpec)
  {
    BHistoryConfig config = new BHistoryConfig(historyId, typeSpec, BCapacity.makeUnlimited());
    config.setTimeZone(BTimeZone.getLocal());
    config.setInterval(BCollectionInterval.REGULAR_15_MIN);
    BFacets configFacets = BFacets.make("TimeZone", BTimeZone.getLocal(), "units", BUnit.getUnit(unitName));
    // A sample record is made only to learn the name of its value property, which depends on the
    // record type in typeSpec.
    Property slotProperty = ((BTrendRecord)config.makeRecord()).getValueProperty();
    config.add(slotProperty.getName() + "Facets", configFacets);
    config.add("useDelta", BBoolean.FALSE);
    return config;
  }

  /**
   * Indexed by the *_POS constants; filled by addData and then used for appends.
   */
  private BIHistory[] EAS_LOGS = new BIHistory[11];
  private String[] EAS_TABLES = new String[11];

  private EasDatabase easDb;
  private String station, site, state;
  private int floorarea;

  /**
   * Slot positions: 0–9 must follow FLOAT_TABLES order, and 10 is the first BINARY_TABLES entry.
   */
  private static final int MAIN_EC_POS   = 0;
  private static final int MAIN_ED_POS   = 1;
  private static final int SUB_LC_POS    = 2;
  private static final int SUB_LD_POS    = 3;
  private static final int SUB_HC_POS    = 4;
  private static final int SUB_HD_POS    = 5;
  private static final int SUB_PC_POS    = 6;
  private static final int SUB_PD_POS    = 7;
  private static final int MAIN_OAT_POS  = 8;
  private static final int MAIN_GAS_POS  = 9;
  private static final int SUB_LR_POS    = 10;

  /**
   * Each suffix starts with a space because it is appended directly after the uppercased site
   * name.
   */
  private static final String MAIN_EC_TABLE = " MAIN ELECTRIC C";
  private static final String MAIN_ED_TABLE = " MAIN ELECTRIC D";
  private static final String SUB_LC_TABLE  = " SUB LIGHTING C";
  private static final String SUB_LD_TABLE  = " SUB LIGHTING D";
  private static final String SUB_HC_TABLE  = " SUB HVAC C";
  private static final String SUB_HD_TABLE  = " SUB HVAC D";
  private static final String SUB_PC_TABLE  = " SUB PLUG C";
  private static final String SUB_PD_TABLE  = " SUB PLUG D";
  private static final String MAIN_OAT_TABLE = " OUTSIDE AIR TEMP";
  private static final String MAIN_GAS_TABLE = " MAIN GAS C";
  
  private static final String SUB_LR_TABLE = " SUB LIGHTING RUNTIME";

  private static final String[] FLOAT_TABLES
    = {
        MAIN_EC_TABLE , MAIN_ED_TABLE  , SUB_LC_TABLE  , SUB_LD_TABLE ,
        SUB_HC_TABLE  , SUB_HD_TABLE   , SUB_PC_TABLE  , SUB_PD_TABLE ,
        MAIN_OAT_TABLE, MAIN_GAS_TABLE
      };

  /**
   * Parallel to FLOAT_TABLES: "C" tables, fed from the kWh file, get energy units, and "D" tables,
   * fed from the kW file, get power units.
   */
  private static final String[] UNIT_NAMES
    = {
        "kilowatt hour"  , "kilowatt"     , "kilowatt hour"   , "kilowatt" ,
        "kilowatt hour"  , "kilowatt"     , "kilowatt hour"   , "kilowatt" ,
        "fahrenheit"     , "kilobtu"
      };

  private static final String[] BINARY_TABLES
    = 
      {
        SUB_LR_TABLE
      };

  private static final int BASE_FLOORAREA = 104050;
  /**
   * 15 × 60 × 1000 milliseconds.
   */
  private static final long FIFTEEN_MINUTES = 900000L;
   
  /**
   * Keyed by uppercase state codes; the values are degrees added to the baseline temperature.
   */
  private static final Hashtable TEMP_OFFSETS = new Hashtable();
  public static final Hashtable SUB_OFFSETS = new Hashtable();
  /**
   * Keyed by uppercase site names; sites not listed keep a factor of 1.
   */
  public static final Hashtable SITE_ELEC_OFFSETS = new Hashtable();
  public static final Hashtable SITE_GAS_OFFSETS = new Hashtable();
  static
  {


    TEMP_OFFSETS.put("GA", new Float(5.0f));
    TEMP_OFFSETS.put("SC", new Float(4.0f));
    TEMP_OFFSETS.put("VA", new Float(-2.0f));
    TEMP_OFFSETS.put("WV", new Float(-3.0f));
    TEMP_OFFSETS.put("NC", new Float(0.0f));

    SUB_OFFSETS.put("LIGHTING", new Float(0.34f));
    SUB_OFFSETS.put("HVAC", new Float(0.42f));
    SUB_OFFSETS.put("PLUG", new Float(0.24f));
    

    SITE_ELEC_OFFSETS.put("ARLINGTON", new Float(1.11f));
    SITE_ELEC_OFFSETS.put("ATLANTA", new Float(1.12f));
    SITE_ELEC_OFFSETS.put("AUGUSTA", new Float(1.02f));
    SITE_ELEC_OFFSETS.put("BLUEFIELD", new Float(1.13f));
    SITE_ELEC_OFFSETS.put("CHARLESTON", new Float(1.07f));
    SITE_ELEC_OFFSETS.put("CHARLOTTE", new Float(1.08f));
    
    SITE_ELEC_OFFSETS.put("COLUMBUS", new Float(1.015f));
    SITE_ELEC_OFFSETS.put("FLORENCE", new Float(0.980f));
    SITE_ELEC_OFFSETS.put("GREENVILLE", new Float(1.005f));
    SITE_ELEC_OFFSETS.put("HUNTINGTON", new Float(0.995f));
    SITE_ELEC_OFFSETS.put("LYNCHBURG", new Float(1.003f));
    SITE_ELEC_OFFSETS.put("MACON", new Float(0.998f));
    SITE_ELEC_OFFSETS.put("NORFOLK", new Float(1.000f));
    SITE_ELEC_OFFSETS.put("PARKERSBURG", new Float(1.012f));
    SITE_ELEC_OFFSETS.put("RALEIGH", new Float(0.999f));
    SITE_ELEC_OFFSETS.put("RICHMOND EAST", new Float(1.008f));
    SITE_ELEC_OFFSETS.put("RICHMOND WEST", new Float(1.019f));
    SITE_ELEC_OFFSETS.put("SAVANNAH", new Float(0.993f));
    SITE_ELEC_OFFSETS.put("SPARTANBURG", new Float(1.029f));
    SITE_ELEC_OFFSETS.put("WATERSON", new Float(0.980f));
    SITE_ELEC_OFFSETS.put("WHEELING", new Float(1.009f));
    SITE_ELEC_OFFSETS.put("WILMINGTON", new Float(0.996f));
    SITE_ELEC_OFFSETS.put("WINSTON SALEM", new Float(1.011f));    
    
    SITE_GAS_OFFSETS.put("ARLINGTON", new Float(1.12f));
    SITE_GAS_OFFSETS.put("ATLANTA", new Float(1.08f));
    SITE_GAS_OFFSETS.put("AUGUSTA", new Float(1.02f));
    SITE_GAS_OFFSETS.put("BLUEFIELD", new Float(1.06f));
    SITE_GAS_OFFSETS.put("CHARLESTON", new Float(1.09f));    
    SITE_GAS_OFFSETS.put("CHARLOTTE", new Float(1.06f));
    SITE_GAS_OFFSETS.put("COLUMBUS", new Float(1.015f));
    SITE_GAS_OFFSETS.put("FLORENCE", new Float(0.980f));
    SITE_GAS_OFFSETS.put("GREENVILLE", new Float(1.005f));
    SITE_GAS_OFFSETS.put("HUNTINGTON", new Float(0.995f));
    SITE_GAS_OFFSETS.put("LYNCHBURG", new Float(1.003f));
    SITE_GAS_OFFSETS.put("MACON", new Float(0.998f));
    SITE_GAS_OFFSETS.put("NORFOLK", new Float(1.000f));
    SITE_GAS_OFFSETS.put("PARKERSBURG", new Float(1.012f));
    SITE_GAS_OFFSETS.put("RALEIGH", new Float(0.999f));
    SITE_GAS_OFFSETS.put("RICHMOND EAST", new Float(1.008f));
    SITE_GAS_OFFSETS.put("RICHMOND WEST", new Float(1.019f));
    SITE_GAS_OFFSETS.put("SAVANNAH", new Float(0.993f));
    SITE_GAS_OFFSETS.put("SPARTANBURG", new Float(1.029f));
    SITE_GAS_OFFSETS.put("WATERSON", new Float(0.980f));
    SITE_GAS_OFFSETS.put("WHEELING", new Float(1.009f));
    SITE_GAS_OFFSETS.put("WILMINGTON", new Float(0.996f));
    SITE_GAS_OFFSETS.put("WINSTON SALEM", new Float(1.011f));
  }

  /**
   * intval ranges from 0 to 99. For type 0 the bands give multipliers between 0.92 and 1.08, e.g.
   * intval 0–1 gives 1.08 and 2 gives 0.92; 92–99 keeps 1.0. For type 1 each band of about 20
   * values gives -1, 1, -2 or 2, and 81–99 keeps 1.0. Any other type returns 1.0.
   */
  private static float randomizer(int type)
  {
    float mult = 1.000f;
    int intval = (int)(Math.random() * 100);
    if (type == 0)
    {
      if (intval <= 1) mult = 1.080f;
      else if (intval <= 2) mult = 0.920f;
      else if (intval <= 5) mult = 1.070f;
      else if (intval <= 8) mult = 0.930f;
      else if (intval <= 13) mult = 1.060f;
      else if (intval <= 18) mult = 0.940f;
      else if (intval <= 23) mult = 1.050f;
      else if (intval <= 28) mult = 0.950f;
      else if (intval <= 35) mult = 1.040f;
      else if (intval <= 42) mult = 0.960f;
      else if (intval <= 49) mult = 1.030f;
      else if (intval <= 56) mult = 0.970f;
      else if (intval <= 64) mult = 1.020f;
      else if (intval <= 73) mult = 0.980f;
      else if (intval <= 82) mult = 1.010f;
      else if (intval <= 91) mult = 0.990f;
    }
    else if (type == 1)
    {
      if (intval <= 20) mult = -1.0f;
      else if (intval <= 40) mult = 1.0f;
      else if (intval <= 60) mult = -2.0f;
      else if (intval <= 80) mult = 2.0f;
    }
    return mult;
  }

  private static float randomizeDigitalPoint(float val)
  {
    int intval = (int)(Math.random() * 100);
    // Only intval 91–99 passes, a 9-in-100 chance per sample.
    if (intval > 90)
    {
      // A zero becomes 1, and any nonzero value, not only 1, becomes 0.
      if (val == 0.0f)
      {
        val = 1.0f;
      }
      else
      {
        val = 0.0f;
      }
    }
    return val;
  }
  
  /**
   * True only for exactly 1.0, so any other value read from the digital file is stored as false.
   */
  private static boolean getBoolean(float val)
  {
    boolean b = false;
    if (val == 1.0f)
    {
      b = true;
    }
    return b;
  }

  public static final Log log = Log.getLog("easdemo");
  
  /**
   * Single record instances per loader, reset by set before each append in addData.
   */
  private BNumericTrendRecord numericRecord = new BNumericTrendRecord();
  private BBooleanTrendRecord booleanRecord = new BBooleanTrendRecord();
}
