/*
 * Holds a status pair and the list of selectable time options.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 描述：可调节的 时间选项
 */
public class TransferTimes {
	private String info;
	private String op_flag;
	/**
	 * Kept as plain strings; the getter hands back the stored list itself, so edits through it
	 * change this object.
	 */
	private List<String> dates;

	public List<String> getDates() {
		return dates;
	}

	public String getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setDates(List<String> dates) {
		this.dates = dates;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
