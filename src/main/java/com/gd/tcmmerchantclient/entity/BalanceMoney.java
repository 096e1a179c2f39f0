/*
 * Keeps an available balance and op_flag behind getters and setters. The balance stays text, so
 * callers must parse it before doing any arithmetic.
 */
package com.gd.tcmmerchantclient.entity;

public class BalanceMoney {
    private String availableBalance;
    private String op_flag;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
