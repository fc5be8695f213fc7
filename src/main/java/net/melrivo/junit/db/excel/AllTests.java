/*
 * Builds the JUnit 3 suite for this package with ExcelReaderTest as its only test case, so other
 * suites can nest it.
 */
package net.melrivo.junit.db.excel;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for net.melrivo.junit.db.excel");
        //$JUnit-BEGIN$
        suite.addTestSuite(net.melrivo.junit.db.excel.ExcelReaderTest.class);
        //$JUnit-END$
        return suite;
    }
}
