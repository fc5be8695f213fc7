/*
 * Extends commons-lang NumberUtils with integer checks for strings and for doubles.
 */
package net.melrivo.commons.lang;

/**
 * 数値に関する汎用クラス
 *
 */
public class NumberUtils extends org.apache.commons.lang.math.NumberUtils
{
    /**
     * 文字列が数値であり、かつ小数点を持たない値であるか否かを判定する
     *
     * @param val 文字列
     * @return 数値である場合真
     */
    public static boolean isInteger(String val)
    {
        if (!isNumber(val))
        {
            return false;
        }
        // A string such as "10.0" passes isNumber but is rejected here, because this check looks
        // for a dot and not at the value.
        if (val.indexOf('.') >= 0)
        {
            return false;
        }
        return true;
    }
    
    /**
     * 値が小数部を持たない整数値であるか否かを判定する
     *
     * @param val 値
     * @return 整数値である場合真
     */
    public static boolean isInteger(double val)
    {
        // x % 1 is the fractional part, so 1.0 gives 0 and 1.1 gives about 0.1.
        if (val % 1 == 0)
        {
            return true;
        }
        return false;
    }
}
