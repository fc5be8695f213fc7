/*
 * Looks up string properties across an ordered list of resource bundles: a base bundle, plus any
 * bundles named in its comma-separated "include" key. getString tries each bundle in the order it
 * was added and returns the first value found, so the base bundle wins over its includes and
 * earlier includes win over later ones. Typed getters build on getString.
 */
package net.melrivo.commons.lang;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ExtendResourceBundle
{
    private ArrayList resourceBundleList = new ArrayList();

    public static ExtendResourceBundle getBundle(String baseName)
    {

        ExtendResourceBundle resource = new ExtendResourceBundle();
        resource.addResourceBundle(ResourceBundle.getBundle(baseName));
        try
        {
            // This runs while the list holds only the base bundle, so only the base can name
            // includes, and includes listed inside included bundles are never followed.
            String[] include = resource.getStringArray("include");
            for (int i = 0; i < include.length; i++)
            {
                resource.addResourceBundle(ResourceBundle.getBundle(include[i]));
            }
            return resource;
        }
        catch (MissingResourceException e)
        {
            // Reached when the base has no include key, or when a named bundle cannot be found;
            // bundles added before that point stay in use.
            return resource;
        }
    }
    
    private ExtendResourceBundle()
    {
    }

    private void addResourceBundle(ResourceBundle resourceBundle)
    {
        resourceBundleList.add(resourceBundle);
    }

    public String getString(String key)
    {
        for (Iterator it = resourceBundleList.iterator(); it.hasNext();)
        {
            ResourceBundle resource = (ResourceBundle) it.next();
            try
            {
                return resource.getString(key);
            }
            catch (MissingResourceException e)
            {
            }
        }
        throw new MissingResourceException("Can't find resource:" + key, getClass().getName(), key);
    }

    public String[] getStringArray(String key)
    {
        String val = getString(key);
        if (val == null || val.length() == 0)
        {
            return new String[0];
        }
        // Splits and trims each entry, so "a, b" becomes ["a", "b"].
        String[] list = val.split(",");
        for (int i = 0; i < list.length; i++)
        {
            list[i] = list[i].trim();
        }
        return list;
    }

    public float getFloat(String key)
    {
        // A missing key throws MissingResourceException, and text that is not a number throws
        // NumberFormatException.
        return Float.parseFloat(getString(key));
    }

    public int getInt(String key)
    {
        return Integer.parseInt(getString(key));
    }

}
