/*
 * Public string fields, where Lat and Lng keep their capitalised names and are stored as text.
 */
package com.gd.tcmmerchantclient.entity;

public class LocationBean {

    public String op_flag;
    public String Lat;
    public String Lng;
    public String count;
    public String time;
    public String info;
    public String timeStr;
}
