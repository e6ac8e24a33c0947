package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <meter> element of a site into a meter node under that site.
 */
public class EasMeterHandler extends TStateHandler
{
	public EasMeterHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent);
		meter = new EasMeterNode(Integer.parseInt(attrs.get("handle")));
		meter.setParent(site);
		site.addChild(meter);
	}

	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (!TAGS.contains(tag))
			throw new Exception("Encountered tag <" + tag + ">");
		state = tag;
	}

	public void endElement(String tag, TLocation loc) throws Exception
	{
		if (tag.equals("meter"))
			popHandler(loc);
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
			case "id": meter.setId(Integer.parseInt(s)); break;
			case "name": meter.setName(s); break;
			case "description": meter.setDescription(s); break;
			case "rctype": meter.setRcType(s); break;
			case "main": meter.setIsMain(Boolean.parseBoolean(s)); break;
			case "floorareaUnit": meter.setFUnit(s); break;
			case "floorareaValue": meter.setFValue(s);
		}
	}

	private static final List<String> TAGS =
		List.of("id", "name", "description", "rctype", "main", "floorareaUnit", "floorareaValue");

	private final EasMeterNode meter;

	/**
	 * The leaf element being read, or null.
	 */
	private String state;
}
