/*
 * Holds a status pair and a list of StoreBean entries. The list stays null until setObjs runs, so
 * callers must check it before looping over it.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 选择配送人员
 */
public class ChosePeopleBean {

    private String info;
    private String op_flag;
    private List<StoreBean> objs;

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

    public List<StoreBean> getObjs() {
        return objs;
    }

    public void setObjs(List<StoreBean> objs) {
        this.objs = objs;
    }

}
