/*
 * Mixes summary values with a self-typed child list, so one instance can hold nested instances of
 * the same class to any depth.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class ZhangBenBean {

    public String labelValue;
    public String month;
    public String year;
    public String expend;
    public String realExpend;
    public String spare;
    public String averageDaily;
    public String orderInfo;
    public String yearValue;
    public String labelName;
    public CurrentMonth obj;
    public String op_flag;
    public ArrayList<String> monthValues;
    /**
     * Starts as an empty list, so iterating it on a new instance is safe from null; assigning null
     * later would undo that.
     */
    public ArrayList<ZhangBenBean> list = new ArrayList<ZhangBenBean>();


}
