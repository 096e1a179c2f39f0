/*
 * Models a response with op_flag, info and one ObjBean, which carries money figures, a commission
 * rate, a remark and a list of OrderListBean rows, one per order. The nested classes are static,
 * so each can be created on its own without an outer instance. All amounts, rates and times are
 * Strings. No relation between them, for example between totalMoney, calMoney and notCalMoney, is
 * computed or checked here, so callers that show or sum them must parse them and cannot assume
 * they agree.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class DeliveryOtherAw {

    private String op_flag;
    private String info;
    private ObjBean obj;

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested class, so it can be built as new DeliveryOtherAw.ObjBean() with no
     * DeliveryOtherAw around it, unlike a non-static inner class.
     */
    public static class ObjBean {

        private String addTime;
        private String money;
        private String calMoney;
        private String commissionRate;
        private String totalMoney;
        private String notCalMoney;
        private String remark;
        /**
         * Null until setOrderList runs. getOrderList hands back this same list, not a copy, so
         * callers must check for null before iterating.
         */
        private List<OrderListBean> orderList;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCalMoney() {
            return calMoney;
        }

        public void setCalMoney(String calMoney) {
            this.calMoney = calMoney;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getNotCalMoney() {
            return notCalMoney;
        }

        public void setNotCalMoney(String notCalMoney) {
            this.notCalMoney = notCalMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order within ObjBean's list, with buyer name, time, telephone, order id, total price
         * and its own calMoney. Like the parent, it only stores what it is given.
         */
        public static class OrderListBean {

            private String trueName;
            private String buyerAddTime;
            private String telephone;
            /**
             * Kept separately from ObjBean.calMoney; this class does not tie the per-order values
             * to the parent's figure.
             */
            private String calMoney;
            private String orderId;
            private String totalPrice;

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getBuyerAddTime() {
                return buyerAddTime;
            }

            public void setBuyerAddTime(String buyerAddTime) {
                this.buyerAddTime = buyerAddTime;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getCalMoney() {
                return calMoney;
            }

            public void setCalMoney(String calMoney) {
                this.calMoney = calMoney;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
