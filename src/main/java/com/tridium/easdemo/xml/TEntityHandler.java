/*
 * Resolves an external entity reference; THandlerBase returns the system ID unchanged.
 */
package com.tridium.easdemo.xml;

public interface TEntityHandler
{
  String resolveEntity(String name, String publicId, String systemId, TLocation loc);
}
