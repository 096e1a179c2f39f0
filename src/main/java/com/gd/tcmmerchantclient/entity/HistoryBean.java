/*
 * Pairs one HistoryDetail in objs with an op_flag string. Both are reached through getters and
 * setters that store and return the references unchanged.
 */
package com.gd.tcmmerchantclient.entity;

public class HistoryBean {

    private HistoryDetail objs;
    private String op_flag;

    public HistoryDetail getObjs() {
        return objs;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setObjs(HistoryDetail objs) {
        this.objs = objs;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

}
