/*
 * Holds a StarStores group of four StarStoreInfo lists, invitation, orderNum, shipEval and
 * serviceEval, beside info and op_flag. StarStores is an inner, non-static class, so each instance
 * belongs to an enclosing StarStoreList and its constructor takes that instance as a hidden
 * argument. starStores and each list inside it start null, so a reader checks every level before
 * iterating.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * Title: com.gd.tcmmerchantclient.entity
 * Description: 获取星级门店解析返回的json
 */

public class StarStoreList {


    /**
     * info : 查询成功
     * op_flag : 0
     */

    private String info;
    /**
     * Null until setStarStores runs.
     */
    private StarStores starStores;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public StarStores getStarStores() {
        return starStores;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStarStores(StarStores starStores) {
        this.starStores = starStores;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public class StarStores {
        /**
         * None of the four lists is initialized; each getter returns null until its setter is
         * called, and afterwards returns that same list object, not a copy.
         */
        private ArrayList<StarStoreInfo> invitation;
        private ArrayList<StarStoreInfo> orderNum;
        private ArrayList<StarStoreInfo> shipEval;
        private ArrayList<StarStoreInfo> serviceEval;

        public ArrayList<StarStoreInfo> getInvitation() {
            return invitation;
        }

        public ArrayList<StarStoreInfo> getOrderNum() {
            return orderNum;
        }

        public ArrayList<StarStoreInfo> getServiceEval() {
            return serviceEval;
        }

        public ArrayList<StarStoreInfo> getShipEval() {
            return shipEval;
        }

        public void setInvitation(ArrayList<StarStoreInfo> invitation) {
            this.invitation = invitation;
        }

        public void setOrderNum(ArrayList<StarStoreInfo> orderNum) {
            this.orderNum = orderNum;
        }

        public void setServiceEval(ArrayList<StarStoreInfo> serviceEval) {
            this.serviceEval = serviceEval;
        }

        public void setShipEval(ArrayList<StarStoreInfo> shipEval) {
            this.shipEval = shipEval;
        }
    }
}
