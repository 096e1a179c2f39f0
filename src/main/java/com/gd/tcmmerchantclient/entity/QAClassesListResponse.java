/*
 * Holds an op_flag string and a list of QAClassesItem entries behind plain accessors.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class QAClassesListResponse {
	/**
	 * Starts as an empty ArrayList, so getHelp_class_list returns a non-null list unless
	 * setHelp_class_list is later passed null.
	 */
	private ArrayList<QAClassesItem> help_class_list = new ArrayList<QAClassesItem>();
	private String op_flag;

	public ArrayList<QAClassesItem> getHelp_class_list() {
		return help_class_list;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setHelp_class_list(ArrayList<QAClassesItem> help_class_list) {
		this.help_class_list = help_class_list;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
