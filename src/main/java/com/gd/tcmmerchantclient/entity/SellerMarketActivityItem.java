/*
 * Holds one activity entry as eleven String fields with a getter and setter each, and nothing
 * else: no field is checked, converted or derived. Dates, status and the two *_modify_enable
 * switches stay as text, so any comparison or parsing falls to the caller. The class implements
 * Serializable, so whole instances can be written out or passed where serialized objects are
 * required.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape;
 * adding, removing or retyping a field changes it, and instances serialized before the change will
 * no longer read back.
 */
public class SellerMarketActivityItem implements Serializable {

    /**
     * Every field starts null, so a getter returns null for anything never set.
     */
    private String activity_store_id;
    private String id;
    private String eff_date;
    private String expiry_date;
    private String status;
    private String price_modify_enable;
    private String inventory_modify_enable;
    private String require_for_seller;
    private String activityd_description;
    private String ac_open;
    private String ac_title;

    public String getAc_open() {
        return ac_open;
    }

    public String getAc_title() {
        return ac_title;
    }

    public void setAc_open(String ac_open) {
        this.ac_open = ac_open;
    }

    public void setAc_title(String ac_title) {
        this.ac_title = ac_title;
    }

    public String getActivity_store_id() {
        return activity_store_id;
    }

    public void setActivity_store_id(String activity_store_id) {
        this.activity_store_id = activity_store_id;
    }

    public String getActivityd_description() {
        return activityd_description;
    }

    public void setActivityd_description(String activityd_description) {
        this.activityd_description = activityd_description;
    }

    public String getEff_date() {
        return eff_date;
    }

    public void setEff_date(String eff_date) {
        this.eff_date = eff_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventory_modify_enable() {
        return inventory_modify_enable;
    }

    public void setInventory_modify_enable(String inventory_modify_enable) {
        this.inventory_modify_enable = inventory_modify_enable;
    }

    public String getPrice_modify_enable() {
        return price_modify_enable;
    }

    public void setPrice_modify_enable(String price_modify_enable) {
        this.price_modify_enable = price_modify_enable;
    }

    public String getRequire_for_seller() {
        return require_for_seller;
    }

    public void setRequire_for_seller(String require_for_seller) {
        this.require_for_seller = require_for_seller;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
