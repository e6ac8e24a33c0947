package com.tridium.easdemo;

import com.tridium.eas.api.RcSubtype;
import com.tridium.eas.api.RcType;

import java.util.Hashtable;

/**
 * Resource types and subtypes by the description that the nodes' XML carries.
 */
public class EasDemoConst
{
	public static final Hashtable RC_TYPES = new Hashtable();
	public static final Hashtable RC_SUBTYPES = new Hashtable();

	static
	{
		// Codes run from 1 in the order listed.
		String[] types = {"Electric", "Gas", "Temperature"};
		String[] subtypes = {"Consumption", "Demand", "Temperature"};
		for (int i = 0; i < types.length; i++)
			RC_TYPES.put(types[i], new RcType(i + 1, types[i]));
		for (int i = 0; i < subtypes.length; i++)
			RC_SUBTYPES.put(subtypes[i], new RcSubtype(i + 1, subtypes[i]));
	}
}
