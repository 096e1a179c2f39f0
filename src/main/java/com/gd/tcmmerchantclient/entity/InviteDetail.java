/*
 * Holds a mobile string and a reg_time string, each reached through a getter and setter that store
 * and return the value unchanged.
 */
package com.gd.tcmmerchantclient.entity;

public class InviteDetail {

    private String mobile;
    private String reg_time;

    public String getMobile() {
        return mobile;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

}
