/*
 * Holds the reply to applying one goods item to several activities: info, op_flag and the list of
 * goods already applied.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

/**
 * 单个商品申请多个活动响应数据类
 * 
 */
public class ApplyJoinActivityResponse {
	//已存在的商品列表
	private ArrayList<HasAppliedItem> already_exists_goods;

	private String info;

	private String op_flag;

	/**
	 * The accessor pair is named activity_list, but it reads and writes the already_exists_goods
	 * field.
	 */
	public ArrayList<HasAppliedItem> getActivity_list() {
		return already_exists_goods;
	}

	public String getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setActivity_list(ArrayList<HasAppliedItem> activity_list) {
		this.already_exists_goods = activity_list;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
