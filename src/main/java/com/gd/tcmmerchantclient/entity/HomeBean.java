/*
 * Holds an op_flag string and a TodayAccountData object whose string fields carry a store's id,
 * name, status, income sum and several order counts. Every value is a plain string passed through
 * getters and setters with no parsing or validation, so numeric fields such as sum_of_income and
 * the cnt_of_order counts must be converted by the caller. TodayAccountData is an inner class
 * rather than a static nested one, so each instance is tied to an enclosing HomeBean.
 */
package com.gd.tcmmerchantclient.entity;

public class HomeBean {

    private String op_flag;
    private TodayAccountData today_account_data;

    public String getOp_flag() {
        return op_flag;
    }

    public TodayAccountData getToday_account_data() {
        return today_account_data;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setToday_account_data(TodayAccountData today_account_data) {
        this.today_account_data = today_account_data;
    }


    /**
     * Because this class is non-static, creating one with new needs an existing HomeBean, written
     * as home.new TodayAccountData(). Each instance also keeps a hidden reference to that outer
     * object.
     */
    public class TodayAccountData {

        private String store_id;
        private String store_status;
        private String store_name;
        private String store_status_name;
        /**
         * The income sum is stored as text and nothing in this class converts it to a number, so
         * empty or malformed values pass through unchanged.
         */
        private String sum_of_income;
        private String cnt_of_order;
        /**
         * The count fields below are also strings. A null count means it was never set, since no
         * defaults are assigned.
         */
        private String cnt_of_order_prepare;
        private String cnt_of_order_unfinish;
        private String cnt_of_order_recieve;
        private String cnt_of_order_delivery;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_status() {
            return store_status;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_status_name() {
            return store_status_name;
        }

        public String getSum_of_income() {
            return sum_of_income;
        }

        public String getCnt_of_order() {
            return cnt_of_order;
        }

        public String getCnt_of_order_prepare() {
            return cnt_of_order_prepare;
        }

        public String getCnt_of_order_unfinish() {
            return cnt_of_order_unfinish;
        }

        public String getCnt_of_order_recieve() {
            return cnt_of_order_recieve;
        }

        public String getCnt_of_order_delivery() {
            return cnt_of_order_delivery;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_status(String store_status) {
            this.store_status = store_status;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_status_name(String store_status_name) {
            this.store_status_name = store_status_name;
        }

        public void setSum_of_income(String sum_of_income) {
            this.sum_of_income = sum_of_income;
        }

        public void setCnt_of_order(String cnt_of_order) {
            this.cnt_of_order = cnt_of_order;
        }

        public void setCnt_of_order_prepare(String cnt_of_order_prepare) {
            this.cnt_of_order_prepare = cnt_of_order_prepare;
        }

        public void setCnt_of_order_unfinish(String cnt_of_order_unfinish) {
            this.cnt_of_order_unfinish = cnt_of_order_unfinish;
        }

        public void setCnt_of_order_recieve(String cnt_of_order_recieve) {
            this.cnt_of_order_recieve = cnt_of_order_recieve;
        }

        public void setCnt_of_order_delivery(String cnt_of_order_delivery) {
            this.cnt_of_order_delivery = cnt_of_order_delivery;
        }
    }

}
