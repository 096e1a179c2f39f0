/*
 * Holds a flat set of String values: ids, the type, optype and templateType codes, a model, a
 * result, order counts and the orderWT, selfOrderWT and totalOrderWT values, plus three public
 * fields. It implements Serializable, and since every field is a String, the whole object can go
 * through Java serialization as it is.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

public class GetuiPayloadData implements Serializable {
	private String deliveryTime;
	private String id;
	private String initiatorStore;
	private String model;
	private String op_flag;
	private String optype;
	private String orderCount;
	private String orderWT;
	private String result;
	private String selfOrderWT;
	private String shipReward;
	private String templateType;
	private String totalOrderWT;
	/**
	 * type, optype and templateType are separate fields. The class keeps no rule linking them, so
	 * each must be read on its own.
	 */
	private String type;


	/**
	 * These three are public and have no accessors, so they are read and written directly, unlike
	 * the private fields above, which go through getters and setters.
	 */
	public String flag;
	public String userName;
	public String money;

	public String getDeliveryTime() {
		return deliveryTime;
	}
	public String getId() {
		return id;
	}
	public String getInitiatorStore() {
		return initiatorStore;
	}
	public String getModel() {
		return model;
	}
	public String getOp_flag() {
		return op_flag;
	}
	public String getOptype() {
		return optype;
	}
	public String getOrderCount() {
		return orderCount;
	}
	public String getOrderWT() {
		return orderWT;
	}
	public String getResult() {
		return result;
	}
	public String getSelfOrderWT() {
		return selfOrderWT;
	}
	public String getShipReward() {
		return shipReward;
	}
	public String getTemplateType() {
		return templateType;
	}
	public String getTotalOrderWT() {
		return totalOrderWT;
	}
	public String getType() {
		return type;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInitiatorStore(String initiatorStore) {
		this.initiatorStore = initiatorStore;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}
	public void setOptype(String optype) {
		this.optype = optype;
	}
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}
	public void setOrderWT(String orderWT) {
		this.orderWT = orderWT;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setSelfOrderWT(String selfOrderWT) {
		this.selfOrderWT = selfOrderWT;
	}
	public void setShipReward(String shipReward) {
		this.shipReward = shipReward;
	}
	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}
	public void setTotalOrderWT(String totalOrderWT) {
		this.totalOrderWT = totalOrderWT;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
