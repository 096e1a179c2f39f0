/*
 * Holds a store's areaName, id, name and telephone, two order counts and a list of Orderdetail
 * entries, all private behind getters and setters. Values stay as text and no count is checked
 * against the list, so orderCount, storeOrderCount and orderList.size() can differ.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class StoreBuy {


    private String areaName;
    private String storeId;
    private String storeName;
    /**
     * 期间订单数量
     */
    private String orderCount;

    /**
     * storeOrderCount is a separate value from orderCount; this class sets and returns each
     * independently.
     */
    private String storeOrderCount;

    private String storeTelephone;
    /**
     * 以上是店铺的全部信息,以下是订单信息
     */
    private ArrayList<Orderdetail> orderList;

    public String getAreaName() {
        return areaName;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getStoreOrderCount() {
        return storeOrderCount;
    }

    /**
     * Returns null until setOrderList is called, since the list is not initialized.
     */
    public ArrayList<Orderdetail> getOrderList() {
        return orderList;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderList(ArrayList<Orderdetail> orderList) {
        this.orderList = orderList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreOrderCount(String storeOrderCount) {
        this.storeOrderCount = storeOrderCount;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }
}
