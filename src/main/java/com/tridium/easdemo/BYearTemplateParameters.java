package com.tridium.easdemo;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BYearTemplateParameters is a struct holding the parameters
 * to produce templated data for an entire year.
 */
public class BYearTemplateParameters
  extends BStruct
{
  /*- year of data created -*/
  public static final Property newYear = newProperty(0, 2007, null);
  /**
   * newYear is a plain int, while modelYear can only hold a BYearEnum value.
   */
  public int getNewYear() { return getInt(newYear); }
  public void setNewYear(int x) { setInt(newYear, x, null); }
  
  /*- year of data used for modeling -*/
  public static final Property modelYear = newProperty(0, BYearEnum.y2005, null);
  public BYearEnum getModelYear() { return (BYearEnum)get(modelYear); }
  public void setModelYear(BYearEnum x) { set(modelYear, x, null); }
  
  /*- type of data in a year -*/
  public static final Property dataType = newProperty(0, BDemoYearDataTypeEnum.normal, null);
  public BDemoYearDataTypeEnum getDataType() { return (BDemoYearDataTypeEnum)get(dataType); }
  public void setDataType(BDemoYearDataTypeEnum x) { set(dataType, x, null); }
  
///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////
  
  /**  Get the type. */
  public Type getType() { return TYPE; }
  
  /** The Struct Type. */
  public static final Type TYPE = Sys.loadType(BYearTemplateParameters.class);
}
