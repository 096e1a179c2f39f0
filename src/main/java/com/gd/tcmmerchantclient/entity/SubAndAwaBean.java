/*
 * Holds one page of records plus paging counters, a money total and status strings. Every field is
 * public and mutable, and every amount, count and page number is a String that callers must parse
 * themselves.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class SubAndAwaBean {

    public String rows;
    public String currentPage;
    public String totalPage;
    public String pageSize;
    public String totalMoney;
    public String info;
    public String op_flag;
    public List<ObjsBean> objs;

    public static class ObjsBean {

        public String receiverName;
        public String receiverPhone;
        public String deliveryTime;
        public String id;
        public String rewardMoney;
        public String deliveryTransactionAmount;
    }
}
