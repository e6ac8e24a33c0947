package com.tridium.easdemo.xml;

import java.io.PrintWriter;

/**
 * One recorded problem: severity 0 warning, 1 error, 2 fatal. The place is taken as text when
 * the record is made, since the parser reuses its TLocation.
 */
public class ErrorRecord
{
  public ErrorRecord(int severity, TXmlException ex)
  {
    this(severity, ex.getMessage(), ex.getLocation(), null);
  }

  public ErrorRecord(int severity, String message, TLocation loc, Exception ex)
  {
    this.severity = severity;
    this.message = ex == null ? message : message + " (" + ex + ")";
    place = loc == null ? "-" : loc.toString();
  }

  public int getSeverity()
  {
    return severity;
  }

  /**
   * Writes one line, for example "2 file:/a.xml:3:7 bad tag".
   */
  public void dump(PrintWriter out)
  {
    out.println(severity + " " + place + " " + message);
  }

  private final int severity;
  private final String message, place;
}
