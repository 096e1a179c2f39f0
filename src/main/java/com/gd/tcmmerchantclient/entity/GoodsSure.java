/*
 * Wraps a list of OrderGroup objects and an op_flag string behind getters and setters.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GoodsSure {

    private ArrayList<OrderGroup> objs;
    private String op_flag;

    /**
     * This returns the stored list itself, so any change the caller makes to it shows up in this
     * bean.
     */
    public ArrayList<OrderGroup> getObjs() {
        return objs;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setObjs(ArrayList<OrderGroup> objs) {
        this.objs = objs;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }


}
