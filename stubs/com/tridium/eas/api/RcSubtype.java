// Stand-in for the EAS service's RcSubtype: a code and its description.
package com.tridium.eas.api;

public class RcSubtype
{
  public RcSubtype(int code, String description) { this.code = code; this.description = description; }
  public int getCode() { return code; }
  public String getDescription() { return description; }

  private final int code;
  private final String description;
}
