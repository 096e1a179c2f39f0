/*
 * Holds one page of EvaluationInfo entries with the paging values currentPage, pageSize, rows and
 * totalPage, and an op_flag. The paging values are Strings, so comparing pages needs parsing
 * first: compared as text, "10" sorts before "9".
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class EvaluationListResponse {
    private String currentPage;
    /**
     * Starts empty, so getList is non-null on a fresh object.
     */
    private ArrayList<EvaluationInfo> list = new ArrayList<>();
    private String op_flag;
    private String pageSize;
    private String rows;
    private String totalPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public ArrayList<EvaluationInfo> getList() {
        return list;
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

    public void setList(ArrayList<EvaluationInfo> list) {
        this.list = list;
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
