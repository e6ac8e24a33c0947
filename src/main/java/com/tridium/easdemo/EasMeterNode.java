package com.tridium.easdemo;

import com.tridium.eas.api.RcType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;

import javax.baja.units.BUnit;

/**
 * Container for information about a single meter in the EAS demo database.
 * 
 */
public class EasMeterNode extends EasNode
{
	/**
	 * Constructor for the EasMeterNode object for constructing the network
	 * model tree. 
	 */
	public EasMeterNode()
	{
		// The handle comes from the shared counter and the id from this class's own counter, so
		// meter ids run 0, 1, 2... independent of site ids.
		handle = getNextHandle();
		id = meterId++;
		type = EasNode.METER;
		name = "";
		desc = "";
		isMain = 0;
		fValue = -1;
		parent = -1;
		childCt = 0;
		// addNode reads getHandle(), so handle must be assigned before this call or the node is
		// filed under the wrong key.
		addNode(this);
		// Only this constructor files the meter in NODES; the parsing constructor waits for setId.
		NODES.put(new Integer(id), this);
	}
	
	/**
	 * Constructor for the EasMeterNode object used for parsing.
	 * 
	 * @param	hnd	the handle for this object.
	 */
	public EasMeterNode(int hnd)
	{
		// The handle is taken from the parsed file; addNode then moves the shared counter past it
		// so later handles cannot collide with it.
		handle = hnd;
		// An id of -1 marks a meter whose <id> has not been read yet; it is not in NODES until
		// setId runs.
		id = -1;
		type = EasNode.METER;
		name = "";
		desc = "";
		isMain = 0;
		fValue = -1;
		parent = -1;
		childCt = 0;
		addNode(this);
	}
		
	/**
	 * Add a new node that is a child of this node.
	 * 
	 * @param	newNode	EasNode to be added.
	 */
	public void addChild(EasNode newNode)
	{
		// The array grows by exactly one slot per call, copying all earlier handles, so childCt
		// always equals children.length.
		if (childCt > 0)
		{
			int[] temp = new int[childCt + 1];
			System.arraycopy(children, 0, temp, 0, childCt);
			temp[childCt] = newNode.getHandle();
			children = temp;
		} else {
			children = new int[1];
			children[0] = newNode.getHandle();
		}
		childCt++;
	}
	
	/**
	 * Get this node expressed as an XML string.
	 * 
	 * @return XML representation of this node.
	 */
	public String getAsXML()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<" + NODE_TYPES[type] + " handle=\"" + handle + "\">\n");
		buffer.append("<id>" + id + "</id>\n");
		buffer.append("<name>" + name + "</name>\n");
		buffer.append("<description>" + desc + "</description>\n");
		// rcType and fUnit have no default, so setRcType and setFUnit must have been called before
		// this method or addMeter runs.
		buffer.append("<rctype>" + getRcType() + "</rctype>\n");
		buffer.append("<main>" + getIsMain() + "</main>\n");
		buffer.append("<floorareaUnit>" + getFUnit() + "</floorareaUnit>\n");
		buffer.append("<floorareaValue>" + getFValue() + "</floorareaValue>\n");
		buffer.append("</" + NODE_TYPES[type] + ">\n");
		
		return buffer.toString();
	}
	
	/**
	 * Returns an array of EasNode objects with all the children of this EasNode.
	 * 
	 * @return array of EasNodes.
	 */
	public EasNode[] getChildren()
	{
		if (childCt == 0)
		{
			// With no children this returns null, not an empty array.
			return null;
		}
		
		EasNode[] result = new EasNode[childCt];
		for (int i=0; i<childCt; i++)
		{
			result[i] = getEasNode(children[i]);
		}
		return result;
	}
	
	/**
	 * Returns the number of child EasNodes of this EasNode.
	 * 
	 * @return number of child EasNodes.
	 */
	public int getChildCount()
	{
		return childCt;
	}
	
	/**
	 * Returns a child EasNode of this EasNode with the given id.
	 * 
	 * @param cid	id of the child EasNode that is being searched for.
	 * @return EasNode with the given id, or null if there is none.
	 */
	public EasNode getChildById(int cid)
	{
		if (childCt==0)
		{
			return null;
		}
		
		EasNode result = null;
		for (int i=0; i<childCt; i++)
		{
			// Children are stored as handles and resolved through the shared node table on every
			// lookup.
			result = getEasNode(children[i]);
			if (result.getId() == cid)
			{
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Returns a child EasNode of this EasNode with the given name.
	 * 
	 * @param name	name of the child EasNode that is being searched for.
	 * @return EasNode with name of the name given as a parameter.
	 */
	public EasNode getChildByName(String name)
	{
		if (childCt==0)
		{
			return null;
		}
		
		EasNode result = null;
		for (int i=0; i<childCt; i++)
		{
			result = getEasNode(children[i]);
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}
	
    /**
     * Returns the <description> of the meter.
     * 
     * @return description of the meter.
     */
	public String getDescription()
	{
		return desc;
	}
	
    /**
     * Returns the <floorareaUnit> of the meter.
     * 
     * @return floorareaUnit of the meter.
     */
	public String getFUnit()
	{
		return fUnit.getUnitName();
	}
	
    /**
     * Returns the <floorareaValue> of the meter.
     * 
     * @return floorareaValue of the meter.
     */
	public int getFValue()
	{
		return fValue;
	}

	/**
	 * Returns the handle of this EasNode.
	 * 
	 * @return handle of this EasNode.
	 */
	public int getHandle()
	{
		return handle;
	}
	
    /**
     * Returns the <id> of the meter.
     * 
     * @return id of the meter.
     */
	public int getId()
	{
		return id;
	}
	
    /**
     * Returns <main> value of the meter.
     * 
     * @return main value of the meter.
     */
	public boolean getIsMain() 
	{
		// Only the value 1 counts as main; 0 and any other value read as false.
		if (isMain == 1)
		{
			return true;
		} else {
			return false;
		}
	}
	
    /**
     * Returns the <name> of the meter.
     * 
     * @return name of the meter.
     */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the parent EasNode of this EasNode.
	 * 
	 * @return EasNode of the parent of this EasNode.
	 */
	public EasNode getParent()
	{
		return getEasNode(parent);
	}
	
    /**
     * Returns the <rctype> of the meter.
     * 
     * @return rctype of the meter.
     */
	public String getRcType() 
	{
		return rcType.getDescription();
	}
	
	/**
	 * Returns the type of this EasNode.
	 * 
	 * @return type of this EasNode.
	 */
	public int getType()
	{
		return type;
	}
	
    /**
     * Set the <description> of the meter.
     * @param description of the meter.
     */
	public void setDescription(String description)
	{
		desc = description;
	}
	
    /**
     * Set the <floorareaUnit> of the meter.
     * 
     * @param fu floorareaUnit of the meter.
     */
	public void setFUnit(String fu)
	{
		fUnit = BUnit.getUnit(fu);
	}
	
    /**
     * Set the <floorareaValue> of the meter.
     * 
     * @param fv floorareaValue of the meter.
     */
	public void setFValue(String fv)
	{
		// The text must be a plain integer, or NumberFormatException is thrown; until this is
		// called, fValue stays -1.
		fValue = Integer.parseInt(fv);
	}
	
    /**
     * Set the <id> of the meter.
     * 
     * @param nid id of the meter.
     */
	public void setId(int nid)
	{
		NODES.remove(new Integer(id), this);
		id = nid;
		// The meter is filed under its new id before the counter is checked.
		NODES.put(new Integer(id), this);
		// The counter is moved past the largest id seen, so meters created later never reuse a
		// parsed id. For example, setId(7) with meterId at 3 leaves meterId at 8.
		if (id >= meterId)
		{
			meterId = (id+1);
		}
	}
	
    /**
     * Set the <main> of the meter.  Signifies whether this is the main meter.
     * 
     * @param main value of the meter.
     */
	public void setIsMain(boolean main)
	{
		isMain = main ? 1 : 0;
	}
	
    /**
     * Set the <name> of the meter.
     * 
     * @param nn name of the meter.
     */
	public void setName(String nn)
	{
		name = nn;
	}
	
    /**
     * Set the parent of this EasNode.
     * 
     * @param p EasNode of the parent.
     */
	public void setParent(EasNode p)
	{
		parent = p.getHandle();
	}
	
    /**
     * Set the <rctype> of the meter.
     * 
     * @param rc rc_type of the meter.
     */
	public void setRcType(String rc) 
	{
		// The code string is looked up in EasDemoConst.RC_TYPES; a key with no entry leaves rcType
		// null.
		rcType = ((RcType)EasDemoConst.RC_TYPES.get(rc));
	}
	
	public static EasMeterNode[] getMeters()
	{
		// The array has one slot per entry, filled in id order.
		EasMeterNode[] result = new EasMeterNode[NODES.size()];
		Object[] ids = new TreeSet(NODES.keySet()).toArray();
		for (int i=0; i<NODES.size(); i++)
		{
			result[i] = (EasMeterNode)NODES.get(ids[i]);
		}
		return result;
	}
	
	public static EasMeterNode getMeter(int id)
	{
		return (EasMeterNode)NODES.get(new Integer(id));
	}
	
	public static EasMeterNode getMeter(String name)
	{
		EasMeterNode meter = null;
		// Hashtable enumeration order is not defined, so with duplicate names any one of them may
		// be returned.
		for (Enumeration e=NODES.keys(); e.hasMoreElements(); )
		{
			meter = (EasMeterNode)NODES.get(e.nextElement());
			if (name.equals(meter.getName()))
			{
				return meter;
			}
		}
		return null;
	}
	
	public void addMeter(Connection conn)
	{
		try {
	        PreparedStatement ps = conn.prepareStatement("insert into " + 
	            MasterDemoGen.getDbTableName(conn, "METER") + 
	            " (id, name, descr, site_id, rc_type, main, floorarea_vunit, floorarea_value)" +
	            " values (?,?,?,?,?,?,?,?)");
	        
	        ps.setInt(1, id);
	        ps.setString(2, name);
	        ps.setString(3, desc);
	        // site_id is the id of the parent node, not its handle, so setParent must have been
	        // called with a node that is registered in the node table.
	        ps.setInt(4, getEasNode(parent).getId());
	        ps.setInt(5, rcType.getCode());
	        ps.setInt(6, isMain);
	        ps.setString(7, fUnit.getUnitName());
	        ps.setInt(8, fValue);
	        ps.executeUpdate();
	        ps.close();
	        // Each meter insert is committed on its own.
	        conn.commit();
	    }
	    catch (Exception e) {
	        // SQL failures are printed and swallowed, and the caller is not told that the row was
	        // not written.
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Handle, id and the handles of the children of this node in the
	 * network model tree.
	 */
	private int handle, id;
	private int[] children;
	
	/**
	 * List of properties that the meter has associated with it.
	 */
	private BUnit fUnit;
	private RcType rcType;
	/**
	 * These fields hide those of EasNode, so the getters overridden here read this class's copies.
	 */
	private int childCt, fValue, isMain, parent, type;
	private String desc, name;
	
	/**
	 * Counter that contains the meter ID for EasMeterNode.
	 */
	private static int meterId = 0;
	
	/**
	 * Table of meter nodes keyed by id.
	 */
	private static Hashtable NODES = new Hashtable();

}
