/*
 * Holds one page of MyDeliveryOrder results together with paging fields and the op_flag and info
 * status pair. Page number, page size, row count and page total are all strings, so callers that
 * page through results must parse them before comparing or adding.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class MydeliveryResponse {

	private String currentPage; // 当前页数
	private String info;
	/**
	 * Initialized to an empty list, so iterating a fresh response gives zero items rather than a
	 * null error.
	 */
	private ArrayList<MyDeliveryOrder> objs = new ArrayList<MyDeliveryOrder>();
	private String op_flag;
	private String orderBy;
	private String orderType;
	private String pageSize;
	private String rows;
	private String totalPage;
	/**
	 * Public and without accessors, unlike the other fields, so it is read and written directly.
	 */
	public String shipMoney;

	public String getCurrentPage() {
		return currentPage;
	}

	public String getInfo() {
		return info;
	}

	public ArrayList<MyDeliveryOrder> getObjs() {
		return objs;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public String getOrderType() {
		return orderType;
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

	public void setObjs(ArrayList<MyDeliveryOrder> objs) {
		this.objs = objs;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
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
