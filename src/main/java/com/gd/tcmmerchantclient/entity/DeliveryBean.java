/*
 * Wraps one DeliveryList under obj with an op_flag String; both are null until their setters run.
 */
package com.gd.tcmmerchantclient.entity;

public class DeliveryBean {
	private DeliveryList obj;
	private String op_flag;
	public DeliveryList getObj() {
		return obj;
	}
	public String getOp_flag() {
		return op_flag;
	}
	public void setObj(DeliveryList obj) {
		this.obj = obj;
	}
	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}
	
	
}
