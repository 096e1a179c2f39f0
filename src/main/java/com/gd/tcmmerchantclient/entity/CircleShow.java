/*
 * Holds a status pair plus two separate status texts, applyStatus and acceptStatus. They are
 * independent fields with no shared codes or checks, so each must be compared against its own
 * expected values; both are null until set.
 */
package com.gd.tcmmerchantclient.entity;

public class CircleShow {

    private String info;
    private String op_flag;
    private String applyStatus;
    private String acceptStatus;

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

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getAcceptStatus() {
        return acceptStatus;
    }

    public void setAcceptStatus(String acceptStatus) {
        this.acceptStatus = acceptStatus;
    }
}
