/*
 * Holds one ObjsBean in statementBill, which carries bill totals, a date range and two lists of
 * line items: incomeData and deductData.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class InComeDeTailBean {

    public String op_flag;
    public ObjsBean statementBill;
    public String code;
    public String info;


    public static class ObjsBean {

        public String billStatus;
        public String total;
        public String totalIncome;
        public String totalOut;
        public String startDate;
        public String endDate;
        public String showHistoryData;


        /**
         * IncomeDataBean and DeductDataBean declare the same four string fields but are separate
         * types, so a list of one cannot be passed where a list of the other is expected.
         */
        public static class IncomeDataBean {
            public String fieldName;
            public String showName;
            public String money;
            public String code;

        }

        public List<IncomeDataBean> incomeData;

        public static class DeductDataBean {
            public String fieldName;
            public String showName;
            public String money;
            public String code;

        }

        public List<DeductDataBean> deductData;
    }
}
