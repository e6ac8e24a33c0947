package com.tridium.easdemo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Container for information about a single site in the EAS demo database.
 * 
 */
public class EasSiteNode extends EasNode
{
	/**
	 * Constructor for the EasSiteNode object for constructing the network
	 * model tree. 
	 */
	public EasSiteNode()
	{
		handle = getNextHandle();
		// Site ids come from this class's own counter, so a site and a meter can share the same
		// id.
		id = siteId++;
		type = EasNode.SITE;
		name = "";
		childCt = 0;
		propCt = 0;
		parent = -1;
		// addNode reads getHandle(), so handle must be set before this call.
		addNode(this);
		NODES.put(new Integer(id), this);
	}

	/**
	 * Constructor for the EasSiteNode object used for parsing.
	 * 
	 * @param	hnd	the handle for this object.
	 */
	public EasSiteNode(int hnd)
	{
		handle = hnd;
		// An id of -1 marks a site whose <id> has not been read yet; it is not in NODES until
		// setId runs.
		id = -1;
		type = EasNode.SITE;
		name = "";
		childCt = 0;
		propCt = 0;
		parent = -1;
		addNode(this);
	}

	/**
	 * Add a node to the list of child nodes.
	 * 
	 * @param	newNode	EasNode to be added.
	 */
	public void addChild(EasNode newNode)
	{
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
	 * Adds a property to this site.
	 * 
	 * @param	prop	EasNodeProperty to add to this site.
	 */
	public void addProperty(EasNodeProperty prop)
	{
		// The property records the site id current at this moment, so setId must run first or the
		// property keeps -1.
		prop.setParent(id);
		
		if (propCt > 0)
		{
			// The array grows by one slot per call, so propCt always equals properties.length.
			EasNodeProperty[] temp = new EasNodeProperty[propCt + 1];
			System.arraycopy(properties, 0, temp, 0, propCt);
			temp[propCt] = prop;
			properties = temp;
		} else {
			properties = new EasNodeProperty[1];
			properties[0] = prop;
		}
		propCt++;
	}
	
	/**
	 * Returns the XML representation of this site object. 
	 * 
	 * @return XML representation of this site object.
	 */
	public String getAsXML()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<" + NODE_TYPES[type] + " handle=\"" + handle + "\">\n");
		buffer.append("<id>" + id + "</id>\n");
		buffer.append("<name>" + name + "</name>\n");
		// Properties are written first, then meters, then datapoints; children of any other type
		// are not written.
		for (int i=0; i<propCt; i++)
		{
			buffer.append(properties[i].getAsXML());
		}
		
		// getChildrenByType returns null when the site has no children
		EasNode[] children = getChildrenByType(EasNode.METER);
		for (int i=0; children != null && i<children.length; i++)
		{
			buffer.append(((EasMeterNode)children[i]).getAsXML());
		}
		
		children = getChildrenByType(EasNode.DATAPOINT);
		for (int i=0; children != null && i<children.length; i++)
		{
			buffer.append(((EasDPNode)children[i]).getAsXML());
		}
		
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
	 * Returns EasNodes of the type requested.
	 * 
	 * @param	type	the type of the children that need to be returned
	 * @return	Array of EasNodes.
	 */
	public EasNode[] getChildrenByType(int type)
	{
		if (childCt == 0)
		{
			// This is null when there are no children, but an empty array when there are children
			// and none of the given type.
			return null;
		}
		
		Vector result = new Vector();
		EasNode node;
		
		for (int i=0; i<childCt; i++)
		{
			node = getEasNode(children[i]);
			if (node.getType() == type)
			{
				result.addElement(node);
			}
		}
		
		EasNode[] resultArray = new EasNode[result.size()];
		for (int i=0; i<result.size(); i++)
		{
			resultArray[i] = (EasNode)result.elementAt(i);
		}
		
		return resultArray;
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
	 * @param cid	id of the child that is being requested
	 * @return EasNode with the given id, or null if there is none.
	 */
	public EasNode getChildById(int cid)
	{
		if (childCt == 0)
		{
			return null;
		}
		
		EasNode result = null;
		for (int i=0; i<childCt; i++)
		{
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
	 * @param name	the name of the child that is being requested
	 * @return EasNode with name that matches.
	 */
	public EasNode getChildByName(String name)
	{
		if (childCt == 0)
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
	 * Returns the handle of this EasNode.
	 * 
	 * @return handle of this EasNode.
	 */
	public int getHandle()
	{
		return handle;
	}
	
	/**
	 * Returns the id of this EasSite.
	 * 
	 * @return id of this EasSite.
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * Returns the name of this EasSite
	 * 
	 * @return name of this EasSite
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the parent EasNode of this EasSite
	 * 
	 * @return parent EasNode of this EasSite
	 */
	public EasNode getParent()
	{
		return getEasNode(parent);
	}

	/**
	 * Returns the properties of this EasSite, if any.
	 * 
	 * @return properties of this EasSite, if any.
	 */
	public EasNodeProperty[] getProperties()
	{
		if (propCt > 0)
		{
			// The array held by this site is returned itself, so a caller's changes show up here.
			return properties;
		}
		return null;
	}

	/**
	 * Returns the specific property of this EasSite, if any.
	 * 
	 * @return property of this EasSite, if any.
	 */
	public EasNodeProperty getProperty(String propName)
	{
		// This null check covers a site that has never had a property added.
		if (properties == null)
		{
			return null;
		}
		for (int i=0; i<properties.length; i++)
		{
			if (properties[i].getName().equals(propName))
			{
				return properties[i];
			}
		}
		return null;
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
	 * Set the <id> of the site.
	 * 
	 * @param nid id of the site.
	 */
	public void setId(int nid)
	{
		NODES.remove(new Integer(id), this);
		id = nid;
		// The site is filed under its new id, and the counter is moved past it.
		NODES.put(new Integer(id), this);
		if (id >= siteId)
		{
			siteId = (id+1);
		}
	}
	
	/**
	 * Set the name of this EasSite
	 * 
	 * @param	name the new name of this EasSite
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Set the parent of this EasSite using the EasNode as the parent.
	 * 
	 * @param	parent EasNode to be set as the parent of this EasSite
	 */
	public void setParent(EasNode parent)
	{
		this.parent = parent.getHandle();
	}
	
	public static EasSiteNode[] getSites()
	{
		// The array has one slot per entry, filled in id order.
		EasSiteNode[] result = new EasSiteNode[NODES.size()];
		Object[] ids = new TreeSet(NODES.keySet()).toArray();
		for (int i=0; i<NODES.size(); i++)
		{
			result[i] = (EasSiteNode)NODES.get(ids[i]);
		}
		return result;
	}
	
	public static EasSiteNode getSite(int id)
	{
		return (EasSiteNode)NODES.get(new Integer(id));
	}
	
	public void addSite(Connection conn)
	{
		try {
	        PreparedStatement ps = conn.prepareStatement("insert into " + 
	            MasterDemoGen.getDbTableName(conn, "GROUPS") + " (id, type, name) values(?,?,?)");
	        ps.setInt(1, id);
	        // The type column is always written as "P".
	        ps.setString(2, "P");
	        ps.setString(3, name);
	        ps.executeUpdate();
	        ps.close();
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
	 * List of properties that the site has associated with it.
	 */
	private EasNodeProperty[] properties;
	/**
	 * These fields hide those of EasNode, so the getters overridden here read this class's copies.
	 */
	private int childCt, parent, propCt, type;
	private String name;

	/**
	 * Counter that contains the site ID for EasSiteNode.
	 */
	private static int siteId = 0;
	
	/**
	 * Table of site nodes keyed by id.
	 */
	private static Hashtable NODES = new Hashtable();

}
