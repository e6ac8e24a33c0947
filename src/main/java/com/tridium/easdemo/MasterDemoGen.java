/*
 * Builds a demo data set in the EAS database from a bundled XML description of sites. generate
 * parses the XML resource, clears earlier demo rows from the GROUPS, GROUP_PROP, METER and
 * DATA_POINT tables, then adds each site whose name is in SHORT_LIST along with its properties
 * and, when histories are requested, one history load per year. Meters and data points of those
 * sites follow, and the whole parsed site tree is then dumped to test.xml. The EAS service is held
 * in a static field set by the constructor, which getDbTableName also reads, so an instance must
 * be built before that static method is called.
 */
package com.tridium.easdemo;

import com.tridium.eas.BEasService;
import com.tridium.eas.EasDatabase;
import com.tridium.easdemo.xml.TParser;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Statement;

import javax.baja.log.Log;
import javax.baja.sys.Sys;

public class MasterDemoGen 
{                 
    /**
     * Overwrites the shared static service for every instance, so the most recently built
     * generator decides which database getDbTableName resolves names against.
     */
    public MasterDemoGen(BEasService easService, BDemoDataParameters params) {
        eas = easService;
        this.params = params;
    }
        
    /**
     * Runs the whole build inside one try block: any exception, from parsing through the XML dump,
     * is logged under the easdemo log and the method returns normally without rethrowing.
     */
    public void generate() {
        final String stationName = Sys.getStation().getStationName();
        
        // counter for the number of built sites
        int numSitesBuilt = 1;
        
        try
        {
            long t = System.currentTimeMillis();
                       
            if (log.isTraceOn()) log.trace( "Preparing to build demo for " + stationName + "." );            
            if (log.isTraceOn()) log.trace( "Opening " + DB_XML_FILE + " and parsing to build EasNodes." );
            
            // Parse existing XML to extract site, dp, and property data.            
            TParser parser = new TParser();
            // Parsing happens before any table is touched, so a missing resource or malformed XML
            // reaches the catch below before this method changes the database.
            parser.setDocumentHandler(new EasXMLHandler(parser));        
            BufferedInputStream bis = new BufferedInputStream( getClass().getResourceAsStream( DB_XML_FILE ) );
            parser.parse(DB_XML_FILE, DB_XML_FILE, bis);
            
            if (log.isTraceOn()) log.trace( "Retrieving the database connection from the EAS Service." );
                        
            // Prepare database connection
            final EasDatabase db = eas.getDatabase();
            final Connection conn = db.getConnection();
            
            if (log.isTraceOn()) log.trace( "Cleaning up the EAS schema by removing any previous data." );

            Statement stmt = conn.createStatement();
            // Only groups of type 'P' are removed, and the next statement keeps group properties
            // whose GROUP_ID is from 2001 to 2008 inclusive; METER and DATA_POINT are emptied
            // completely.
            stmt.executeUpdate("DELETE FROM " + db.getDBSpecific().getFullTableName("EAS","GROUPS") + " WHERE TYPE = 'P'");
            stmt.executeUpdate("DELETE FROM " + db.getDBSpecific().getFullTableName("EAS","GROUP_PROP") + " WHERE GROUP_ID > 2008 OR GROUP_ID < 2001");
            stmt.executeUpdate("DELETE FROM " + db.getDBSpecific().getFullTableName("EAS","METER"));
            stmt.executeUpdate("DELETE FROM " + db.getDBSpecific().getFullTableName("EAS","DATA_POINT"));
            stmt.close();
            
            if (log.isTraceOn()) log.trace( "Adding EasNodes to SQL Tables." );
 
            EasSiteNode[] sites = EasSiteNode.getSites();
            // Counts the short list rather than all parsed sites, since only matching sites are
            // built; with eight names the trace reads "site N of 8".
            int siteCount = SHORT_LIST.length;
                                       
            int startYear = params.getStartYear();
            // The year flags below are indexed by j-startYear, e.g. 2005 to 2007 gives three
            // slots; an endYear below startYear gives a negative array size and a
            // NegativeArraySizeException.
            int endYear = params.getEndYear();        
            
            // marks the years for which data was added, so their histories can be purged afterwards
            boolean yearWrittenIndex[] = new boolean[endYear - startYear + 1];                
            for (int i=0; i<yearWrittenIndex.length; i++) { yearWrittenIndex[i] = false; }
            
            // …then site, property, equipment, and data / histories
            for (int i=0; i<sites.length; ++i)
            {                
                EasSiteNode s = sites[i];                
                // The match is case-insensitive; sites not in SHORT_LIST are skipped here but are
                // still written to test.xml later.
                if (inShortList(s.getName()))
                {                                       
                    if (log.isTraceOn()) log.trace( "Working with site " + numSitesBuilt + " of " + siteCount );
                    
                    s.addSite(conn);
                    
                    // Add any EasNodeProperty instances ...
                    EasNodeProperty[] props = s.getProperties();
                    for (int j=0; j<props.length; ++j)
                    {
                        props[j].addProperty(conn);                        
                    }
                    
                    // Prepare and insert histories ... 
                    if (params.getGenerate().equals(BDemoGenerationTypeEnum.historiesAndConfiguration))
                    {                                                              
                        // Flag handed to addData; the loader built next truncates the float floor
                        // area through the int cast, e.g. 1234.9 becomes 1234.
                        boolean write = false;
                        
                        // the loader is built from the site name, floor area and
                        // upper-cased state or province of the site
                        EasDemoDataLoader loader = 
                            new EasDemoDataLoader(db, stationName, s.getName().toUpperCase(),
                                (int)s.getProperty("floorarea").getValueAsFloat(),
                                s.getProperty("stateprov").getValue().toUpperCase());
                        
                        // the first year is added with the flag off, all later years with it on
                        for (int j=startYear; j<=endYear; j++) {
                            boolean bSetOfGroupsCreated = loader.addData(j, write);
                            // A year stays marked once any site reports its groups created,
                            // because a later false result can only overwrite a slot that is still
                            // false.
                            if ( !yearWrittenIndex[j-startYear] ) {
                                yearWrittenIndex[j-startYear] = bSetOfGroupsCreated; 
                            }
                            write=true;
                        }                        
                    }                                                           
                    ++numSitesBuilt;
                }                                
            }
            
            // purge the histories of every year for which data was added
            for (int i=0; i<yearWrittenIndex.length; i++) {
                // Purging runs once per marked year after every site has been loaded, not once per
                // site.
                if (yearWrittenIndex[i])
                    BEasDemoGenerator.purgeYear(startYear+i);
            }
                    
            // Create meters
            EasMeterNode[] meters = EasMeterNode.getMeters();
            for (int i=0; i<meters.length; i++)
            {
                EasMeterNode meter =  meters[i];
                // Meters are filtered by their parent's name and data points below by their parent
                // site's name, so both follow the same short list as the sites added above.
                if (inShortList(meter.getParent().getName()))
                {
                    meter.addMeter(conn);
                }
            }
            
            EasDPNode[] dps = EasDPNode.getAllDatapoints();
            for (int i=0; i<dps.length; i++)
            {
                if (inShortList(dps[i].getParentSite().getName()))
                {
                    dps[i].addDP(conn);
                }
            }
            
            // Closed before the XML dump, which needs no database access.
            conn.close();
            
            // Write EasNodeTree to a testing XML file.
            BufferedWriter out = new BufferedWriter(new FileWriter("test.xml"));
            out.write("<?xml version=\"3.0\" ?>\n");
            out.write("<db>\n");
            for (int i=0; i<sites.length; ++i)
            {
                out.write(sites[i].getAsXML());
            }
            out.write("</db>");
            out.close();
            
            // Display the elapsed time as hours:minutes:seconds.milliseconds.
            long t2 = System.currentTimeMillis() - t;
            // For t2 = 3,725,042 ms this gives 1 hour, 2 minutes, 5 seconds and 42 ms, logged as
            // 1:2:5.42 because no field is zero-padded.
            long hrs = (t2 / 3600000L);
            long mins = ((t2 % 3600000L) / 60000L);
            long secs = ((t2 % 60000L) / 1000L);
            long ms = ((t2 % 1000L));
            if (log.isTraceOn()) log.trace("MasterDemoGen took " + hrs + ":" + mins + ":" + secs + "." + ms + " to complete.");
        }
        catch (Exception e)
        {
            log.error("Cannot run MasterDemoGen", e);
        }
    }

    /**
     * Linear, case-insensitive search of SHORT_LIST; a null name throws NullPointerException from
     * equalsIgnoreCase.
     */
    private static boolean inShortList(String name)
    {
        boolean isSite = false;
        for (int i=0; i<SHORT_LIST.length; ++i)
        {
            if (name.equalsIgnoreCase(SHORT_LIST[i]))
            {
                isSite = true;
                break;
            }
        }
        return isSite;
    }

    public static String getDbTableName( Connection conn, String name ) 
    {
        // Resolves the name in the EAS schema through the static service set by the constructor,
        // e.g. "METER" gives the database-specific full name of EAS.METER.
        return eas.getDatabase().getDBSpecific().getFullTableName("EAS",name);
    }
    
    private static BEasService eas;
    private BDemoDataParameters params;
    
    private static String DB_XML_FILE = "/com/tridium/easdemo/docs/new_sites.xml";
    
    /**
     * Compared case-insensitively against site names; its length is also the site total shown in
     * trace output.
     */
    private static String[] SHORT_LIST = {"Arlington","Atlanta","Augusta","Charleston","Charlotte","Richmond East","Spartanburg","Winston Salem"};    
            
    public final static Log log = Log.getLog("easdemo");
}
