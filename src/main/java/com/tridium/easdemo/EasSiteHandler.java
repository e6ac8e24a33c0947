package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

/**
 * EasSiteHandler handles site elements parsed out of the XML SQL file and
 * constructs the site objects of the network model tree.
 *
 */
public class EasSiteHandler extends TStateHandler
{

	/**
	 * EasSiteHandler constructor.
	 * 
	 * @param	parent	the stateHandler at the next level higher
	 * @param	attrs	the list of attributes for this element
	 * @param	loc		the location of the tag in the XML file
	 */
	public EasSiteHandler(TStateHandler parent, TAttributeList attrs, TLocation loc)
	{
		super(parent);
		// The site is created as the <site> tag opens, so it exists before any nested property,
		// meter or datapoint handler receives it.
		createSite(attrs, loc);
	}

	/**
	 * Creates the site object in the network model tree.
	 * 
	 * @param	attrs	list of the attributes of this XML tag
	 * @param 	loc		location of this XML tag
	 */
	public void createSite(TAttributeList attrs, TLocation loc)
	{
		// The handle attribute is required, and text that is not an integer throws
		// NumberFormatException.
		siteNode = new EasSiteNode(Integer.parseInt(attrs.get("handle")));
		siteNode.setParent(EasNode.ROOT_NODE);
		// Parsed sites always hang directly under ROOT_NODE.
		EasNode.ROOT_NODE.addChild(siteNode);
	}
	
	/**
	 * Handles all the start elements found under the site element.
	 * 
	 * @param tag	the name of the XML tag that this element is
	 * @param attrs	the list of attributes of this tag
	 * @param loc	the location of the tag in the XML file
	 */
	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (tag.equals("id"))
		{
			state = ID;
		} else if (tag.equals("name")) {
			state = NAME;
		} else if (tag.equals("property")) {
			// Nested elements are passed to their own handlers, with this site as their parent.
			pushHandler(new EasNodePropertyHandler(this, attrs, loc, siteNode));
		} else if (tag.equals("meter")) {
			pushHandler(new EasMeterHandler(this, attrs, loc, siteNode));
		} else if (tag.equals("datapoint")) {
			pushHandler(new EasDatapointHandler(this, attrs, loc, siteNode));
		} else {
			// Any other tag aborts the parse.
			throw new Exception("Encountered tag <" + tag + ">");
		}
	}
	
	/**
	 * Handle the end of all elements. 
	 * 
	 * @post	state has been reset to IGNORE state
	 */
	public void endElement(String tag, TLocation loc) throws Exception
	{
		// Only the closing site tag returns control to the outer handler; other closing tags only
		// reset the state.
		if (tag.equals("site"))
		{
			popHandler(loc);
		}
		state = IGNORE;
	}
	
	/**
	 * Handles the data between the start and end elements of all tags.
	 * 
	 * @param 	ch	character array with the data within the element
	 * @param	start	integer offset into ch for start of this data
	 * @param	count	the number of characters in ch that need to be read
	 * @param	loc	the location of the string in the XML file 
	 */
	public void characters(char[] ch, int start, int count, TLocation loc) throws Exception
	{
		switch(state)
		{
			case IGNORE:
				// Text outside <id> and <name>, such as whitespace between tags, is ignored.
				return;
			case ID:
				// Integer.parseInt does not trim, so the id text must be bare digits.
				siteNode.setId(Integer.parseInt(new String(ch, start, count)));
				break;
			case NAME:
				siteNode.setName(new String(ch, start, count));
				break;
			default:
				throw new IllegalStateException("Bad state");
		}
	}

	/**
	 * Handles any setup instructions encountered in the XML file such as
	 * character encoding and version of the DTD used.
	 * 
	 * @param 	target	name of the processing instruction class.
	 * @param	data	string of the data to be processing.
	 * @param	loc	location within the XML file of the processing instruction.
	 */
	public void processingInstruction(String target, String data, TLocation loc) throws Exception
	{
	}

	/**
	 * EasNodes object of type SITE
	 */
	private EasSiteNode siteNode;
	
	/**
	 * Define the possible handler states.
	 */
	private static final int IGNORE = 0;
	private static final int ID = 1;
	private static final int NAME = 2;
	
	/**
	 * current handler state.
	 */
	private int state = IGNORE;

}
