/*
 * Holds four strings, this_time, order_status, true_name and of_id, each behind a getter and
 * setter, with no checking or conversion.
 */
package com.gd.tcmmerchantclient.entity;

public class ShouhuoOrder {

        /**
         * All four fields start null; order_status is free text here, so any status values are
         * defined outside this class.
         */
        private String this_time;
        private String order_status;
        private String true_name;
        private String of_id;

    public String getOf_id() {
        return of_id;
    }

    public void setOf_id(String of_id) {
        this.of_id = of_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getThis_time() {
        return this_time;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setThis_time(String this_time) {
        this.this_time = this_time;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
