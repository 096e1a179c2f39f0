/*
 * Pairs one InviteUserList in obj with an op_flag string behind plain getters and setters. obj
 * stays null until setObj is called.
 */
package com.gd.tcmmerchantclient.entity;

public class InviteUserBean {

    private InviteUserList obj;
    private String op_flag;

    public InviteUserList getObj() {
        return obj;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setObj(InviteUserList obj) {
        this.obj = obj;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

}
