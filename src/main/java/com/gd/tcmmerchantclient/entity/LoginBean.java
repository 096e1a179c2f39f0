/*
 * Holds op_flag, sessionid and info strings together with a StoreInfoBean that carries a store's
 * id, user id, name and telephone. Every field is private and moves through a getter and setter
 * that store or return it unchanged, with no null checks. StoreInfoBean is a static nested class,
 * so it can be created without a LoginBean instance.
 */
package com.gd.tcmmerchantclient.entity;

public class LoginBean {

    private String op_flag;
    private StoreInfoBean store_info;
    /**
     * The session id is held as a plain string, with no expiry or format check in this class.
     */
    private String sessionid;
    private String info;

    public String getOp_flag() {
        return op_flag;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getInfo() {
        return info;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    /**
     * store_info is null until setStore_info is called, so reading store_id through
     * getStore_info() throws a NullPointerException if it was never set.
     */
    public static class StoreInfoBean {

        private String store_id;
        private String userId;
        private String store_name;
        private String store_telephone;

        public String getStore_id() {
            return store_id;
        }

        public String getUserId() {
            return userId;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_telephone() {
            return store_telephone;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_telephone(String store_telephone) {
            this.store_telephone = store_telephone;
        }
    }
}
