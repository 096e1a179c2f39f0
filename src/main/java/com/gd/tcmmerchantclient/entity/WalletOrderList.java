/*
 * One cash-flow entry: times, type fields, amount, status, remark, user name and a week date, all
 * as strings passed through plain getters and setters. Only nodata has a starting value. Every
 * other field is null until its setter runs, so display code must handle null for each of them.
 */
package com.gd.tcmmerchantclient.entity;

public class WalletOrderList {

	private String addTime;
	private String cashAddTime;
	private String detailType;
	private String id;
	private String money;
	private String moneyType;
	private String type;
	private String pay_status;
	private String remark;
	private String userName;
	/**
	 * Starts as "yes" on every new instance and keeps that value unless setNodata changes it. A
	 * freshly built entry therefore reports "yes" even when its other fields are filled.
	 */
	private String nodata = "yes";
	private String weekDate;

	public String getAddTime() {
		return addTime;
	}

	public String getCashAddTime() {
		return cashAddTime;
	}

	public String getDetailType() {
		return detailType;
	}

	public String getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getMoneyType() {
		return moneyType;
	}

	/**
	 * Reads the stored flag as is; it is not computed from whether the other fields hold data.
	 */
	public String getNodata() {
		return nodata;
	}

	public String getPay_status() {
		return pay_status;
	}

	public String getRemark() {
		return remark;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public String getWeekDate() {
		return weekDate;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCashAddTime(String cashAddTime) {
		this.cashAddTime = cashAddTime;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public void setNodata(String nodata) {
		this.nodata = nodata;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWeekDate(String weekDate) {
		this.weekDate = weekDate;
	}

}
