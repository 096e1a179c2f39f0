/*
 * Holds a response made of an info text, an op_flag and one nested Obj record with order and buyer
 * fields. Every value is a String and nothing is validated or converted here.
 */
package com.gd.tcmmerchantclient.entity;

public class DeliveryFee {
	private String info;
	private Obj obj;
	private String op_flag;

	public String getInfo() {
		return info;
	}

	public Obj getObj() {
		return obj;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setObj(Obj obj) {
		this.obj = obj;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	
	
	/**
	 * Obj is a non-static inner class, so each instance is tied to an enclosing DeliveryFee and
	 * must be created through one, as in outer.new Obj(). Its implicit constructor takes that
	 * outer instance as a hidden parameter, so it has no true no-argument constructor.
	 */
	public class Obj {
		private String addTime;
		private String address;
		private String buyerName;
		private String buyerTelephone;
		private String deliveryTime;
		private String orderId;
		private String shipPrice;

		public String getAddTime() {
			return addTime;
		}

		public String getAddress() {
			return address;
		}

		public String getBuyerName() {
			return buyerName;
		}

		public String getBuyerTelephone() {
			return buyerTelephone;
		}

		public String getDeliveryTime() {
			return deliveryTime;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getShipPrice() {
			return shipPrice;
		}

		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setBuyerName(String buyerName) {
			this.buyerName = buyerName;
		}

		public void setBuyerTelephone(String buyerTelephone) {
			this.buyerTelephone = buyerTelephone;
		}

		public void setDeliveryTime(String deliveryTime) {
			this.deliveryTime = deliveryTime;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setShipPrice(String shipPrice) {
			this.shipPrice = shipPrice;
		}

	}
}
