package com.tridium.easdemo.xml;

/**
 * An XML error at a place. The place is copied, since the parser reuses its TLocation.
 */
public class TXmlException extends Exception
{
  public TXmlException(String message, TLocation loc)
  {
    super(message);
    if (loc != null)
      this.loc.set(null, loc.getSystemId(), loc.getLine(), loc.getColumn());
  }

  public TLocation getLocation()
  {
    return loc;
  }

  private final TLocation loc = new TLocation();
}
