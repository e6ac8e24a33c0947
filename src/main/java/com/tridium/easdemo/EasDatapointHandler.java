package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <datapoint> element of a site into a datapoint node under that site. A <meterId> names
 * a meter already read, so meters must come before the datapoints that use them.
 */
public class EasDatapointHandler extends TStateHandler
{
	public EasDatapointHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent);
		dp = new EasDPNode(Integer.parseInt(attrs.get("handle")));
		dp.setParentSite(site);
		site.addChild(dp);
	}

	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (!TAGS.contains(tag))
			throw new Exception("Encountered tag <" + tag + ">");
		state = tag;
	}

	public void endElement(String tag, TLocation loc) throws Exception
	{
		if (tag.equals("datapoint"))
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
			case "id": dp.setId(Integer.parseInt(s)); break;
			case "name": dp.setName(s); break;
			case "description": dp.setDescription(s); break;
			case "type": dp.setRcType(s); break;
			case "subtype": dp.setRcSubType(s); break;
			case "main": dp.setIsMain(Boolean.parseBoolean(s)); break;
			case "floorareaUnit": dp.setFUnit(s); break;
			case "floorareaValue": dp.setFValue(Integer.parseInt(s)); break;
			case "meterId": dp.setParentMeter(EasMeterNode.getMeter(Integer.parseInt(s)));
		}
	}

	private static final List<String> TAGS = List.of("id", "name", "description", "type", "subtype",
		"main", "floorareaUnit", "floorareaValue", "meterId");

	private final EasDPNode dp;

	/**
	 * The leaf element being read, or null.
	 */
	private String state;
}
