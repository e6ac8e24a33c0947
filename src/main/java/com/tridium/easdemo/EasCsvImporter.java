package com.tridium.easdemo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a comma-separated file from the working directory one line at a time.
 */
public class EasCsvImporter
{
  public EasCsvImporter(String fileName)
  {
    this.fileName = fileName;
  }

  /**
   * Opens the file; a missing file throws.
   */
  public void open() throws IOException
  {
    reader = new BufferedReader(new FileReader(fileName));
  }

  /**
   * Moves to the next line, and returns false when there is none.
   */
  public boolean next() throws IOException
  {
    String line = reader.readLine();
    if (line == null) return false;
    tokens = line.split(",", -1);
    return true;
  }

  /**
   * Returns field i of the current line, 0 for the first.
   */
  public String getToken(int i)
  {
    return tokens[i];
  }

  public void close() throws IOException
  {
    reader.close();
  }

  private String fileName;
  private BufferedReader reader;
  private String[] tokens;
}
