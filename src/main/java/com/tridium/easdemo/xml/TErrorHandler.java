/*
 * Receives warnings and fatal errors; THandlerBase ignores warnings and throws on fatal errors.
 */
package com.tridium.easdemo.xml;

public interface TErrorHandler
{
  void warning(String message, TLocation loc) throws Exception;

  void fatalError(String message, TLocation loc) throws Exception;
}
