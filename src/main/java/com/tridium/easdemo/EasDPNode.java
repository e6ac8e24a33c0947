package com.tridium.easdemo;

import com.tridium.eas.api.RcSubtype;
import com.tridium.eas.api.RcType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import java.util.TreeSet;

import javax.baja.history.BHistoryId;
import javax.baja.sys.Sys;
import javax.baja.units.BUnit;

public class EasDPNode extends EasNode {
	private int handle;
	private int id;
	private RcType rcType;
    private RcSubtype rcSubType;
	private BUnit fUnit;
	private int fValue;
	private int isMain;

	/*
	 * parent site - no site when -1, or else use EasNode.getEasNode
	 */
	private int site;

	/* 
	 * parent meter
	 * no meter when -1, or else use EasNode.getEasNode 
	 */
	private int meter;

	private int type; // index into NODE_TYPES
	private String desc;
	private String name;

	public EasDPNode() {
		super();
		handle = EasNode.getNextHandle();
		// Ids come from a shared counter, so the first node built gets 0, the next 1, and so on.
		id = dpId++;
		// type is an index into NODE_TYPES and becomes the XML element name.
		type = EasNode.DATAPOINT;
		name = "";
		desc = "";
		isMain = 0;
		fValue = 0;
		meter = -1;
		site = -1;
		EasNode.addNode(this);
		// This id-keyed table is separate from the handle registry in EasNode.
		NODES.put(new Integer(this.id), this);
	}
	
	/*
	 * Creates a node with the given handle; it is not added to the datapoint table.
	 */
	public EasDPNode(int handle) {
		super();
		this.handle = handle;
		// An id of -1 marks a node that is not in the datapoint table until setId is called.
		id = -1;
		type = EasNode.DATAPOINT;
		name = "";
		desc = "";
		isMain = 0;
		fValue = 0;
		meter = -1;
		site = -1;
		EasNode.addNode(this);
	}

	/**
	 * Return a String containing the XML representation of this EasDPNode
	 */
	public String getAsXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + NODE_TYPES[type] + " handle=\"" + handle + "\">\n");
		sb.append("<id>" + id + "</id>\n");
		sb.append("<name>" + name + "</name>\n");
		sb.append("<description>" + desc + "</description>\n");
		sb.append("<type>" + getRcType() + "</type>\n");
		sb.append("<subtype>" + getRcSubtype() + "</subtype>\n");
		sb.append("<main>"+getIsMain()+"</main>\n");
		sb.append("<floorareaUnit>" + this.getFUnit() + "</floorareaUnit>\n");
		sb.append("<floorareaValue>" + fValue + "</floorareaValue>\n");

		// A meter of -1 means no parent meter, so the meterId element is left out.
		if (meter != -1) {
         sb.append("<meterId>" + this.getParentMeter().getId() + "</meterId>\n");
		}

		sb.append("</" + NODE_TYPES[type] + ">\n");
		
		return sb.toString();
	}

	public String getDescription() {
		return desc;
	}

	/**
	 * Returns the name of the floor area unit
	 */
	public String getFUnit() {
		// fUnit stays null until setFUnit is called.
		return fUnit.getUnitName();
	}

	/**
	 * Returns the floor area value associated with the datapoint
	 */
	public int getFValue() {
		return fValue;
	}
	
	public int getHandle() {
		return handle;
	}

	/**
	 * Returns the unique identifier associated with this EasDPNode
	 */
	public int getId() {
		return id;
	}

	/**
	 * Returns the boolean value if this EasDPNode is the main parent datapoint
	 */
	public boolean getIsMain() {
		// isMain is kept as 0 or 1 because addDP writes it straight into the main column.
		if (isMain == 1) {
			return true;
		} else {
			return false;
		}			
	}

	/**
	 * Returns the name of this EasDPNode
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the parent meter EasNode object
	 */
	public EasNode getParentMeter() {
		return EasNode.getEasNode(meter);
	}

	/**
	 * Returns the parent site EasNode object
	 */
	public EasNode getParentSite() {
		return EasNode.getEasNode(site);
	}

	/**
	 * Returns the description of the rc_type of this datapoint
	 */
	public String getRcType() {
		return rcType.getDescription();
	}

	/**
	 *  Returns the description of the rc_subtype of this datapoint
	 */
	public String getRcSubtype() {
		return rcSubType.getDescription();
	}

	/**
	 *  Returns the node type of this EasDPNode
	 */
	public int getType() {
		return type;
	}

	/**
	 *  Sets the description of this EasDPNode
	 */
	public void setDescription(String desc) {
		this.desc = desc;
	}

	/**
	 * Sets the fUnit attached to this EasDPNode
	 */
	public void setFUnit(String s) {
		fUnit = BUnit.getUnit(s);
	}

	/**
	 * Sets the floor area value of this EasDPNode
	 */
	public void setFValue(int value) {
		fValue = value; 
	}

	/**
	 * Sets the id of this EasDPNode and adds to the EasDPNode Table
	 */
	public void setId(int id) {
		NODES.remove(new Integer(this.id), this);
		this.id = id;
		NODES.put(new Integer(this.id), this);
		// This keeps the counter ahead of explicit ids. For example, setId(10) while dpId is 3
		// makes the next constructed node get 11.
		if (id >= dpId) {
			dpId = id + 1;
		}
	}

	/**
	 * Sets the boolean value if this EasDPNode is the main parent datapoint
	 */
	public void setIsMain(boolean t) {
		isMain = t ? 1 : 0;
	}

	/**
	 * Sets the name of this EasDPNode
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the parent of this EasDPNode to the parentMeter specified
	 */
	public void setParentMeter(EasNode meter) {
		// Only the handle is stored, and it is looked up through EasNode.getEasNode on each read.
		this.meter = meter.getHandle();
	}

	/**
	 * Sets the parent of this EasDPNode to the parentSite specified
	 */
	public void setParentSite(EasNode site) {
		this.site = site.getHandle();
	}

	/**
	 * Sets the rc_type of this datapoint to aType
	 */
	public void setRcType(String aType) {
		rcType = (RcType)EasDemoConst.RC_TYPES.get(aType);
		// An unknown key leaves rcType null; the error is logged but nothing is thrown.
		if (rcType == null) {
			BEasDemoGenerator.log.error("Could not add rcType with " + aType);		
			Thread.dumpStack();
		}
	}

	/**
	 * Sets the rc_subtype of this datapoint to aSub
	 */
	public void setRcSubType(String aSub) {
		rcSubType = (RcSubtype)EasDemoConst.RC_SUBTYPES.get(aSub);
	}
	
	public static EasDPNode[] getAllDatapoints() {
		EasDPNode[] arr = new EasDPNode[NODES.size()];
		// Filled in id order, so ids 0, 1 and 5 give [n0, n1, n5].
		Object[] ids = new TreeSet(NODES.keySet()).toArray();
		for (int i = 0; i < NODES.size(); i++) {
			arr[i] = (EasDPNode)NODES.get(ids[i]);
		}
		return arr;
	}
	
	/**
	 * Return the EasDPNode object associated with the aID specified
	 */
	public static EasDPNode getDatapoint(int aID) {	
		return (EasDPNode)NODES.get(new Integer(aID));
	}
	
	/*
	 * Add information about this EasDPNode to the SQL database 
	 */
	public void addDP (Connection conn) {
		try {
			PreparedStatement s = conn.prepareStatement(
				"insert into "
				+ MasterDemoGen.getDbTableName(conn, "DATA_POINT")
				+ " (id, name, descr, station_id, group_id, meter_id, rc_type, "
				+ "floorarea_vunit, floorarea_value, rc_subtype, main) "
				+ "values (?,?,?,?,?,?,?,?,?,?,?)");

			// add all values for the record
			s.setInt(1, this.id);
			// The history id is "/" + station name + "/" + node name.
			String stationName = Sys.getStation().getStationName();
			// history id in the format "/" + stationName + "/" + name
			BHistoryId dpHName = BHistoryId.make("/" + stationName + "/" + name);
			s.setString(2, dpHName.encodeToString());
			s.setString(3, desc);
			s.setInt(4, -1);
			// The parent site's id goes into group_id, so a parent site must be set first.
			s.setInt(5, getParentSite().getId()); //group_id
			s.setInt(6, meter != -1 ? getParentMeter().getId() : -1);
			s.setInt(7, rcType.getCode());
			s.setString(8, fUnit.getUnitName());
			s.setInt(9, fValue);
			s.setInt(10, rcSubType.getCode());
			s.setInt(11, isMain);

			s.executeUpdate();
			s.close();
			// Each insert is committed on its own.
			conn.commit();
		} catch (Exception e) {
			// Failures are printed and not rethrown, so callers get no signal.
			e.printStackTrace();
		}
	}

	static private int dpId = 0; // used to create unique dp ids

	static private Hashtable NODES = new Hashtable();

}
