/*
 * Produces one year of 15-minute interval CSV data for newYear from bundled model files recorded
 * for oldYear. generate() reads five model resources (kW, kWh, temp, dp and gas) and writes each
 * as newYear plus the same suffix into the target directory. The per-file generate starts at the
 * first model record falling on the same weekday as 1 January of the new year and cycles through
 * the model until the year is full. The earlySchedule type shifts overnight values, but the
 * temperature file always uses the normal type; main turns the command-line arguments into a
 * single generator.
 */
package com.tridium.easdemo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.baja.log.Log;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BWeekday;

public class YearGenerator
{

    /**
     * One parsed CSV row: its timestamp and the raw text after the first comma; toString rebuilds
     * the row using the BAbsTime string form.
     */
    public static class Record
    {
        public Record(BAbsTime tstamp, String val)
        {
            this.tstamp = tstamp;
            this.value = val;
        }
        
        public String toString()
        {
            return tstamp.toString()+","+value;
        }
        
        BAbsTime tstamp;
        String value;
    }
    
    static public final Log log = Log.getLog("easdemo");
    
    /**
     * 35,136 quarter-hour slots in a 366-day year, used only as the initial capacity of the record
     * vector.
     */
    public static final int LEAP_YEAR_15 = 366*24*4;
    /**
     * 900,000 ms, the step between consecutive output rows.
     */
    public static final long I_15_MILLIS = 1000L*60L*15L;
    
    public static final String GOOD = "good";
    public static final BDemoYearDataTypeEnum GOOD_TYPE = BDemoYearDataTypeEnum.normal;
    
    public static final String EARLY_SCHEDULE = "earlySchedule";
    public static final BDemoYearDataTypeEnum EARLY_TYPE = BDemoYearDataTypeEnum.faultyEarlySchedule;
    
    public static void dumpUsage(Exception e)
    {
        if (e != null)
        {
            e.printStackTrace();
        }
        
        System.out.println("Usage: YearGenerator <oldYear> <newYear> [type] [directory]");
        System.out.println("  Where [type] is one of the following:");
        System.out.println("    "+GOOD+" <default>");
        System.out.println("    "+EARLY_SCHEDULE);
    }

    
    public static void main(String args[]) throws Exception
    {
    	// Fewer than two arguments prints usage and exits with status -1; arguments beyond the
    	// fourth are ignored.
    	if (args.length < 2)
    	{
            dumpUsage(null);
            System.exit(-1);
    	}

    	int oldYear = 0;
    	int newYear = 0;
    	File directory = null;
    	BDemoYearDataTypeEnum type = GOOD_TYPE;
    	
        try
        {
        	oldYear = Integer.parseInt(args[0]);
        	newYear = Integer.parseInt(args[1]);
        	
            // Any third argument other than earlySchedule, compared case-insensitively, keeps the
            // normal type.
            if (args.length > 2 && args[2].equalsIgnoreCase(EARLY_SCHEDULE))
            {
                type = EARLY_TYPE;
            }
        
            directory = new File(".");
            if (args.length > 3)
            {
                directory = new File(args[3]);
            }
        }
        catch(Exception e)
        {
            // A non-numeric year raises NumberFormatException, which lands here and ends the run
            // with status -1.
            dumpUsage(e);
            System.exit(-1);
        }
       
        
        YearGenerator g = new YearGenerator(oldYear, newYear, directory, type);
        g.generate();
    }
    
    public YearGenerator(int oldYear, int newYear, File dir, BDemoYearDataTypeEnum type)
    {
        this.oldYear = oldYear;
        this.newYear = newYear;
        this.dir = dir;
        this.type = type;
    }
    
    public void generate()
        throws IOException
    {
        if (!dir.exists())
        {
            throw new IOException("Directory does not exist: "+dir.getAbsolutePath());
        }
        
        // Only oldYear selects the model files, e.g. 2005 reads
        // /com/tridium/easdemo/docs/2005kW.csv.
        String year = Integer.toString(oldYear);
        
        // generate the files
        String[] srcFiles = new String[]
        { 
        	"/com/tridium/easdemo/docs/" + year + "kW.csv",
        	"/com/tridium/easdemo/docs/" + year + "kWh.csv",
        	"/com/tridium/easdemo/docs/" + year + "temp.csv",
        	"/com/tridium/easdemo/docs/" + year + "dp.csv",
        	"/com/tridium/easdemo/docs/" + year + "gas.csv" 
        };      

        for (int i=0; i<srcFiles.length; ++i)
        {
            String srcFile = srcFiles[i];
            // Temperature output is always normal data; the earlySchedule shift applies only to
            // the other four files.
            if (srcFile.endsWith("temp.csv"))
                this.generate(oldYear, newYear, dir, srcFile, GOOD_TYPE);
            else
                this.generate(oldYear, newYear, dir, srcFile, type); 
        }
    }
    
    public void generate(int oldYear, int newYear, File dir, String srcPath, BDemoYearDataTypeEnum type)
        throws IOException
    {
        // Resources come from the classpath; a missing one stops generate() with IOException, so
        // files earlier in the list are already written and later ones are not.
        InputStream in = this.getClass().getResourceAsStream(srcPath);
        if (in == null)
        {
            throw new IOException("No model file " + srcPath);
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        
        Vector src = new Vector(LEAP_YEAR_15);
        String line = null;
        int lineNr = 0;
        while ( (line=r.readLine()) != null )
        {
            ++lineNr;
            // Splits at the first comma only, so the value keeps any later commas; a line without
            // a comma, including an empty one, throws IllegalStateException with its 1-based line
            // number.
            int idx = line.indexOf(',');
            if (idx == -1)
            {
                throw new IllegalStateException("Invalid csv line: ("+lineNr+"):"+line);
            }
            
            String tstr = line.substring(0, idx);
            String strVal = line.substring(idx+1);
            src.addElement(new Record(this.parseTime(tstr), strVal));
        }
        r.close();
        
        String newFileName = this.getNewFileName(srcPath, newYear);
        if (log.isTraceOn()) log.trace("Generating "+newFileName+" from "+srcPath.substring(srcPath.lastIndexOf('/')+1)+"...");
        if (type.equals(EARLY_TYPE))
        	if (log.isTraceOn()) log.trace("  using the earlySchedule bad data generation method.");
        
        File f = new File(dir, newFileName);
        if (f.exists())
        {
            f.delete();
        }
        
        PrintWriter out = new PrintWriter(new FileOutputStream(f)); 

        final BWeekday wd = BAbsTime.getWeekday(newYear, BMonth.january, 1);
        // Weekday alignment keeps weekday and weekend patterns in place: if 1 January of newYear
        // is a Monday, output starts at the model's first Monday record.
        int srcIdx = this.getStartIndex(wd, src);
        
        // Rows run from midnight 1 January up to but excluding the next 1 January, so a 365-day
        // year gives 35,040 rows and a leap year 35,136.
        final long start = BAbsTime.make(newYear, BMonth.january, 1).getMillis();
        final long end = BAbsTime.make(newYear+1, BMonth.january, 1).getMillis();

        long t = start;
        
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        
        int lines = 0;
        while (t < end)
        {
            Record r2 = (Record)src.elementAt(srcIdx);
            
            out.print(df.format(new Date(t)));
            out.print(',');
            
            if (type.equals(EARLY_TYPE))
            {
            	Calendar cal = Calendar.getInstance();
            	cal.setTime(new Date(t));
            	int hour = cal.get(Calendar.HOUR_OF_DAY);
            	
            	String value = r2.value;
            	
            	// For output hours 1 through 7 the value comes from the record eight slots ahead,
            	// two hours later at 15-minute spacing, so a 03:00 row gets the 05:00 model value;
            	// when fewer than srcIdx+9 records exist the current value is kept.
            	if( hour >= 1 && hour <= 7 && src.size() > srcIdx + 8 )
            	{
            		Record alternate = (Record)src.elementAt(srcIdx + 8);
            		value = alternate.value;
            	}
            	out.println(value);
            }
            else
            {
            	out.println(r2.value);
            }
            ++lines;
            t += I_15_MILLIS;
            // Wraps to index 0 when the model runs out, so a model shorter than the year repeats
            // from its very first record, not from the aligned weekday.
            srcIdx = ++srcIdx % src.size(); 
        }
        
        out.flush();
        out.close();
        
        if (log.isTraceOn()) log.trace("  generated "+lines+" records");
    }
    
    public BAbsTime parseTime(String tstr)
    {
        // Delimiters are '/', space and ':', so "01/15/2005 13:45" yields month 1, day 15, year
        // 2005 and 13:45 with seconds defaulting to 0; the month is then shifted to BMonth's
        // zero-based index.
        StringTokenizer tokens = new StringTokenizer(tstr, "/ :");
        int month = Integer.parseInt(tokens.nextToken());
        int day = Integer.parseInt(tokens.nextToken());
        int year = Integer.parseInt(tokens.nextToken());
        int hour = Integer.parseInt(tokens.nextToken());
        int minute = Integer.parseInt(tokens.nextToken());
        int second = 0;
        if (tokens.hasMoreTokens())
        {
            second = Integer.parseInt(tokens.nextToken());
        }
        
        return BAbsTime.make(year, BMonth.make(month-1), day, hour, minute, second, 0);
    }
    
    public int getStartIndex(BWeekday wd, Vector v)
    {
        int i = 0;
        // Scans from the first record; if no record has that weekday, elementAt throws
        // ArrayIndexOutOfBoundsException once i passes the end.
        while (((Record)v.elementAt(i)).tstamp.getWeekday() != wd)
        {
            ++i;
        }
        
        return i;
    }
    
    public String getNewFileName(String srcPath, int year)
    {
        int csvIdx = srcPath.lastIndexOf('/');

        // Skips the slash and four year digits, e.g. "/com/tridium/easdemo/docs/2005kW.csv" with
        // year 2009 gives "2009kW.csv", so the model name must start with a four-digit year.
        return Integer.toString(year) + srcPath.substring(csvIdx+5);
    }

    int oldYear;
    int newYear;
    File dir;
    BDemoYearDataTypeEnum type = YearGenerator.GOOD_TYPE;
}
