package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <property> element of a site; the property is added to the site at </property>.
 */
public class EasNodePropertyHandler extends TStateHandler
{
	public EasNodePropertyHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent);
		this.site = site;
		prop.setName(attrs.get("name"));
	}

	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (!TAGS.contains(tag))
			throw new Exception("Encountered tag <" + tag + ">");
		state = tag;
	}

	public void endElement(String tag, TLocation loc) throws Exception
	{
		if (tag.equals("property"))
		{
			site.addProperty(prop);
			popHandler(loc);
		}
		state = null;
	}

	public void characters(char[] ch, int start, int count, TLocation loc) throws Exception
	{
		// A null state is text outside the leaf elements, such as whitespace between tags.
		if (state == null)
			return;
		String s = new String(ch, start, count);
		switch (state)
		{
			case "type": prop.setType(s); break;
			case "value": prop.setValue(s); break;
			case "unit": prop.setUnit(s);
		}
	}

	private static final List<String> TAGS = List.of("type", "value", "unit");

	private final EasNodeProperty prop = new EasNodeProperty();
	private final EasSiteNode site;

	/**
	 * The leaf element being read, or null.
	 */
	private String state;
}
