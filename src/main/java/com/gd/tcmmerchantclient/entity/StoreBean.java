/*
 * Holds a store's id, name, telephone and an optional string behind getters and setters, and
 * implements Serializable so instances can be written out whole.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one, and instances
 * serialized before the change stop reading back.
 */
public class StoreBean implements Serializable {

    private String storeId;
    private String storeName;
    private String storeTelephone;
    private String optional;

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }
}
