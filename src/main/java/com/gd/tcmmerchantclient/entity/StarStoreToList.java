/*
 * Pairs a type and a title string with one list of StarStoreInfo entries, each behind a getter and
 * setter.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * Title: com.gd.tcmmerchantclient.entity
 * Description: 星级门店中所有店铺的信息
 */

public class StarStoreToList {
    private String type;
    private String title;
    /**
     * Not initialized, so getList() returns null until setList is called.
     */
    private ArrayList<StarStoreInfo> list;

    public ArrayList<StarStoreInfo> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setList(ArrayList<StarStoreInfo> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
