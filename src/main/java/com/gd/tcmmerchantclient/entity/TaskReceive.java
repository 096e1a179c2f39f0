/*
 * Public flags and messages; the three booleans read false until something sets them.
 */
package com.gd.tcmmerchantclient.entity;

public class TaskReceive{

    public boolean prefetchOrder;
    public boolean sendOrder;
    public boolean preparedOrder;
    public String flag;
    public String info;
    public String op_flag;
}
