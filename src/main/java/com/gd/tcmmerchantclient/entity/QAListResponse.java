/*
 * Holds an op_flag string and a list of QAListItem entries behind plain accessors.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class QAListResponse {
	private String op_flag;
	/**
	 * Starts as an empty ArrayList, so the getter returns a non-null list unless
	 * setQuestion_title_list is later passed null.
	 */
	private ArrayList<QAListItem> question_title_list = new ArrayList<QAListItem>();

	public String getOp_flag() {
		return op_flag;
	}

	public ArrayList<QAListItem> getQuestion_title_list() {
		return question_title_list;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setQuestion_title_list(
			ArrayList<QAListItem> question_title_list) {
		this.question_title_list = question_title_list;
	}

}
