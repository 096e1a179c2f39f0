/*
 * Holds one delivery order's buyer id, user name, telephone, delivery time, total price and order
 * status, each as a private String with a getter and setter.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 我的包配定单《在待配中、我的包配中》
 */

public class MyDeliveryOrder
{

    private String buyer_of_id ;
    private String user_name ;
    private String telephone ;
    private String delivery_time ;
    /**
     * total_price is text, so parse it before adding orders together or comparing them.
     */
    private String total_price ;

    /**
     * order_status is plain text. Nothing here limits it to a fixed set of values, so the setter
     * keeps any string it receives, including null.
     */
    private String order_status ;

    public String getBuyer_of_id() {
        return buyer_of_id;
    }

    public void setBuyer_of_id(String buyer_of_id) {
        this.buyer_of_id = buyer_of_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
