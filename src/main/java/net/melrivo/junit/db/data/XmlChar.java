/*
 * Holds the value attribute of a char element. The constructor rejects attribute maps that lack
 * one.
 */
package net.melrivo.junit.db.data;

import java.util.Map;

public class XmlChar {

  public static final String NAME = "char";

  String value;

  public XmlChar(Map attribute) {
    if (!attribute.containsKey("value")) {
      throw new IllegalArgumentException("<char/> must has value attribute");
    }
    value = (String) attribute.get("value");
  }

  public Object getValue() {
    return value;
  }

}
