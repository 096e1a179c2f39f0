/*
 * Public-field holder with info and op_flag strings plus a goodsList of entries.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class PriceAdjustmentBean {

    public String info;
    public String op_flag;
    /**
     * Each entry carries three separate price strings (final, store and suggested) that callers
     * must parse before comparing them.
     */
    public List<ObjsBean> goodsList;


    public static class ObjsBean {

        public String goods_id;
        public String goods_name;
        public String final_price;
        public String store_price;
        public String sku_unit_des;
        public String goods_url;
        public String suggested_price;
    }
}
