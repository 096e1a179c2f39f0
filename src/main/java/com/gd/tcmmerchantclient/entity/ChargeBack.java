/*
 * Wraps a status pair and one ObjBean record with deal date, log, adjust value, deduct-service
 * begin and end, add time and money. Every value is a string and is stored unchanged.
 */
package com.gd.tcmmerchantclient.entity;

public class ChargeBack {

    private String info;
    private ObjBean obj;
    private String op_flag;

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

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    /**
     * Unlike the nested beans in the other classes here, ObjBean is an inner class, not static.
     * Each instance is bound to a ChargeBack, so outside code must write chargeBack.new ObjBean(),
     * and anything that builds it by reflection also needs the enclosing instance.
     */
    public class ObjBean {

        private String dealDate;
        private String log;
        private String adjust;
        private String deductServiceBegin;
        private String deductServiceEnd;
        private String addTime;
        /**
         * money is text; parse it before adding it to other amounts.
         */
        private String money;

        public String getDealDate() {
            return dealDate;
        }

        public void setDealDate(String dealDate) {
            this.dealDate = dealDate;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getAdjust() {
            return adjust;
        }

        public void setAdjust(String adjust) {
            this.adjust = adjust;
        }

        public String getDeductServiceBegin() {
            return deductServiceBegin;
        }

        public void setDeductServiceBegin(String deductServiceBegin) {
            this.deductServiceBegin = deductServiceBegin;
        }

        public String getDeductServiceEnd() {
            return deductServiceEnd;
        }

        public void setDeductServiceEnd(String deductServiceEnd) {
            this.deductServiceEnd = deductServiceEnd;
        }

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
    }
}
