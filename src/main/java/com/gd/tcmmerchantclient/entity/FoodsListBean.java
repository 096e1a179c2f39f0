/*
 * Public-field holder for a page of goods groups: paging Strings, a flag, a goodsClassId and a
 * list of ObjsBean groups, each owning a list of GoodsListBean SKU rows.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.List;

public class FoodsListBean {

    public String op_flag;
    public String info;
    public String currentPage;
    public String flag;
    public String totalPage;
    public String goodsClassId;
    public List<ObjsBean> objs;

    /**
     * Serializable, as is GoodsListBean, while the outer FoodsListBean is not. Serializing a group
     * also needs the runtime goodsList object to be serializable, as ArrayList is.
     */
    public static class ObjsBean implements Serializable {

        public String goodsClassL2Id;
        public String goods_Id;
        public String goodsGroupId;
        public String goods_group_off_type;
        public String goods_group_status;
        public String goodsGroupName;
        public String goods_group_url;
        public String goodsClassL3Id;

        public String spuNewId;

        public List<GoodsListBean> goodsList;
        /**
         * Defaults to false on each new instance and is serialized along with the other fields.
         */
        public boolean isSelect;


        public static class GoodsListBean implements Serializable {

            public String off_price;
            public String skuPhotoUrl;
            public String standard_description;

            public String goods_inventory;
            public String goods_Id;
            public String sku_Name;
            public String sku_Id;
            public String goods_name;
            public String goods_price;
            public String standard_description_info;
            public String store_price;
            public String goods_status;

            public String type;
            public String warn_price;
        }
    }
}
