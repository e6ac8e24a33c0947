// Stand-in for the station host: sets up station "demo" with a history service and an EAS service,
// creates a BEasDemoGenerator and invokes the action named on the command line:
//   demo <historiesAndConfiguration|configuration> <startYear> <endYear>
//   year <newYear> <normal|faultyEarlySchedule>
// The EAS database URL comes from the system property eas.url.
package station;

import com.tridium.eas.BEasService;
import com.tridium.easdemo.BDemoDataParameters;
import com.tridium.easdemo.BDemoGenerationTypeEnum;
import com.tridium.easdemo.BDemoYearDataTypeEnum;
import com.tridium.easdemo.BEasDemoGenerator;
import com.tridium.easdemo.BYearTemplateParameters;

import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;

public class DemoStation
{
  public static BEasDemoGenerator start(String easUrl)
  {
    BStation station = new BStation("demo");
    station.add("HistoryService", new BHistoryService());
    station.add("EasService", new BEasService(easUrl));
    Sys.setStation(station);
    BEasDemoGenerator generator = new BEasDemoGenerator();
    station.add("EasDemoGenerator", generator);
    return generator;
  }

  public static void main(String[] args) throws Exception
  {
    BEasDemoGenerator generator = start(System.getProperty("eas.url", "jdbc:h2:./eas;NON_KEYWORDS=VALUE"));
    if (args.length == 4 && args[0].equals("demo"))
    {
      BDemoDataParameters p = new BDemoDataParameters();
      p.setGenerate((BDemoGenerationTypeEnum)BDemoGenerationTypeEnum.class.getField(args[1]).get(null));
      p.setStartYear(Integer.parseInt(args[2]));
      p.setEndYear(Integer.parseInt(args[3]));
      generator.generateDemoData(p);
      for (BIHistory h : ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase().getHistories())
      {
        int n = h.getRecordCount();
        System.out.println(h.getId().encodeToString() + " " + n + (n > 0 ? " " + h.getTimestamp(0) + " " + h.getTimestamp(n - 1) : ""));
      }
    }
    else if (args.length == 3 && args[0].equals("year"))
    {
      BYearTemplateParameters p = new BYearTemplateParameters();
      p.setNewYear(Integer.parseInt(args[1]));
      p.setDataType((BDemoYearDataTypeEnum)BDemoYearDataTypeEnum.class.getField(args[2]).get(null));
      generator.generateYear(p);
    }
    else
    {
      System.out.println("Usage: DemoStation demo <historiesAndConfiguration|configuration> <startYear> <endYear>");
      System.out.println("       DemoStation year <newYear> <normal|faultyEarlySchedule>");
      System.exit(1);
    }
  }
}
