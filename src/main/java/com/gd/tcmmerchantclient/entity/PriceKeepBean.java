/*
 * Holds op_flag, info and a successIds list of id strings, with getters and setters only.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class PriceKeepBean {

	private String op_flag;
	private String info;
	/**
	 * Left null until set, so check for null before iterating; here null and an empty list are
	 * different states.
	 */
	private List<String> successIds;

	public String getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public List<String> getSuccessIds() {
		return successIds;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setSuccessIds(List<String> successIds) {
		this.successIds = successIds;
	}

}
