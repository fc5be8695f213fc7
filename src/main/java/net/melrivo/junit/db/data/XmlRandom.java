/*
 * Declares the element name "random" and its type and length attribute keys.
 */
package net.melrivo.junit.db.data;

public class XmlRandom {

  public static final String NAME = "random";

  private static final String ATTR_TYPE   = "type";
  private static final String ATTR_LENGTH   = "length";

}
