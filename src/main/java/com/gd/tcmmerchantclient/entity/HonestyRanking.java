/*
 * Carries a list of ObjsBean entries alongside op_flag and info strings. Each entry holds a
 * store's id, name, status, photo path, totalScore and rank.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class HonestyRanking {

    public String op_flag;
    public String info;
    public List<ObjsBean> objs;

    public static class ObjsBean {

        public String totalScore;
        public String store_status;
        public String store_name;
        public String id;
        public String photoPath;
        public String rank;
    }
}
