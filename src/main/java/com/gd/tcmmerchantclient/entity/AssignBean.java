package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * Public-field holder; objs nests more AssignBean entries, and op_flag starts as "success".
 */
public class AssignBean {
    public String op_flag = "success";
    public String storeId;
    public String storeName;
    public String storeOwer;
    public String telephone;
    public ArrayList<AssignBean> objs;
}
