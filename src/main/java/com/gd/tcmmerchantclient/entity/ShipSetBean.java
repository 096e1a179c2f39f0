/*
 * Holds one store record with its list of market entries, all as public fields read and written
 * directly; the store and its list stay null until assigned.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ShipSetBean {

    public ObjsBean storeInfo;
    public String info;
    public String op_flag;

    public static class ObjsBean {

        public String id;
        public String storeName;
        public String areaName;
        public String orderAmount;
        public String shipOrderStatus;
        public String immediatelyOrderStatus;
        public String opTimeFlag;
        public List<MarketBean> marketInfo;

        public static class MarketBean {

            public String shipAreaName;
            public String shipAreaTimes;

        }
    }
}
