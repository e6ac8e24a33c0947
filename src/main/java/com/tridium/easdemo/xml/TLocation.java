package com.tridium.easdemo.xml;

/**
 * A place in a document: system ID, line and column (-1 when unknown).
 */
public class TLocation
{
  /**
   * The public ID is not kept; places are named by system ID.
   */
  public void set(String publicId, String systemId, int line, int column)
  {
    this.systemId = systemId;
    set(line, column);
  }

  public void set(int line, int column)
  {
    this.line = line;
    this.column = column;
  }

  public String getSystemId()
  {
    return systemId;
  }

  public void setSystemId(String systemId)
  {
    this.systemId = systemId;
  }

  public int getLine()
  {
    return line;
  }

  public int getColumn()
  {
    return column;
  }

  public String toString()
  {
    return systemId + ":" + line + ":" + column;
  }

  private String systemId;
  private int line = -1, column = -1;
}
