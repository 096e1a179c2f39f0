/*
 * Holds one delivery entry: a delivery time, an order count and a reward, each kept as a String
 * with no parsing or checks, so callers must convert them before doing any arithmetic.
 */
package com.gd.tcmmerchantclient.entity;

public class DeliveryDetail {
  private String delivery_time;
  private String order_count;
  private String reward;
public String getDelivery_time() {
	return delivery_time;
}
public String getOrder_count() {
	return order_count;
}
public String getReward() {
	return reward;
}
public void setDelivery_time(String delivery_time) {
	this.delivery_time = delivery_time;
}
public void setOrder_count(String order_count) {
	this.order_count = order_count;
}
public void setReward(String reward) {
	this.reward = reward;
}
  
}
