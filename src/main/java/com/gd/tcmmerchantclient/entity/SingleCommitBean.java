/*
 * Groups a goods_id and apply_remark with a list of SingleDetail entries into one object.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class SingleCommitBean {
    private String goods_id;
    private String apply_remark;
    /**
     * Starts empty and getDetails() returns this same list, so entries can be added through the
     * getter without calling setDetails.
     */
    private ArrayList<SingleDetail> details = new ArrayList<>();

    public String getApply_remark() {
        return apply_remark;
    }

    public ArrayList<SingleDetail> getDetails() {
        return details;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setApply_remark(String apply_remark) {
        this.apply_remark = apply_remark;
    }

    public void setDetails(ArrayList<SingleDetail> details) {
        this.details = details;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
