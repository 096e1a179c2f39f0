/*
 * Gathers a page of MyOrder entries with paging text, an area name, an address, count totals and
 * two single-order records (orderInfo and buyerOrderInfo). Fields are declared between the
 * accessors, but the class only stores values: getters return what setters last stored.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class BeanList {
    /**
     * Starts as an empty list, so getObjs returns a non-null list that can be iterated without a
     * check, unless setObjs is later passed null.
     */
    private ArrayList<MyOrder> objs = new ArrayList<>();
    private String info;
    private String op_flag;
    private CountInfo countInfo;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    private Address address;

    public CountInfo getCountInfo() {
        return countInfo;
    }

    public void setCountInfo(CountInfo countInfo) {
        this.countInfo = countInfo;
    }

    private MyOrderInfo orderInfo;
    private MyOrder buyerOrderInfo;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    private String areaName;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Paging values are text; to test whether more pages remain, callers must parse both, e.g.
     * currentPage "2" and totalPage "5" give 2 < 5.
     */
    private String currentPage;
    private String totalPage;

    public MyOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(MyOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public MyOrder getBuyerOrderInfo() {
        return buyerOrderInfo;
    }

    public void setBuyerOrderInfo(MyOrder buyerOrderInfo) {
        this.buyerOrderInfo = buyerOrderInfo;
    }

    public ArrayList<MyOrder> getObjs() {
        return objs;
    }

    public void setObjs(ArrayList<MyOrder> objs) {
        this.objs = objs;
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
}
