/*
 * Wraps one DataBean holding account details (id, account, account name, deposit bank and deposit
 * location) beside the info and op_flag pair. Every value is a string and is stored as given.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

/**
 * 获取接单人收款账号
 */
public class CmbpayAccount {

    private DataBean data;
    private String info;
    private String op_flag;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    /**
     * Only DataBean implements Serializable, so it can be serialized on its own while the outer
     * CmbpayAccount cannot. With no serialVersionUID declared, the JVM derives one from the class
     * shape, so adding or renaming a field makes copies serialized earlier fail to read back.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String account;
        private String accountName;
        private String depositBank;
        private String depositLocation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getDepositLocation() {
            return depositLocation;
        }

        public void setDepositLocation(String depositLocation) {
            this.depositLocation = depositLocation;
        }
    }
}
