/*
 * Turns one <meter> element into a meter node. The constructor builds the node from the handle
 * attribute and attaches it to the site at once, and then each leaf element's text sets one field
 * as EasLeafHandler passes it in.
 */
package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <meter> element of a site into a meter node under that site.
 */
public class EasMeterHandler extends EasLeafHandler
{
	public EasMeterHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent, "meter",
			List.of("id", "name", "description", "rctype", "main", "floorareaUnit", "floorareaValue"));
		// A missing handle attribute makes get return null, and Integer.parseInt then throws,
		// which ends the parse.
		meter = new EasMeterNode(Integer.parseInt(attrs.get("handle")));
		meter.setParent(site);
		site.addChild(meter);
	}

	protected void leaf(String tag, String s)
	{
		switch (tag)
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

	private final EasMeterNode meter;
}
