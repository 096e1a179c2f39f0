/*
 * Static date helpers that read the current time and format it with the two shared patterns. They
 * also parse strings back to dates or epoch milliseconds, and move dates by days or to month
 * boundaries using Calendar in the default time zone. On parse failure the helpers that return a
 * String print a stack trace and return "", and getLongTime returns 0. stringToDate passes
 * ParseException to the caller.
 */
package com.gd.tcmmerchantclient.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

    /**
     * SimpleDateFormat keeps mutable state, so these shared instances must not be used by several
     * threads at once.
     */
    public static final SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Returns the number of days in the current month as text, e.g. "28" for February in a
     * non-leap year.
     */
    public static String getCurrentMonDay(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE,1);
        int monday = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        AppLog.i("TimeUtils", "monday:" + monday);
        return monday+"";
    }
    public static long getCurrentTimeInLong(){
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString(){
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat){
        return getTime(getCurrentTimeInLong(),dateFormat);
    }

    /**
     * Parses a yyyy-MM-dd date, adds num days (a negative num goes back) and formats the result.
     * Calendar rolls over month ends, so day 30 of a 31-day month plus 3 gives day 2 of the next
     * month.
     */
    public static String getDateAddDay(String date,int num){
        String result = "";
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            calendar.add(Calendar.DAY_OF_MONTH, num);
            result = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDateStr(Date time){
        return dateFormat.format(time);
    }

    /**
     * Compares only the month numbers of now and of the parsed start, not the years. If they
     * match, returns the current time as yyyy-MM-dd HH:mm. Otherwise it appends "-", the last day
     * of the start's month and " 23:59" to timeStart, e.g. "-30 23:59" for a 30-day month, so
     * timeStart is expected to have no day part.
     */
    public static String getEndMonthDay(String timeStart,SimpleDateFormat simpleDateFormat){
        String result = "";

        try {
            Calendar curr = new GregorianCalendar();
            int currMonth = curr.get(Calendar.MONTH) + 1;
            int currDay = curr.get(Calendar.DATE);
            curr.setTime(simpleDateFormat.parse(timeStart));
            int startMonth = curr.get(Calendar.MONTH)+1;
            if (currMonth==startMonth){
                result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            }else{
                result = timeStart+"-"+curr.getActualMaximum(Calendar.DAY_OF_MONTH)+" 23:59";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static long getLongTime(String str){
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        try {
            time = sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取输入日期的月初
     * @param date
     * @return
     */
    public static Date getMonthBegin(Date date) {
        Calendar cale;
        cale = Calendar.getInstance();
        cale.setTime(date);
        // Adds 1 minus the day, e.g. day 17 moves back 16 days to day 1; the time of day is kept.
        cale.add(Calendar.DATE, 1 - cale.get(Calendar.DATE));
        return cale.getTime();
    }

    /**
     * 得到输入日期的月尾
     * @param date
     * @return
     */
    public static Date getMonthEnd(Date date) {
        Calendar cale;
        cale=Calendar.getInstance();
        cale.setTime(date);
        cale.add(Calendar.MONTH, 1);
        // After one month is added, subtracting the new day number lands on the last day of the
        // original month: day 15 becomes day 15 of the next month, then 15 days back. Clamping
        // keeps this right, so day 31 becomes day 28 of a 28-day month, then 28 days back gives
        // day 31.
        cale.add(Calendar.DATE, -cale.get(Calendar.DATE));
        return cale.getTime();

    }
    public static String getTime(long timemillis){
        return getTime(timemillis,dateTimeFormat);
    }

    public static String getTime(long timemillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timemillis));
    }

    public static String getToday(){
        return dateFormat.format(new Date());
    }

    public static String getYesterDay(){
        Date date=new Date();
        // 24*60*60*1000 = 86,400,000 ms, one day.
        return dateFormat.format(new Date(date.getTime()-24*60*60*1000));
    }

    public static Date stringToDate(String time) throws ParseException{
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }
}
