/*
 * Holds a paged list of SKU applications. The paging values (currentPage, pageSize, rows,
 * totalPage and the sort fields) are all Strings, and each ObjsBean describes one application with
 * its category, SPU, standard, status and refuse reason.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ApplySkuBean {

    public String currentPage;
    public String info;
    public String op_flag;
    public String orderBy;
    public String orderType;
    public String pageSize;
    public String rows;
    public String totalPage;
    public List<ObjsBean> objs;

    public static class ObjsBean {

        public String addTime;
        public String apply_content;
        public String apply_sku_gc_id;
        public String apply_sku_gc_name;
        public String apply_sku_name;
        public String apply_status;
        public String goods_brand;
        public String goods_details;
        public String goods_level;
        public String id;
        public String refuse_reason;
        public String skuUrl;
        public String spu_id;
        public String spu_name;
        public String standard_description;
        public String standard_description_detail;
    }
}
