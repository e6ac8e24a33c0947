// Stand-in for the EAS service's RcType: a code and its description.
package com.tridium.eas.api;

public class RcType
{
  public RcType(int code, String description) { this.code = code; this.description = description; }
  public int getCode() { return code; }
  public String getDescription() { return description; }

  private final int code;
  private final String description;
}
