/*
 * Public flag and strings; store_flag reads false until assigned.
 */
package com.gd.tcmmerchantclient.entity;

public class YestodayLevel{

    public boolean store_flag;
    public String yesterday_rank;
    public String op_flag;
}
