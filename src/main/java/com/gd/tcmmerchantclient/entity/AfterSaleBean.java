/*
 * Holds an after-sale response: info and op_flag plus one ObjBean. ObjBean gives the after-sale
 * and order numbers, their times, and the amounts cut or charged, with shown variants of some of
 * them. Every value is a String.
 */
package com.gd.tcmmerchantclient.entity;

public class AfterSaleBean {

    public String info;
    public ObjBean obj;
    public String op_flag;

    public static class ObjBean {

        public String addTime;
        public String afterGoodsAmount;
        public String afterSaleNo;
        public String afterSaleTime;
        public String cutCrossAmount;
        public String cutOrderCommitAmount;
        public String cutShipInTimeAmount;
        public String money;
        public String orderAddTime;
        public String orderId;
        public String phoneNo;
        public String showCutCrossAmount;
        public String showCutOrderCommitAmount;
        public String showCutShipInTimeAmount;
        public String technicalServiceAmount;
        public String cutGoodsEvaAmount;
    }
}
