/*
 * Holds a list of StoreIncomeRanksBean entries, each a store name and income string, beside
 * op_flag and info, all behind getters and setters.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 我的收入界面门店单日推荐最高总收入拿到的排行榜
 */
public class StoreIncomeRank {

    /**
     * op_flag : 0
     * info : 操作成功
     */

    private String op_flag;
    private String info;
    /**
     * Not initialized, so getStoreIncomeRanks() returns null until set; entries keep the order
     * they were given, as nothing here sorts them.
     */
    private ArrayList<StoreIncomeRanksBean> storeIncomeRanks;

    public String getOp_flag() {
        return op_flag;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<StoreIncomeRanksBean> getStoreIncomeRanks() {
        return storeIncomeRanks;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStoreIncomeRanks(ArrayList<StoreIncomeRanksBean> storeIncomeRanks) {
        this.storeIncomeRanks = storeIncomeRanks;
    }

    public static class StoreIncomeRanksBean {
        /**
         * storeIncome : 8.35
         */

        private String storeIncome;
        private String storeName;

        public String getStoreIncome() {
            return storeIncome;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreIncome(String storeIncome) {
            this.storeIncome = storeIncome;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
