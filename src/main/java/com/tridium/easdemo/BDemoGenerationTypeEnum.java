package com.tridium.easdemo;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDemoGenerationTypeEnum is what the demo data generation writes: histories and configuration, or configuration alone.
 */
public final class BDemoGenerationTypeEnum
  extends BFrozenEnum
{
  public static final BDemoGenerationTypeEnum historiesAndConfiguration = new BDemoGenerationTypeEnum(0);
  public static final BDemoGenerationTypeEnum configuration = new BDemoGenerationTypeEnum(1);

  private BDemoGenerationTypeEnum(int ordinal) { super(ordinal); }

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////

  /**  Get the type. */
  public Type getType() { return TYPE; }

  /** The Enum Type. */
  public static final Type TYPE = Sys.loadType(BDemoGenerationTypeEnum.class);
}
