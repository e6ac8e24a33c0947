package com.tridium.easdemo;

import com.tridium.easdemo.xml.TAttributeList;
import com.tridium.easdemo.xml.TLocation;
import com.tridium.easdemo.xml.TStateHandler;

import java.util.List;

/**
 * Handles an element whose children are leaf elements with text: a leaf's start tag sets the
 * state, its text goes to leaf(), and the element's own end tag pops the handler. Any other tag
 * aborts the parse.
 */
public abstract class EasLeafHandler extends TStateHandler
{
	public EasLeafHandler(TStateHandler parent, String tag, List<String> leaves)
	{
		super(parent);
		this.tag = tag;
		this.leaves = leaves;
	}

	public void startElement(String tag, TAttributeList attrs, TLocation loc) throws Exception
	{
		if (!leaves.contains(tag))
			throw new Exception("Encountered tag <" + tag + ">");
		state = tag;
	}

	public void endElement(String tag, TLocation loc) throws Exception
	{
		if (tag.equals(this.tag))
		{
			end();
			popHandler(loc);
		}
		state = null;
	}

	public void characters(char[] ch, int start, int count, TLocation loc) throws Exception
	{
		// A null state is text outside the leaf elements, such as whitespace between tags.
		if (state != null)
			leaf(state, new String(ch, start, count));
	}

	/**
	 * Takes the text of the leaf element named tag.
	 */
	protected abstract void leaf(String tag, String text);

	/**
	 * Runs at the element's end tag, before control returns to the parent.
	 */
	protected void end()
	{
	}

	private final String tag;
	private final List<String> leaves;

	/**
	 * The leaf element being read, or null.
	 */
	private String state;
}
