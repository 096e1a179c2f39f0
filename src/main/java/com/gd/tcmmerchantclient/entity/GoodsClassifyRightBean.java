/*
 * A flat list of ObjsBean entries in goodsclass3List, where each entry pairs gcId_3 and gcName_3
 * with an image URL and a gcId_2 value.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GoodsClassifyRightBean {

    public String op_flag;
    public String info;
    public ArrayList<ObjsBean> goodsclass3List;



    public static class ObjsBean {

        public String gcId_2;
        public String spuImageUrl;
        public String gcName_3;
        public String gcId_3;
    }
}
