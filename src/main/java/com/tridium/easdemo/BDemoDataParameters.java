package com.tridium.easdemo;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDemoDataParameters is a struct holding the parameters for generating
 * demo data: what to generate and the range of years to cover.
 */
public class BDemoDataParameters
  extends BStruct
{
  /*- what to generate - histories, configuration -*/
  public static final Property generate = newProperty(0, BDemoGenerationTypeEnum.historiesAndConfiguration, null);
  public BDemoGenerationTypeEnum getGenerate() { return (BDemoGenerationTypeEnum)get(generate); }
  public void setGenerate(BDemoGenerationTypeEnum x) { set(generate, x, null); }
  
  /**
   * The default range is 2005 through 2006; the setters store any int.
   */
  public static final Property startYear = newProperty(0, 2005, null);
  public int getStartYear() { return getInt(startYear); }
  public void setStartYear(int x) { setInt(startYear, x, null); }
  
  public static final Property endYear = newProperty(0, 2006, null);
  public int getEndYear() { return getInt(endYear); }
  public void setEndYear(int x) { setInt(endYear, x, null); }
  
///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////
  
  /**  Get the type. */
  public Type getType() { return TYPE; }
  
  /** The Struct Type. */
  public static final Type TYPE = Sys.loadType(BDemoDataParameters.class);
}
