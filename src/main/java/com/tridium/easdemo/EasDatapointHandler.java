package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Reads a <datapoint> element of a site into a datapoint node under that site. A <meterId> names
 * a meter already read, so meters must come before the datapoints that use them.
 */
public class EasDatapointHandler extends EasLeafHandler
{
	public EasDatapointHandler(TStateHandler parent, TAttributeList attrs, TLocation loc, EasSiteNode site)
	{
		super(parent, "datapoint", List.of("id", "name", "description", "type", "subtype",
			"main", "floorareaUnit", "floorareaValue", "meterId"));
		dp = new EasDPNode(Integer.parseInt(attrs.get("handle")));
		dp.setParentSite(site);
		site.addChild(dp);
	}

	protected void leaf(String tag, String s)
	{
		switch (tag)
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

	private final EasDPNode dp;
}
