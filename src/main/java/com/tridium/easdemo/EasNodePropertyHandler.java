/*
 * Gathers one site property: the name comes from the start tag, and type, value and unit come from
 * the leaf elements. The property joins the site only in end(), at </property>.
 */
package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <property> element of a site; the property is added to the site at </property>.
 */
public class EasNodePropertyHandler extends EasLeafHandler
{
	public EasNodePropertyHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent, "property", List.of("type", "value", "unit"));
		this.site = site;
		// get returns null when the start tag has no name attribute.
		prop.setName(attrs.get("name"));
	}

	protected void leaf(String tag, String s)
	{
		switch (tag)
		{
			case "type": prop.setType(s); break;
			case "value": prop.setValue(s); break;
			case "unit": prop.setUnit(s);
		}
	}

	protected void end()
	{
		site.addProperty(prop);
	}

	private final EasNodeProperty prop = new EasNodeProperty();
	private final EasSiteNode site;
}
