/*
 * Holds one page of records with its paging counts, all as public String fields read and written
 * directly; each record is an ObjsBean of money amounts and order details kept as text.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class SendSubsidy {

    /**
     * info : 查询成功
     * op_flag : 0
     * totalPage : 2
     * pageSize : 6
     * rows : 10
     * currentPage : 1
     */

    public String info;
    public String op_flag;
    /**
     * Page counts are text; in the sample, 10 rows at 6 per page fit the 2 total pages shown.
     */
    public String totalPage;
    public String pageSize;
    public String rows;
    public String currentPage;
    /**
     * Null until assigned, since it is not initialized to an empty list, so check for null before
     * iterating.
     */
    public List<ObjsBean> objs;

    public static class ObjsBean {
        /**
         * id : 92160
         * storeFlag : 自营
         * orderId : 2017101216061091
         * shipMoney : 1.00
         * inComeMoey : 5304.84
         * bofTotalMoney : 64.13
         * deliveryTransactionAmount : 0.05
         * deliveryTransactionReward : 1.00
         * afterSaleMoney : 0.00
         * subsidyMoney : 0.00
         * afterCommissionMoney : 5304.84
         * deliveryTime : 2017-10-12 16:16
         * commissionMoney : 0.00
         * commissionTotalMoney : 0.00
         * subMoney : 0.00
         */

        public String id;
        public String storeFlag;
        public String orderId;
        /**
         * receiverName and receiverPhone are absent from the sample above; like every field here,
         * they read as null when never assigned.
         */
        public String receiverName;
        public String receiverPhone;
        public String shipMoney;
        public String inComeMoey;
        public String bofTotalMoney;
        public String deliveryTransactionAmount;
        public String deliveryTransactionReward;
        public String afterSaleMoney;
        public String subsidyMoney;
        public String afterCommissionMoney;
        public String deliveryTime;
        public String commissionMoney;
        public String commissionTotalMoney;
        public String subMoney;
    }
}
