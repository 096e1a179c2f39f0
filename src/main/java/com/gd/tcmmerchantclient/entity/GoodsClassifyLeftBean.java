/*
 * A two-level tree of public fields: the top bean carries a list of ObjsBean entries, and each
 * entry carries its own list of SpuListBean children.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class GoodsClassifyLeftBean {

    public String op_flag;
    public String info;
    /**
     * Being a primitive, this field starts as false rather than null until it is assigned.
     */
    public boolean isCheck;
    public List<ObjsBean> goodsclass1List;


    public static class ObjsBean {

        public String goodsClassImgUrl;
        public String gcId_1;
        public String gcName_1;
        public List<SpuListBean> goodsclass2Info;


        public static class SpuListBean {

            public String gcId_2;
            public String gcName_2;


        }
    }
}
