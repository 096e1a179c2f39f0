/*
 * Minimal holder of the info and op_flag pair; several classes here declare these same two fields
 * themselves rather than extending it.
 */
package com.gd.tcmmerchantclient.entity;

public class BaseBean {

    private String info;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
