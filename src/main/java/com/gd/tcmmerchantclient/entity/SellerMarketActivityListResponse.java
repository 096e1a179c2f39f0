/*
 * Wraps a list of SellerMarketActivityItem entries together with the info and op_flag strings that
 * accompany it.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class SellerMarketActivityListResponse {

    private String info;
    private String op_flag;
    /**
     * Starts as an empty list, so getActivity_list() returns an empty list rather than null until
     * setActivity_list replaces it; the getter hands back this same list, so adding to it changes
     * the response.
     */
    private ArrayList<SellerMarketActivityItem> activity_list = new ArrayList<>();

    public ArrayList<SellerMarketActivityItem> getActivity_list() {
        return activity_list;
    }

    public String getInfo() {
        return info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setActivity_list(ArrayList<SellerMarketActivityItem> activity_list) {
        this.activity_list = activity_list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
