/*
 * Groups the TestDataManager and DBTestCase test classes of this package into one JUnit 3 suite.
 */
package net.melrivo.junit.db;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests
{

    public static Test suite()
    {
        TestSuite suite = new TestSuite("Test for net.melrivo.junit.db");
        //$JUnit-BEGIN$
        suite.addTestSuite(TestDataManagerTest.class);
        suite.addTestSuite(DBTestCaseTest.class);
        //$JUnit-END$
        return suite;
    }

}
