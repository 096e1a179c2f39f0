package com.gd.tcmmerchantclient.entity;

/**
 * Year and month pairs are text. Nothing here checks that the first pair is not later than the
 * current one.
 */
public class CurrentMonth {

    /**
     * firstMonth 当前用户 最早的月份
     */
    public String firstMonth;
    /**
     * firstYear 当前用户 最早的年份
     */
    public String firstYear;

    /**
     * month 当前用户 月份
     */
    public String month;
    /**
     * year 当前用户 年份
     */
    public String year;
}
