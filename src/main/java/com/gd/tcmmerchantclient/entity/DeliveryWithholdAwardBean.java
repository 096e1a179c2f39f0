/*
 * Describes deduction figures for an item (rate, status, total, finish rate and item name) plus a
 * monthly total, and can also carry a response op_flag and obj. The same class serves as a row and
 * as its container, since details is a list of DeliveryWithholdAwardBean.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class DeliveryWithholdAwardBean {

	private String deduct_rate;// 扣点比率
	private String deduct_status;// 扣点返还状态
	private String deduct_total;// 扣点总金额
	/**
	 * Self-referencing list, so rows can nest to any depth. Code that walks it recursively must
	 * stop on a null details list, which is the value until setDetails runs.
	 */
	private ArrayList<DeliveryWithholdAwardBean> details;
	private String finish_rate;// 完成率
	private String item_name;// 项名
	private String obj;
	private String op_flag;
	private String reward_total;// 本月累计扣款

	public String getDeduct_rate() {
		return deduct_rate;
	}
	public String getDeduct_status() {
		return deduct_status;
	}
	public String getDeduct_total() {
		return deduct_total;
	}
	public ArrayList<DeliveryWithholdAwardBean> getDetails() {
		return details;
	}
	public String getFinish_rate() {
		return finish_rate;
	}
	public String getItem_name() {
		return item_name;
	}
	public String getObj() {
		return obj;
	}
	public String getOp_flag() {
		return op_flag;
	}
	public String getReward_total() {
		return reward_total;
	}
	public void setDeduct_rate(String deduct_rate) {
		this.deduct_rate = deduct_rate;
	}
	public void setDeduct_status(String deduct_status) {
		this.deduct_status = deduct_status;
	}
	public void setDeduct_total(String deduct_total) {
		this.deduct_total = deduct_total;
	}
	public void setDetails(ArrayList<DeliveryWithholdAwardBean> details) {
		this.details = details;
	}
	public void setFinish_rate(String finish_rate) {
		this.finish_rate = finish_rate;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public void setObj(String obj) {
		this.obj = obj;
	}
	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}
	public void setReward_total(String reward_total) {
		this.reward_total = reward_total;
	}
	
	
}
