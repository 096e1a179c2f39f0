/*
 * Public-field list of goodSpuId and goodSpuName pairs, plus the status pair.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ClassSpuList {

    public String info;
    public String op_flag;
    public List<ObjsBean> objs;

    public static class ObjsBean {

        public String goodSpuId;
        public String goodSpuName;
    }
}
