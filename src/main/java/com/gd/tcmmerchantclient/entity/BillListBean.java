/*
 * Holds one page of settlement bill rows with its paging and sorting values, all as public text
 * fields.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 结算对账列表
 */
public class BillListBean {

    public String op_flag;
    public String currentPage;
    public String pageSize;
    public String totalPage;
    public String rows;
    public String orderBy;
    public String orderType;
    public String info;
    public String code;
    public List<BillListDetailBean> objs;

    /**
     * Each row keeps year, month and date apart from billDate; nothing ties them together.
     */
    public static class BillListDetailBean {

        public String id;
        public String billDate;
        public String payStatus;
        public String money;
        public String createDate;
        public String payStatusName;
        public String year;
        public String date;
        public String month;
    }
}
