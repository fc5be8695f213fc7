package net.melrivo.commons.lang;

import java.util.Arrays;
import java.util.MissingResourceException;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * {@link net.melrivo.commons.lang.ExtendResourceBundle} のテストクラス
 *
 */
public class ExtendResourceBundleTest extends TestCase
{
    private ExtendResourceBundle resource =
        ExtendResourceBundle.getBundle("net.melrivo.commons.lang.ExtendResourceBundleTestBase");

    /**
     * {@link net.melrivo.commons.lang.ExtendResourceBundle#getString(String)} に対するテストケース
     */
    public void testGetString()
    {
        // A key only in the included bundle is found there; a key in both gives the base's value.
        Assert.assertEquals("included", resource.getString("only"));
        Assert.assertEquals("base", resource.getString("both"));
        try
        {
            resource.getString("none");
            Assert.fail();
        }
        catch (MissingResourceException e)
        {
        }
    }

    /**
     * getStringArray, getInt, getFloat に対するテストケース
     */
    public void testTypedValues()
    {
        Assert.assertTrue(Arrays.equals(new String[] {"a", "b"}, resource.getStringArray("list")));
        Assert.assertEquals(12, resource.getInt("number"));
        Assert.assertEquals(1.5F, resource.getFloat("ratio"), 0F);
    }
}
