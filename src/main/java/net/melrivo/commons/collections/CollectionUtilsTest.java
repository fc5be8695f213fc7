/*
 * Checks that CollectionUtils.toCsv joins a collection's elements with commas and puts no space
 * after them.
 */
package net.melrivo.commons.collections;

import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * {@link net.melrivo.commons.collections.CollectionUtils} のテストクラス
 *
 */
public class CollectionUtilsTest extends TestCase
{

    /**
     * {@link net.melrivo.commons.collections.CollectionUtils#toCsv(java.util.Collection)} に対するテストケース
     */
    public void testToCsv()
    {
        Assert.assertEquals("a,b", CollectionUtils.toCsv(Arrays.asList(new String[] {"a", "b"})));
        // An empty raw list must give the empty string rather than null.
        Assert.assertEquals("", CollectionUtils.toCsv(new ArrayList()));
    }
}
