/*
 * Public string fields describe one goods item, plus an isSecelted boolean. The class is
 * Serializable, so instances can be written with Java serialization.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

public class Greens implements Serializable{
    /**
     * Fixed at 1, so adding or removing fields does not change the stream ID that deserialization
     * checks.
     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String goods_id;
    public String goods_name;
    public String goods_class_id;
    public String goods_class_name;
    public String store_price;
    public String goods_photo;
    public String goods_main_photo_path;
    public String goods_main_photo_path_middle;
    public String batchNo;
    public String goods_inventory;
    public String standard_description;
    public String isTraceItemInfo;
    public String goods_status;
    public boolean isSecelted;
    public String goods_price;
    public String is_special;
    public String settle_price;
    public String activity_price;//活动价
}
