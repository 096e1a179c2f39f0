/*
 * Wraps one SellAward in obj together with an op_flag string; obj stays null until setObj is
 * called.
 */
package com.gd.tcmmerchantclient.entity;

public class SellAwardBean {
	private SellAward obj;
	private String op_flag;

	public SellAward getObj() {
		return obj;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setObj(SellAward obj) {
		this.obj = obj;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
