/*
 * Holds a TodayIncome and a LastBill, two nested types with the same four public fields, plus
 * code, info, op_flag and storeStatusName.
 */
package com.gd.tcmmerchantclient.entity;

public class StoreTodayInComeBean {


    public TodayIncome todayInCome;
    public LastBill lastBill;
    public String code;
    public String info;
    public String op_flag;
    public String storeStatusName;

    /**
     * Separate from TodayIncome despite identical fields, so a value of one type cannot be
     * assigned to the other.
     */
    public static class LastBill {

        public String fieldName;
        public String showName;
        public String money;
        public String code;
    }

    public static class TodayIncome {

        public String fieldName;
        public String showName;
        public String money;
        public String code;
    }
}
