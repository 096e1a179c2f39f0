/*
 * Wraps a reply holding info and op_flag text plus an ObjBean, whose only content is a list of
 * CashFlowListBean entries. Each entry has an id, orderId, title, addTime and two reward amounts
 * as text. Reading the entries means calling getObj() and then getCashFlowList(), and either may
 * return null if never set.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class MessageInfo {

    private String info;
    private ObjBean obj;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public static class ObjBean {
        /**
         * The list is stored and returned by reference. setCashFlowList keeps the caller's own
         * list, so adding to it afterwards changes what getCashFlowList returns.
         */
        private List<CashFlowListBean> cashFlowList;

        public List<CashFlowListBean> getCashFlowList() {
            return cashFlowList;
        }

        public void setCashFlowList(List<CashFlowListBean> cashFlowList) {
            this.cashFlowList = cashFlowList;
        }

        public static class CashFlowListBean {

            /**
             * unAddReward and addReward are separate strings. Nothing here relates one to the
             * other or parses either as an amount, so any arithmetic on them is the caller's job.
             */
            private String unAddReward;
            private String addTime;
            private String addReward;
            private String orderId;
            private String title;
            private String id;

            public String getUnAddReward() {
                return unAddReward;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getAddReward() {
                return addReward;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public void setUnAddReward(String unAddReward) {
                this.unAddReward = unAddReward;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setAddReward(String addReward) {
                this.addReward = addReward;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
