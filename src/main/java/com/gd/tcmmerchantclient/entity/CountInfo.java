/*
 * Holds order money figures (discount, payable, shipping and total prices) plus a pay type, all as
 * text. No method relates them: the class never derives payalbePrice from the others. Any check
 * that totalPrice, discountPrice, shipPrice and payalbePrice agree must be done by the caller
 * after parsing each value.
 */
package com.gd.tcmmerchantclient.entity;

public class CountInfo {
    private String discountPrice;
    private String payType;
    private String payalbePrice;
    private String shipPrice;
    private String totalPrice;

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayalbePrice() {
        return payalbePrice;
    }

    public void setPayalbePrice(String payalbePrice) {
        this.payalbePrice = payalbePrice;
    }

    public String getShipPrice() {
        return shipPrice;
    }

    public void setShipPrice(String shipPrice) {
        this.shipPrice = shipPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
