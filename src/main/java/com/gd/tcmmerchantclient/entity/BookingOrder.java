/*
 * Holds one order's details: timing and payment text, a BuyerInfo record and the ordered goods as
 * StoreGoods entries. The setters store values as given, with no checks or conversions, so amounts
 * and times stay text.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class BookingOrder {

    private String add_time;//下单时间
    /**
     * Null until setBuyer is called, so reading buyer fields such as the telephone needs a null
     * check first.
     */
    private BuyerInfo buyer;
    /**
     * Kept as text like the other amounts; parse it before comparing it with totalPrice.
     */
    private String expect_sale_reward;
    /**
     * Starts empty, so getGcs returns a list that can be looped over without a null check unless
     * setGcs was passed null. The getter hands back the live list, so adding to it changes this
     * order.
     */
    private ArrayList<StoreGoods> gcs = new ArrayList<>();
    private String id;//订单中间码
    private String order_id;//订单号
    private String order_status;//状态
    private String pay_time;
    private String pay_type;
    //预约送达时间
    private String deliveryTime;
    //实付金额
    private String totalPrice;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public BuyerInfo getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerInfo buyer) {
        this.buyer = buyer;
    }

    public String getExpect_sale_reward() {
        return expect_sale_reward;
    }

    public void setExpect_sale_reward(String expect_sale_reward) {
        this.expect_sale_reward = expect_sale_reward;
    }

    public ArrayList<StoreGoods> getGcs() {
        return gcs;
    }

    public void setGcs(ArrayList<StoreGoods> gcs) {
        this.gcs = gcs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
