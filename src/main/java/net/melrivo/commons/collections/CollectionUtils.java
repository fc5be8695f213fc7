/*
 * Joins a collection's elements with commas, and gives an empty string for a null or empty
 * collection.
 */
package net.melrivo.commons.collections;

import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils extends org.apache.commons.collections.CollectionUtils
{
    public static String toCsv(Collection list)
    {
        if (list == null || list.size() == 0)
        {
            return "";
        }
        String csv = "";
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            csv += it.next() + ",";
        }
        // Cuts the trailing comma, so [a, b] builds "a,b," and returns "a,b".
        return csv.substring(0, csv.length() - 1);
    }

}
