/*
 * Checks DateUtils by building dates from numeric fields, then comparing either their formatted
 * text or the fields read back with the input values.
 */
package net.melrivo.commons.lang;

import java.text.SimpleDateFormat;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * {@link net.melrivo.commons.lang.DateUtils} のテストクラス
 *
 */
public class DateUtilsTest extends TestCase
{

    /**
     * {@link net.melrivo.commons.lang.DateUtils#parse(int, int, int)} に対するテストケース
     */
    public void testParse()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        
        // MM is the 1-based month, so parse(2004, 12, 24) must give December 24 to format as
        // "2004/12/24".
        Assert.assertEquals("2004/12/24", dateFormat.format(DateUtils.parse(2004, 12, 24)));
    }

    /**
     * {@link net.melrivo.commons.lang.DateUtils#parse(int, int, int, int, int, int)} に対するテストケース
     */
    public void testParse2()
    {
        // hh prints the 1-12 clock hour, which for hour 10 is "10" and so matches the expected
        // text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        
        Assert.assertEquals("2004/12/24 10:20:30", dateFormat.format(DateUtils.parse(2004, 12, 24, 10, 20, 30)));
    }

    /**
     * getYear, getMonth (1-based), getDay に対するテストケース
     */
    public void testGetFields()
    {
        java.util.Date date = DateUtils.parse(2004, 12, 24);
        Assert.assertEquals(2004, DateUtils.getYear(date));
        // The expected value is 12, not 11, so getMonth must return the 1-based month for
        // December.
        Assert.assertEquals(12, DateUtils.getMonth(date));
        Assert.assertEquals(24, DateUtils.getDay(date));
    }

}
