package com.gd.tcmmerchantclient.entity;

/**
 * 停业订单和停业时段收入统计结果
 */
public class StopBusinessOrderInfoBean {

    /**
     * Every value is a string, so compare hasPendingOrder against "0" and "1" as text.
     */
    public String info;
    public String op_flag;

    //停业中有未完成订单 0-没有 1-有
    public String hasPendingOrder;

    //开始时间
    public String beginTime;
    //结束时间
    public String endTime;
    //停业总收入
    public String income;
    //停业期间总订单数目，包含订单总额为0的订单
    public String orderCount;
}
