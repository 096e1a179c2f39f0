/*
 * Wraps an op_flag string and a list of OrderList entries, with plain getters and setters.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 即时备货 实体类
 */

public class PrepareGoods {

    private String op_flag;
    /**
     * Null until setObjs is called; the getter returns this same list, so edits made through it
     * change this object.
     */
    private ArrayList<OrderList> objs;

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public ArrayList<OrderList> getObjs() {
        return objs;
    }

    public void setObjs(ArrayList<OrderList> objs) {
        this.objs = objs;
    }
}
