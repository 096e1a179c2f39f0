/*
 * Carries one record as an ObjBean beside the info and op_flag strings, with private fields behind
 * plain getters and setters. Every value in ObjBean, including the order id, amounts, rate and
 * evaluation, is a String, so any arithmetic on them means parsing first. obj stays null until
 * setObj is called, so callers must check it before reading any detail.
 */
package com.gd.tcmmerchantclient.entity;

public class ServiceReward {
    /**
     * info : 收入查询成功
     * op_flag : 0
     * obj : {"orderId":1505265042328827,"finishTime":"2017-09-13 09:30:43","totalPrice":"0.01","calculateTotalMoney":"0.01","commissionRate":"0.05","money":"0.00","eval":"0.0","remark":"经典的例子"}
     */

    private String info;
    private String op_flag;
    /**
     * Null until setObj runs; getObj() returns this same instance rather than a copy, so changes
     * made through it show in this object.
     */
    private ObjBean obj;

    public String getInfo() {
        return info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it can be created without a ServiceReward instance.
     */
    public static class ObjBean {
        /**
         * orderId : 1505265042328827
         * finishTime : 2017-09-13 09:30:43
         * totalPrice : 0.01
         * calculateTotalMoney : 0.01
         * commissionRate : 0.05
         * money : 0.00
         * eval : 0.0
         * remark : 经典的例子
         */

        private String orderId;
        private String finishTime;
        private String totalPrice;
        private String calculateTotalMoney;
        /**
         * Stored as a decimal string such as the sample's 0.05; parse it before using it in any
         * arithmetic.
         */
        private String commissionRate;
        private String money;
        /**
         * telephone and trueName are not in the sample above; they read as null when never set.
         */
        private String telephone;
        private String trueName;
        /**
         * eval is a number kept as text, as in the sample's 0.0, so parse it before comparing
         * ratings.
         */
        private String eval;
        private String remark;

        public String getOrderId() {
            return orderId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getCalculateTotalMoney() {
            return calculateTotalMoney;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public String getMoney() {
            return money;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getEval() {
            return eval;
        }

        public String getRemark() {
            return remark;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setCalculateTotalMoney(String calculateTotalMoney) {
            this.calculateTotalMoney = calculateTotalMoney;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setEval(String eval) {
            this.eval = eval;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
