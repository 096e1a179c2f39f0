/*
 * Holds one page of ApplyInfo entries with the paging counts and the info and op_flag strings,
 * every count kept as text behind a getter and setter.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class SingleAreaApplyListResponse {
    private String info;
    private String op_flag;
    /**
     * totalPage, pageSize, rows and currentPage are strings; parse them before comparing pages,
     * for example to tell whether currentPage has reached totalPage.
     */
    private String totalPage;
    private String pageSize;
    private String rows;
    private String currentPage;

    /**
     * Starts empty, so getObjs() never returns null unless setObjs is passed null; the getter
     * returns this same list.
     */
    private ArrayList<ApplyInfo> objs = new ArrayList<>();

    public String getCurrentPage() {
        return currentPage;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<ApplyInfo> getObjs() {
        return objs;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getRows() {
        return rows;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObjs(ArrayList<ApplyInfo> objs) {
        this.objs = objs;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
