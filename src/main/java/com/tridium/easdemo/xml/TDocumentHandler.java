/*
 * Callbacks the parser makes while reading a document, each given the current place; any of them
 * may throw to stop the parse.
 */
package com.tridium.easdemo.xml;

/**
 * Receives the parser's document events.
 */
public interface TDocumentHandler
{
  void startDocument(TLocation loc) throws Exception;

  void endDocument(TLocation loc) throws Exception;

  void startElement(String name, TAttributeList attrs, TLocation loc) throws Exception;

  void endElement(String name, TLocation loc) throws Exception;

  void characters(char ch[], int start, int length, TLocation loc) throws Exception;

  void processingInstruction(String target, String data, TLocation loc) throws Exception;
}
