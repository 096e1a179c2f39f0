/*
 * Describes a page of orders. The outer class holds paging counters, sort settings, totals and a
 * FieldInfo, and objs lists TypeOrderInfo entries. Each entry splits one order into grouped
 * sub-objects (bill, amounts, seller amounts, reward, delivery, after-sale, payment, common info)
 * plus its stores, and each store lists its goods. Every class from TypeOrderInfo down implements
 * Serializable, so one entry can travel through Java serialization on its own. The outer class and
 * FieldInfo do not implement it.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and start null; counters and amounts are strings that callers parse.
 */
public class TypeListBean {

    public String rows;
    public String currentPage;
    public String totalPage;
    public String pageSize;
    /**
     * One field-description object for the whole page, not one per order.
     */
    public FieldInfo fieldInfo;
    public String info;
    public String op_flag;
    public String totalAmount;
    public String orderBy;
    public String orderType;
    public String shipIncome;

    /**
     * Null until assigned; nothing creates an empty list by default.
     */
    public List<TypeOrderInfo> objs;

    public static class FieldInfo {

        public String showName;
        public String code;
        public String fieldName;
        public String money;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * renaming fields makes earlier serialized bytes unreadable.
     */
    public static class TypeOrderInfo implements Serializable{

        public String sequence;
        public BillInfo billInfo;
        public AmountInfo amountInfo;
        public SellerAmountInfo sellerAmountInfo;
        public RewardInfo rewardInfo;
        public DeliveryInfo deliveryInfo;
        public AfterSaleAmount afterSaleAmount;
        public PayInfo payInfo;
        public CommonInfo commonInfo;
        /**
         * Serializing an entry also needs the runtime list class to be serializable, because only
         * the List interface is declared here.
         */
        public List<StoreInfos> storeInfos;

        public static class BillInfo implements Serializable{

            public String statusName;
        }

        public static class AmountInfo implements Serializable{

            public String goodsTotalAmount;
            public String integraAmount;
            public String discountAmount;
            public String shipAmount;
            public String payAmount;

        }

        public static class SellerAmountInfo implements Serializable{

            public String sellerDiscountAmount;
            public String settlementAmount;
            public String commissionAmount;
        }

        public static class RewardInfo implements Serializable{

            public String shipRewardAmount;
        }

        public static class DeliveryInfo implements Serializable{

            public String deliveryTime;
            public String consigneeName;
            public String shipUserName;
            public String shipUserTelephone;
            public String addressInfo;
            public String addressTelephone;
        }

        public static class AfterSaleAmount implements Serializable{

            public String sellerDiscountAmount;
            public String settlementAmount;
            public String amount;
            public String commissionAmount;
        }

        public static class PayInfo implements Serializable{

            public String payTypeName;
            public String payTime;
        }

        public static class CommonInfo implements Serializable{

            public String marketName;
            public String marketId;
            public String addTime;
            public String amount;
            public String orderType;
            public String orderStatus;
            public String shipFinishTime;
            public String deliveryTime;
            public String orderNo;
            public String orderId;
            public String finishTime;
        }

        /**
         * A store within one order; its goods hang below it.
         */
        public static class StoreInfos implements Serializable{

            public String storeOwner;
            public String storeName;
            public String storeId;
            /**
             * Null until set, so loops over goods must guard against it.
             */
            public List<GoodsInfos> goodsInfos;

            public static class GoodsInfos implements Serializable{

                public String goodsImage;
                public String settlementPrice;
                public String spec;
                /**
                 * The only primitive here; it reads 0 when never set, so an unset value and a real
                 * zero look the same.
                 */
                public int afterSaleCount;
                public String amount;
                public String goodsName;
                public String price;
                public String goodsActivityTyp;
                public String settlementAmount;
                public String goodsId;
                public String count;

            }
        }
    }
}
