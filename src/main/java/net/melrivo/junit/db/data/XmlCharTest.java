/*
 * Checks that XmlChar takes its value from the "value" entry of an attribute map.
 */
package net.melrivo.junit.db.data;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test.
 */
public class XmlCharTest extends TestCase {

  /**
   * value 属性の値を持ち, value 属性がなければ拒否する.
   */
  public void testValue() {
    Map attribute = new HashMap();
    attribute.put("value", "abc");
    Assert.assertEquals("abc", new XmlChar(attribute).getValue());
    try {
      // Only the exception's return passes; reaching fail means a map without "value" was
      // accepted.
      new XmlChar(new HashMap());
    } catch (IllegalArgumentException e) {
      return;
    }
    Assert.fail();
  }

}
