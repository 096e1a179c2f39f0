/*
 * Wraps one OrderIncomeDetail with the op_flag and info status pair; orderInfo is null until set,
 * so a reader should check it before use.
 */
package com.gd.tcmmerchantclient.entity;

public class OrderIncomeBean {

	private String info;
	private String op_flag;
	private OrderIncomeDetail orderInfo;

	public String getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public OrderIncomeDetail getOrderInfo() {
		return orderInfo;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setOrderInfo(OrderIncomeDetail orderInfo) {
		this.orderInfo = orderInfo;
	}

}
