/*
 * Carries a status pair and a list of reason strings. The list is null until setReasons runs, so
 * callers must check it before showing or iterating it.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ButtonBean {

    private String info;
    private String op_flag;
    private List<String> reasons;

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

    public List<String> getReasons() {
        return reasons;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }
}
