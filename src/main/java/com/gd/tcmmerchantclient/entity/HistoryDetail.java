/*
 * Six private string fields, each with a getter and setter that pass the value through without
 * checks or conversion.
 */
package com.gd.tcmmerchantclient.entity;

public class HistoryDetail {

    private String detailType;
    private String log;
    /**
     * The amount is kept as text and nothing here parses it, so a caller that needs a number must
     * convert it and handle null or badly formed values itself.
     */
    private String money;
    private String moneyType;
    private String pay_status;
    private String type;

    public String getDetailType() {
        return detailType;
    }

    public String getLog() {
        return log;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getType() {
        return type;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
