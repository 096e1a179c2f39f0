/*
 * Holds one page of cash-flow entries plus paging counters, all as strings. The list holds
 * WalletOrderList items and stays null until setCashFlowList runs.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class WalletOrder {
	private String currentPage;
	/**
	 * The getter returns this stored list directly, so adding to or clearing it through the getter
	 * changes the page held here.
	 */
	private ArrayList<WalletOrderList> cashFlowList;
	private String op_flag;
	private String pageSize;
	private String rows;
	private String totalPage;

	public ArrayList<WalletOrderList> getCashFlowList() {
		return cashFlowList;
	}

	public String getCurrentPage() {
		return currentPage;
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

	public void setCashFlowList(ArrayList<WalletOrderList> cashFlowList) {
		this.cashFlowList = cashFlowList;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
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
