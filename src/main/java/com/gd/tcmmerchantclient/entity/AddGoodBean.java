/*
 * Holds one goods-adding response: category and SPU ids and names, an origin and supplier block,
 * and a list of standards. The outer bean and both nested beans implement Serializable, so the
 * whole structure can pass through Java serialization as long as the List assigned to standards is
 * itself serializable.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.List;

public class AddGoodBean implements Serializable {

    public String info;
    public String op_flag;
    public String spuNewId;
    public String spuNewName;
    public String spuId;
    public String spuName;
    public String classParentId;
    public String classId;
    public String className;
    public String classParentName;
    public AreaBean address;
    public List<ObjsBean> standards;

    public static class AreaBean implements Serializable {

        public String area;
        public String city;
        public String province;
        public String supplierTelephone;
        public String trace_code;
        public String trace_item_info_type;
        public String upstream_name;
        public String upstream_supplier_name;
    }

    public static class ObjsBean implements Serializable {

        public String off_price;
        public String skuPhotoUrl;
        public String sku_Id;
        public String sku_Name;
        public String standard_description;
        public String warn_price;
    }
}
