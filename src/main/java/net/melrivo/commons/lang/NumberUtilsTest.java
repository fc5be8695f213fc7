/*
 * Checks both isInteger overloads with one whole and one fractional value, plus a non-numeric
 * string for the String form.
 */
package net.melrivo.commons.lang;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * {@link net.melrivo.commons.lang.NumberUtils} のテストクラス
 *
 */
public class NumberUtilsTest extends TestCase
{

    /**
     * {@link net.melrivo.commons.lang.NumberUtils#isInteger(double)} に対するテストケース
     */
    public void testIsIntegerDouble()
    {
        Assert.assertTrue(NumberUtils.isInteger(1D));
        Assert.assertFalse(NumberUtils.isInteger(1.1));
    }

    /**
     * {@link net.melrivo.commons.lang.NumberUtils#isInteger(String)} に対するテストケース
     */
    public void testIsIntegerString()
    {
        Assert.assertTrue(NumberUtils.isInteger("10"));
        // This is expected to be false even though the value is whole, because the String form
        // rejects any decimal point.
        Assert.assertFalse(NumberUtils.isInteger("10.0"));
        Assert.assertFalse(NumberUtils.isInteger("abc"));
    }
}
