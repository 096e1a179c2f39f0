/*
 * Holds a store's name and telephone, a totalPrice string and a list of Food goods, each behind a
 * getter and setter.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class StoreList {
    private String totalPrice;
    /**
     * Starts empty and the getter returns this same list; totalPrice is stored separately and is
     * never computed from these goods here.
     */
    private ArrayList<Food> storeGoods = new ArrayList<>();

    private String store_name;
    private String store_telephone;

    public ArrayList<Food> getStoreGoods() {
        return storeGoods;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_telephone() {
        return store_telephone;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setStoreGoods(ArrayList<Food> storeGoods) {
        this.storeGoods = storeGoods;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_telephone(String store_telephone) {
        this.store_telephone = store_telephone;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
