/*
 * Holds one statement for a date range. The top level carries status strings and a
 * StatementBillBean, which groups the money into a deduction side and an income side. Each side
 * repeats a pattern: a plain amount field, a matching field ending in Detail, and for most amounts
 * a field ending in Display. The classes have no methods, so nothing ties the groups together or
 * checks them; every value is a String exactly as stored.
 */
package com.gd.tcmmerchantclient.entity;

public class ThreeTimeBean {

    /**
     * Stays null until assigned, so readers of the nested groups must check it first.
     */
    public StatementBillBean statementBill;
    public String info;
    public String op_flag;

    /**
     * A static nested class, so it can be created without an outer ThreeTimeBean instance.
     */
    public static class StatementBillBean {

        /**
         * total, startDate and endDate are free text here; no format or range is enforced, so a
         * parser of the dates must agree with whatever supplies them.
         */
        public String total;
        public String startDate;
        public String endDate;
        public DeductDataBean deductData;
        public IncomeDataBean incomeData;

        /**
         * Amounts on the deduction side; totalOut is stored, not computed from its siblings.
         */
        public static class DeductDataBean {

            public String afterSaleDeduct;
            public String serviceDeduct;
            public String saleDeduct;
            public String platFormDeduct;
            public String ansferOrderOut;
            public String delivieryHistoryDeduct;
            public String redLineComplaintDeduct;
            public String generalComplaintDeduct;
            public String clickFarmComplaintDeduct;
            public String totalOut;
            /**
             * Detail partners follow the same order-free naming as the amounts. Not every amount
             * has a Display partner below, so code that pairs fields must handle a missing one.
             */
            public String afterSaleDeductDetail;
            public String ansferOrderOutDetail;
            public String saleDeductDetail;
            public String redLineComplaintDeductDetail;
            public String delivieryHistoryDeductDetail;
            public String generalComplaintDeductDetail;
            public String clickFarmComplaintDeductDetail;
            public String serviceDeductDetail;
            public String platFormDeductDetail;
            public String afterSaleDeductDisplay;
            public String serviceDeductDisplay;
            public String saleDeductDisplay;
            public String delivieryHistoryDeductDisplay;
            /**
             * Spelled differently from its amount field redLineComplaintDeduct. Match each name as
             * written rather than by building it from a base name plus a suffix.
             */
            public String redLineComplainttDeductDisplay;
            public String generalComplaintDeductDisplay;
            public String clickFarmComplaintDeductDisplay;
        }

        /**
         * Amounts on the income side; totalIncome is stored, not summed from the fields above.
         */
        public static class IncomeDataBean {

            public String goodsIncome;
            public String inviteRewardIncome;
            public String deliveryInTimeRewardIncome;
            public String adjustAccountRewardIncome;
            public String serviceRewardIncome;
            public String shipIncome;
            public String deliveryHistoryIncome;
            public String kpiPriceRewardIncome;
            public String ansferOrderIncome;
            public String platFormIncome;
            public String deliveryRewardIncome;
            public String saleRewardIncome;
            public String kpiCommissionRewardIncome;
            public String kpiTraceRewardIncome;
            public String kpiDeliveryInTimeRewardIncome;
            public String kpiSubsidyRewardIncome;
            public String kpiGoodEvRewardIncome;
            public String kpiGoodServerEvRewardIncome;
            public String totalIncome;
            /**
             * Its base name is deliveryHistory, not deliveryHistoryIncome, so code that builds a
             * Detail name from the amount name misses this one.
             */
            public String deliveryHistoryDetail;
            public String serviceRewardIncomeDetail;
            public String saleRewardIncomeDetail;
            public String deliveryRewardIncomeDetail;
            public String adjustAccountRewardIncomeDetail;
            public String ansferOrderIncomeDetail;
            public String goodsIncomeDetail;
            public String shipIncomeDetail;
            public String deliveryInTimeRewardIncomeDetail;
            public String platFormIncomeDetail;
            public String inviteRewardIncomeDetail;
            public String kpiPriceRewardIncomeDetail;
            public String kpiCommissionRewardIncomeDetail;
            public String kpiTraceRewardIncomeDetail;
            public String kpiDeliveryInTimeRewardIncomeDetail;
            public String kpiSubsidyRewardIncomeDetail;
            public String kpiGoodEvRewardIncomeDetail;
            public String kpiGoodServerEvRewardIncomeDetail;
            /**
             * Display fields cover most income amounts but not all of them, so look each one up by
             * its own name.
             */
            public String goodsIncomeDisplay;
            public String serviceRewardIncomeDisplay;
            public String shipIncomeDisplay;
            public String saleRewardIncomeDisplay;
            public String deliveryRewardIncomeDisplay;
            public String inviteRewardIncomeDisplay;
            public String deliveryHistoryDisplay;
            public String kpiPriceRewardIncomeDisplay;
            public String ansferOrderIncomeDisplay;
            public String deliveryInTimeRewardIncomeDisplay;
            public String adjustAccountRewardIncomeDisplay;
            public String kpiDeliveryInTimeRewardIncomeDisplay;
            public String kpiTraceRewardIncomeDisplay;
            public String kpiCommissionRewardIncomeDisplay;
            public String kpiSubsidyRewardIncomeDisplay;
            public String kpiGoodEvRewardIncomeDisplay;
            public String kpiGoodServerEvRewardIncomeDisplay;
        }
    }
}
