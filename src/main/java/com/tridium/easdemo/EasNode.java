package com.tridium.easdemo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/**
 * Base class for a node in the network model tree.
 * 
 */
public class EasNode
{
	/**
	 * Constructor for use when parse the XML object database.
	 */
	public EasNode()
	{
	}
	
	/**
	 * Constructor for EasNode object using the type parameter.
	 * 
	 * @param	type	the type of this EasNode
	 */
	public EasNode(int type)
	{
		// Neither constructor registers the node in NODE_TABLE, so getEasNode(handle) does not
		// find it.
		handle = getNextHandle();
		id = 0;
		this.type = type;
		name = "";
		childCt = 0;
		parent = -1;
	}
	
	/**
	 * Adds a new node to the list of this node's children.
	 * 
	 * @param child	child to be added to this node's children list
	 */
	public void addChild(EasNode child)
	{
		// The array grows by one slot per call, copying all earlier handles, so childCt always
		// matches children.length.
		if (childCt > 0)
		{
			int[] temp = new int[childCt + 1];
			System.arraycopy(children, 0, temp, 0, childCt);
			temp[childCt] = child.getHandle();
			children = temp;
		} else {
			children = new int[1];
			children[0] = child.getHandle();
		}
		childCt++;
	}
	
	/**
	 *  Adds a single property object to this node.
	 *
	 *	@param	property	property to be added to this EasNode
	 */
	public void addProperty(EasNodeProperty property)
	{
	}
	
	/**
	 * Returns the XML representation of this node. 
	 *  
	 * @return XML representation of this node.
	 */
	public String getAsXML()
	{
		// Every child of this node is cast to EasSiteNode, so only sites may be added here.
		StringBuffer buffer = new StringBuffer();
		EasSiteNode siteNode;
		
		for (int i=0; i<childCt; i++)
		{
			siteNode = (EasSiteNode)getEasNode(children[i]);
			buffer.append(siteNode.getAsXML());
		}
		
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
	 * Gets children by the type required.
	 * 
	 * @param	type	the type requested.
	 * @return	Array of EasNodes
	 */
	public EasNode[] getChildrenByType(int type)
	{
		// The base class has no typed lookup; EasSiteNode overrides it.
		return null;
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
	 * @param cid	id of the child EasNode that is searched for.
	 * @return EasNode with the given id, or null if there is none.
	 */
	public EasNode getChildById(int cid)
	{
		if (childCt > 0)
		{
			EasNode result;
			for (int i=0; i<childCt; i++)
			{
				result = getEasNode(children[i]);
				if (result.getId() == cid)
				{
					return result;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns a child EasNode of this EasNode with the given name.
	 * 
	 * @param name	name of the child EasNode that is searched for.
	 * @return EasNode with name to match the name given as a parameter.
	 */
	public EasNode getChildByName(String name)
	{
		if (childCt > 0)
		{
			EasNode result;
			for (int i=0; i<childCt; i++)
			{
				result = getEasNode(children[i]);
				// Objects.equals lets a child whose name is still null be compared without
				// throwing.
				if (Objects.equals(result.getName(), name))
				{
					return result;
				}
			}
		}
		return null;
	}
	
    /**
     * Returns the <description> of the site.
     * 
     * @return description of the site.
     */
	public String getDescription()
	{
		if (desc == null)
		{
			return null;
		}
		return desc;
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
     * Returns the <id> of the site.
     * 
     * @return id of the site.
     */
	public int getId()
	{
		return id;
	}

	/**
	 * Returns the <name> of the site.
	 * 
	 * @return name of the site.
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
		// A parent of -1 means none has been set.
		if (parent == -1)
		{
			return null;
		}
		return getEasNode(parent);
	}
	
	/**
	 * Returns type of this EasNode.
	 * 
	 * @return type of this EasNode.
	 */
	public int getType()
	{
		return type;
	}
	
    /**
	 * Set the <description> of the meter.
	 * 
	 * @param desc description of the meter.
	 */
	public void setDescription(String desc)
	{
	}
	
    /**
     * Set the <floorareaUnit> of the meter.
     * 
     * @param fu floorareaUnit of the meter.
     */
	public void setFUnit(String fu)
	{
	}
	
    /**
     * Set the <floorareaValue> of the meter.
     * 
     * @param fv floorareaValue of the meter.
     */
	public void setFValue(int fv)
	{
	}
	
    /**
     * Set the <isMain> value of the meter.
     * 
     * @param is main value of the meter.
     */
	public void setIsMain(boolean is)
	{
	}
	
    /**
     * Set the <isSub> value of the meter.
     * 
     * @param is sub value of the meter.
     */
	public void setIsSub(boolean is)
	{
	}
	
    /**
     * Set the <name> of the site.
     * 
     * @param name of the site.
     */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Set the parent of this EasNode.
	 * 
	 * @param parent EasNode of the parent.
	 */
	public void setParent(EasNode parent)
	{
	}
	
	/**
	 * Set the parent meter of this EasNode.
	 * 
	 * @param parent EasNode of the parent.
	 */
	public void setParentMeter(EasNode parent)
	{
	}

    /**
     * Set the <rctype> of the meter.
     * 
     * @param rc rc_type of the meter.
     */
	public void setRcType(String rc)
	{
	}

    /**
     * Set the <rcsubtype> of the meter.
     * 
     * @param rc rc_subtype of the meter.
     */
	public void setRcSubType(String rc)
	{
	}

	/**
	 * Set the <vtype> of the datapoint.
	 * 
	 * @param vt vtype of the datapoint.
	 */
	public void setVType(String vt)
	{
	}
	
	/**
	 * Set the <vunit> of the datapoint.
	 * 
	 * @param vu vunit of the datapoint.
	 */
	public void setVUnit(String vu)
	{
	}

	//////////////////////////////////////////////////////////////////
	// Static Methods
	//////////////////////////////////////////////////////////////////
	
	public static void addNode(EasNode node)
	{
		// Nodes are keyed by handle, and a later node with the same handle replaces the earlier
		// one.
		NODE_TABLE.put(new Integer(node.getHandle()),node);
		// The counter is moved past any handle supplied from outside, so getNextHandle never
		// returns one already in use.
		if (node.getHandle() >= handleId)
		{
			handleId = node.getHandle()+1;
		}
	}
	
	public static EasNode getEasNode(int handle)
	{
		return (EasNode)NODE_TABLE.get(new Integer(handle));
	}
	
	/**
	 * The search returns the first match in Hashtable order, which is not defined.
	 */
	public static EasNode getEasNode(String name)
	{
		for(Enumeration e = NODE_TABLE.keys(); e.hasMoreElements(); )
		{
			Integer key = (Integer)e.nextElement();
			EasNode node = (EasNode)NODE_TABLE.get(key);
			if (node.getName().equals(name))
			{
				return (node);
			}
		}
		
		return null;
	}

	/**
	 * The result lists every registered node of the given type, in no defined order.
	 */
	public static Vector getEasNodes(int type)
	{
		Vector nodeVector = new Vector();

		for(Enumeration e = NODE_TABLE.keys(); e.hasMoreElements(); )
		{
			Integer key = (Integer)e.nextElement();
			EasNode node = (EasNode)NODE_TABLE.get(key);
			if (node.getType() == type)
			{
				nodeVector.addElement(node);
			}
		}
		
		return (nodeVector);
	}
	
	/**
	 * Get the next handle to assign to an EasNode.
	 * 
	 * @return handle value.
	 */
	public static int getNextHandle()
	{
		// The current value is returned, and the counter then advances by one.
		return handleId++;
	}

	/**
	 * Handle, id and the handles of the children of this node in the
	 * network model tree.
	 */
	private int handle, id;
	private int childCt;
	private int[] children;
	private int parent, type;
	private String name, desc;
	
	/**
	 * handleId and NODE_TABLE are declared before ROOT_NODE, so they are initialized before its
	 * constructor calls getNextHandle.
	 */
	private static int handleId = 0;
	private static Hashtable NODE_TABLE = new Hashtable();
	
	public static final int ROOT = 0;
	public static final int SITE = 1;
	public static final int STATION = 2;
	public static final int METER = 3;
	public static final int DATAPOINT = 4;
	
	/**
	 * The entries are indexed by the type constants above, so their order must stay ROOT to
	 * DATAPOINT, 0 to 4.
	 */
	public static final String NODE_TYPES[] =
	{
		"db",
		"site",
		"station",
		"meter",
		"datapoint"
	};
	
	public static final EasNode ROOT_NODE = new EasNode(ROOT);

}
