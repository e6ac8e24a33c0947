/*
 * Root of the site XML parse: set as the parser's document handler, it hands each <site> element
 * to an EasSiteHandler.
 */
package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TParser;
import com.tridium.easdemo.xml.TStateHandler;

/**
 * Root handler of the site XML: a <db> element holding <site> elements.
 */
public class EasXMLHandler extends TStateHandler
{
	public EasXMLHandler(TParser parser)
	{
		super(parser);
	}

	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (tag.equals("site"))
		{
			pushHandler(new EasSiteHandler(this, attrs, loc));
		} else if (!tag.equals("db")) {
			// A <db> tag is passed over; any other tag stops the parse with this message.
			throw new Exception("Encountered tag <" + tag + ">");
		}
	}
}
