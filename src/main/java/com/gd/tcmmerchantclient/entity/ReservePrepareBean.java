/*
 * Public fields: count, deliveryTime, info and op_flag strings, a list of per-time counts and a
 * list of OrderInfos.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 预约备货的实体类
 */

public class ReservePrepareBean {

    public String count;
    public String deliveryTime;
    public String info;
    public String op_flag;
    public List<DeliveryTimeListBean> deliveryTimeList;
    public List<OrderInfos> objs;

    /**
     * Each entry pairs one deliveryTime string with its own count string.
     */
    public static class DeliveryTimeListBean {

        public String count;
        public String deliveryTime;
    }
}
