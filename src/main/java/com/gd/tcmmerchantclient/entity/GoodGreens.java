/*
 * Holds an info text, an op_flag and a list of GreenSclassify entries. The list is null until
 * setList runs, and getList returns that same list, not a copy.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GoodGreens {
	private String info;
	private ArrayList<GreenSclassify> list;
	private String op_flag;

	public String getInfo() {
		return info;
	}

	public ArrayList<GreenSclassify> getList() {
		return list;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setList(ArrayList<GreenSclassify> list) {
		this.list = list;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
