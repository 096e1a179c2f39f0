/*
 * Holds monthly check results: public info and op_flag strings plus an ObjBean of rates, scores
 * and amounts, each with its info text, and three flags.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

public class MonthCheckBean {
    public String info;
    public ObjBean obj;
    public String op_flag;

    /**
     * Only ObjBean implements Serializable, so it can be written with Java serialization on its
     * own, but MonthCheckBean as a whole cannot. Its boolean flags default to false when never
     * assigned, while its Strings default to null.
     */
    public static class ObjBean implements Serializable {
        public String deliveryOnTimeRate;
        public String deliveryOnTimeRateInfo;
        public String deliveryTransactionAmount;
        public String deliveryTransactionReward;
        public String goodsGoodEvalRate;
        public String goodsGoodEvalRateInfo;
        public String marketDeliveryTransactionAmount;
        public String priceScore;
        public String priceScoreInfo;
        public String shipGoodEvalRate;
        public String shipGoodEvalRateInfo;
        public boolean showflag;
        public boolean storeflag;
        public String totalRewardAmount;
        public String traceScore;
        public String traceScoreInfo;
        public boolean userflag;

    }
}
