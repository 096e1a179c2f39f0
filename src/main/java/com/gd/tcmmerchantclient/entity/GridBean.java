/*
 * Plain public fields. color starts as "red", and textcolor, an int, starts at 0 unless it is
 * assigned.
 */
package com.gd.tcmmerchantclient.entity;

public class GridBean {
    public String info;
    public String status;
    public String color = "red";
    public int textcolor;
    public String shuoming;
    public String xiangxi;
    public String type;
    public String detailtype;


    public String year;
    public String month;
    public String date;

    public String op_flag;
}
