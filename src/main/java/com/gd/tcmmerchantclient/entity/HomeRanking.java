/*
 * Wraps a single ObjsBean in obj together with op_flag and info strings. ObjsBean holds a store's
 * id, name, photo path, yesterday_rank and several score strings.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

public class HomeRanking {

    public String op_flag;
    public ObjsBean obj;
    public String info;

    /**
     * Only this nested class is Serializable; HomeRanking itself is not.
     */
    public static class ObjsBean implements Serializable {

        public String storeId;
        public String storeName;
        public String totalScore;
        public String safeScore;
        public String freshScore;
        public String cheapScore;
        public String healthyScore;
        public String facileScore;
        public String photoPath;
        public String yesterday_rank;
    }
}
