package net.melrivo.commons.lang;

import java.util.Calendar;
import java.util.Date;

/**
 * 日付に関する汎用クラス
 *
 */
public class DateUtils extends org.apache.commons.lang.time.DateUtils
{
    /**
     * 年月日から日付を作成する
     *
     * @param year 年
     * @param month 月(1 から 12)
     * @param day 日
     * @return 日付
     */
    public static Date parse(int year, int month, int day)
    {
        return parse(year, month, day, 0, 0, 0);
    }

    /**
     * 年月日時分秒から日付を作成する
     *
     * @param year 年
     * @param month 月(1 から 12)
     * @param day 日
     * @param hour 時
     * @param minute 分
     * @param second 秒
     * @return 日付
     */
    public static Date parse(int year, int month, int day, int hour, int minute, int second)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    /**
     * java.sql.Date に変換する
     *
     * @param date 日付
     * @return java.sql.Date
     */
    public static java.sql.Date toSqlDate(Date date)
    {
        return new java.sql.Date(date.getTime());
    }

    /**
     * 年を返す
     *
     * @param date 日付
     * @return 年
     */
    public static int getYear(Date date)
    {
        return get(date, Calendar.YEAR);
    }

    /**
     * 月を返す
     *
     * @param date 日付
     * @return 月(1 から 12)
     */
    public static int getMonth(Date date)
    {
        return get(date, Calendar.MONTH) + 1;
    }

    /**
     * 日を返す
     *
     * @param date 日付
     * @return 日
     */
    public static int getDay(Date date)
    {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    private static int get(Date date, int field)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
