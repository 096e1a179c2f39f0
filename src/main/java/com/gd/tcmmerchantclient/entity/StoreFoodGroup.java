/*
 * Holds a list of goods class id and name pairs beside op_flag and info, all public fields; objs
 * stays null until assigned.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class StoreFoodGroup {

    /**
     * op_flag : 0
     * info : 操作成功
     * objs : [{"goodsClassId":"2","goodsClassName":"蔬菜"}]
     */

    public String op_flag;
    public String info;
    public List<ObjsBean> objs;

    public static class ObjsBean {
        /**
         * goodsClassId : 2
         * goodsClassName : 蔬菜
         */

        public String goodsClassId;
        public String goodsClassName;
    }
}
