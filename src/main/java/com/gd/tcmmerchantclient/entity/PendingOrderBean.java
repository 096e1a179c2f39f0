/*
 * Holds a five-level tree of pending-order data: named groups, each split by delivery time, then
 * by buyer, then by store, then by goods lines. All fields are public and mutable, with no logic.
 * Every leaf value, including counts, prices and weight, is a String that callers must parse
 * themselves.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class PendingOrderBean {

    public String op_flag;
    public String info;
    public List<ObjsBean> objs;

    public static class ObjsBean {

        public String name;
        public List<DeliveryTimesListBean> deliveryTimesList;

        public static class DeliveryTimesListBean {

            public String deliveryTimes;
            /**
             * Stored next to buyerOrderLists rather than taken from its size, so the two can
             * disagree.
             */
            public String deliveryTimeCounts;
            public List<BuyerOrderListsBean> buyerOrderLists;

            public static class BuyerOrderListsBean {

                public String areaName;
                public String buyerName;
                public String buyerTelephone;
                public List<StoreListBean> storeList;

                public static class StoreListBean {

                    public String storeName;
                    public String storePhone;
                    public List<GoodsListBean> goodsList;

                    public static class GoodsListBean {

                        /**
                         * goodsCount, goodsPrice and weight are text, so a store's total means
                         * parsing each one; hasAfterSale is also a String rather than a boolean.
                         */
                        public String goodsCount;
                        public String goodsName;
                        public String goodsPrice;
                        public String hasAfterSale;
                        public String weight;
                    }
                }
            }
        }
    }
}
