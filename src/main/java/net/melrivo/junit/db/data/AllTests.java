package net.melrivo.junit.db.data;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * data パッケージのテストスィート.
 */
public class AllTests {

  /**
   * data パッケージのテスト実行.
   * @return Test
   */
  public static Test suite() {
    // Each test class of this package must be added here.
    TestSuite suite = new TestSuite("Test for net.melrivo.junit.db.data");
    //$JUnit-BEGIN$
    suite.addTestSuite(ColumnDataTest.class);
    suite.addTestSuite(XmlCharTest.class);
    //$JUnit-END$
    return suite;
  }

}
