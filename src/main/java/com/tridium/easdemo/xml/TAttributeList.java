package com.tridium.easdemo.xml;

import java.util.HashMap;

/**
 * The attributes of one start tag, by name.
 */
public class TAttributeList
{
  public void reset()
  {
    map.clear();
  }

  public void add(String name, String value)
  {
    map.put(name, value);
  }

  /**
   * Returns the attribute's value, or null when the tag has no such attribute.
   */
  public String get(String name)
  {
    return map.get(name);
  }

  private final HashMap<String, String> map = new HashMap<>();
}
