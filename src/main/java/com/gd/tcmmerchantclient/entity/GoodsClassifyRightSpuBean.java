/*
 * Carries newgoodsSpuList, a list of ObjsBean entries that each hold a goodsSpuId, its name, an
 * image URL and a gcId_3 value.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GoodsClassifyRightSpuBean {

    public String op_flag;
    public String info;
    public ArrayList<ObjsBean> newgoodsSpuList;


    public static class ObjsBean {

        public String goodsSpuId;
        public String spuImageUrl;
        public String goodsSpuName;
        public String gcId_3;
    }
}
