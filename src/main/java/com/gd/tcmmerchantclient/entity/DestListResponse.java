/*
 * Carries an op_flag and a list of DestAddrInfo entries.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class DestListResponse {
    private String op_flag;
    /**
     * Starts as an empty list, so getList is non-null unless setList is later given null.
     */
    private ArrayList<DestAddrInfo> list = new ArrayList<DestAddrInfo>();

    public ArrayList<DestAddrInfo> getList() {
        return list;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setList(ArrayList<DestAddrInfo> list) {
        this.list = list;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
