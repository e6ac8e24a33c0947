package com.tridium.easdemo;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BYearEnum lists the model years whose files ship; the ordinal is the year.
 */
public final class BYearEnum
  extends BFrozenEnum
{
  public static final BYearEnum y2005 = new BYearEnum(2005);

  private BYearEnum(int ordinal) { super(ordinal); }

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////

  /**  Get the type. */
  public Type getType() { return TYPE; }

  /** The Enum Type. */
  public static final Type TYPE = Sys.loadType(BYearEnum.class);
}
