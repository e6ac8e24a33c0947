package com.tridium.easdemo;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.baja.units.BUnit;

/**
 * Container for information about a single property of a site. 
 *  
 */
public class EasNodeProperty
{

	/**
	 * Generates a string representation of the property in XML
	 * 
	 * @return XML string representation of the property
	 */
	public String getAsXML()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<property name=\"" + name + "\">\n");
		buffer.append("<type>" + type + "</type>\n");
		buffer.append("<value>" + value + "</value>\n");
		buffer.append("<unit>" + getUnit() + "</unit>\n");
		buffer.append("</property>\n");
		return buffer.toString();
	}
	
	/**
	 * Returns the name of the property.
	 * 
	 * @return	the name of the property
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the Id of the site that the property belongs to 
	 * 
	 * @return Id of the site that this property belongs to
	 */
	public int getParent()
	{
		return parent;
	}
	
	/**
	 * Returns the type of the property.
	 * 
	 * @return	the type of the property
	 */
	public char getType()
	{
		return type;
	}
	
	/**
	 * Returns the unit of the property.
	 * 
	 * @return	the name of the unit that the property uses, or "null"
	 */
	public String getUnit()
	{
		// The literal text "null" is written when no unit object is held.
		String result = "null";
		if (unit != null)
		{
			result = unit.getUnitName();
		}
		return result;
	}
	
	/**
	 * Returns the value of the property.
	 * 
	 * @return	the value
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * Returns the value of this property as a Boolean.
	 * 
	 * @return Value of this property as a boolean.
	 */
	public boolean getValueAsBoolean()
	{
		boolean result = false;
		
		try
		{
			// Boolean(String) gives true only for "true" in any case; any other text, including
			// null, gives false.
			result = new Boolean(value).booleanValue();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Returns the value of this property as a float.
	 * 
	 * @return Value of this property as a float.
	 */
	public float getValueAsFloat()
	{
		float result = 0;
		
		try
		{
			// A null or unparseable value prints a stack trace and yields 0.
			result = new Float(value).floatValue();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Returns the value of this property as a integer.
	 * 
	 * @return Value of this property as a integer.
	 */
	public int getValueAsInt()
	{
		int result = 0;
		
		try
		{
			// Text that is not a plain integer, such as "12.5", prints a stack trace and yields 0.
			result = new Integer(value).intValue();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Sets the name of the property.
	 *
	 * @param	n	the new name of the property.
	 */
	public void setName(String n)
	{
		name = n;
	}
	
	/**
	 * Sets the id of the site that the property belongs to.
	 *
	 * @param	h	the id of the site.
	 */
	public void setParent(int h)
	{
		parent = h;
	}
	
	/**
	 * Sets the type of the property.
	 *
	 * @param	t	the new type of the property; only its first character is kept.
	 */
	public void setType(String t)
	{
		// An empty string throws StringIndexOutOfBoundsException here.
		type = t.charAt(0);
	}
	
	/**
	 * Sets the unit of the property
	 * 
	 * @param	u	the name of the new unit.
	 */
	public void setUnit(String u)
	{
		unit = BUnit.getUnit(u);
	}

	/**
	 * Sets the value of the property
	 * 
	 * @param	v	the new value.
	 */
	public void setValue(String v)
	{
		value = v;
	}

	public void addProperty(Connection conn)
	{
		try
		{
			PreparedStatement ps = null;
			// Type 'S' writes the text to the value column; any other type writes getValueAsFloat()
			// to nvalue.
			if (type == 'S')
			{
				ps = conn.prepareStatement("insert into " + 
					MasterDemoGen.getDbTableName(conn, "GROUP_PROP") + 
					" (group_id, name, value, vunit)" +
					" values (?,?,?,?)");
				
				// parent holds the site id set by EasSiteNode.addProperty, or -1 if it was never
				// set.
				ps.setInt(1, getParent());
				ps.setString(2, getName());
				ps.setString(3, getValue());
				ps.setString(4, getUnit());
				ps.executeUpdate();
				ps.close();
			}
			else
			{
				ps = conn.prepareStatement("insert into " + 
					MasterDemoGen.getDbTableName(conn, "GROUP_PROP") + 
					" (group_id, name, nvalue, vunit)" +
					" values (?,?,?,?)");
				
				ps.setInt(1, getParent());
				ps.setString(2, getName());
				ps.setFloat(3, getValueAsFloat());
				ps.setString(4, getUnit());
				ps.executeUpdate();
				ps.close();
			}
			// The commit runs once, after either insert; failures are printed and swallowed.
			conn.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Defines the units that this property is stored in.
	 */
	private BUnit unit = BUnit.NULL;
	
	/**
	 * Data type for this property; 'S' is stored as a string value,
	 * anything else as a numeric value.
	 */
	private char type = ' ';
	
	private int parent = -1;
	private String name = "";
	private String value = "";
}
