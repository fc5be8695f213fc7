/*
 * Groups the number, date and resource-bundle test classes of this package into one JUnit 3 suite,
 * so calling suite() runs all three.
 */
package net.melrivo.commons.lang;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests
{

    public static Test suite()
    {
        TestSuite suite = new TestSuite("Test for net.melrivo.commons.lang");
        //$JUnit-BEGIN$
        suite.addTestSuite(NumberUtilsTest.class);
        suite.addTestSuite(DateUtilsTest.class);
        suite.addTestSuite(ExtendResourceBundleTest.class);
        //$JUnit-END$
        return suite;
    }

}
