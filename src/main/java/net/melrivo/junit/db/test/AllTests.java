/*
 * Gathers the collection-utility test case and the suites of the lang, db, db.data and db.excel
 * packages into one JUnit 3 suite, so running it runs every nested suite's tests in the order they
 * are added.
 */
package net.melrivo.junit.db.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for net.melrivo.junit.db.test");
        //$JUnit-BEGIN$
        suite.addTestSuite(net.melrivo.commons.collections.CollectionUtilsTest.class);
        suite.addTest(net.melrivo.commons.lang.AllTests.suite());
        suite.addTest(net.melrivo.junit.db.AllTests.suite());
        suite.addTest(net.melrivo.junit.db.data.AllTests.suite());
        suite.addTest(net.melrivo.junit.db.excel.AllTests.suite());
        //$JUnit-END$
        return suite;
    }
}
