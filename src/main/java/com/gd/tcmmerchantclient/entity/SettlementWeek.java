/*
 * Holds one settlement record, the nested obj type, beside info and op_flag. Most of obj's fields
 * are private Strings behind getters and setters, while payType and payAccount are public and have
 * no accessors, so they are read and written directly. obj is an inner, non-static class, so each
 * instance is tied to an enclosing SettlementWeek and is created from one, as in outer.new obj().
 * Amounts, dates and status all stay as text, leaving parsing to callers.
 */
package com.gd.tcmmerchantclient.entity;

public class SettlementWeek {

    /**
     * Not static: an instance needs an enclosing SettlementWeek, and its constructor takes that
     * instance as a hidden first parameter, so there is no true no-argument constructor.
     */
    public class obj {
        private String add_time;
        /**
         * alipay_account is a separate field from payAccount below, and nothing here keeps the two
         * in step.
         */
        private String alipay_account;
        private String bill_date;
        private String bill_remark;
        /**
         * Money fields such as cash_fee, cash_total and total_income are plain strings; no
         * relation among them is computed or checked in this class.
         */
        private String cash_fee;
        private String cash_seller_amount;
        private String cash_status;
        private String cash_total;
        private String deduct_total_income;
        /**
         * start_date and end_date are stored as given, with no check that one precedes the other.
         */
        private String end_date;
        private String finish_time;
        private String start_date;
        private String total_disbursement;
        private String total_income;
        private String withdraw_cash;

        //1- 支付宝 2- 银行卡
        public String payType;
        //支付宝或银行卡number
        public String payAccount;

        public String getAdd_time() {
            return add_time;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getBill_date() {
            return bill_date;
        }

        public String getBill_remark() {
            return bill_remark;
        }

        public String getCash_fee() {
            return cash_fee;
        }

        public String getCash_seller_amount() {
            return cash_seller_amount;
        }

        public String getCash_status() {
            return cash_status;
        }

        public String getCash_total() {
            return cash_total;
        }

        public String getDeduct_total_income() {
            return deduct_total_income;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTotal_disbursement() {
            return total_disbursement;
        }

        public String getTotal_income() {
            return total_income;
        }

        public String getWithdraw_cash() {
            return withdraw_cash;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public void setBill_date(String bill_date) {
            this.bill_date = bill_date;
        }

        public void setBill_remark(String bill_remark) {
            this.bill_remark = bill_remark;
        }

        public void setCash_fee(String cash_fee) {
            this.cash_fee = cash_fee;
        }

        public void setCash_seller_amount(String cash_seller_amount) {
            this.cash_seller_amount = cash_seller_amount;
        }

        public void setCash_status(String cash_status) {
            this.cash_status = cash_status;
        }

        public void setCash_total(String cash_total) {
            this.cash_total = cash_total;
        }

        public void setDeduct_total_income(String deduct_total_income) {
            this.deduct_total_income = deduct_total_income;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setTotal_disbursement(String total_disbursement) {
            this.total_disbursement = total_disbursement;
        }

        public void setTotal_income(String total_income) {
            this.total_income = total_income;
        }

        public void setWithdraw_cash(String withdraw_cash) {
            this.withdraw_cash = withdraw_cash;
        }
    }

    private String info;
    /**
     * The field and the nested type share the name obj; the accessors spell the type as
     * SettlementWeek.obj so it is read as the type.
     */
    private obj obj;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public SettlementWeek.obj getObj() {
        return obj;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObj(SettlementWeek.obj obj) {
        this.obj = obj;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
