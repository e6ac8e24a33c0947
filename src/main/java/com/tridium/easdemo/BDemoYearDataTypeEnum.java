package com.tridium.easdemo;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDemoYearDataTypeEnum is the kind of data in a templated year: normal, or with the schedule starting too early.
 */
public final class BDemoYearDataTypeEnum
  extends BFrozenEnum
{
  public static final BDemoYearDataTypeEnum normal = new BDemoYearDataTypeEnum(0);
  public static final BDemoYearDataTypeEnum faultyEarlySchedule = new BDemoYearDataTypeEnum(1);

  private BDemoYearDataTypeEnum(int ordinal) { super(ordinal); }

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////

  /**  Get the type. */
  public Type getType() { return TYPE; }

  /** The Enum Type. */
  public static final Type TYPE = Sys.loadType(BDemoYearDataTypeEnum.class);
}
