/*
 * Carries a status pair (info, op_flag) and one Obj record describing a single transfer. Obj
 * records the order count, delivery time, a reward value, and who started and who accepted the
 * transfer, with times for each. Every value is a String stored as given.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 描述：调单申请得分视图
 */
public class TransferOrder {
	private String info;
	private String op_flag;
	/**
	 * Null until setObj runs, so callers must check before reading the record.
	 */
	private Obj obj;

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
	 * A non-static inner class: creating one in code needs an enclosing instance (outer.new
	 * Obj()), unlike a static nested class.
	 */
	public class Obj {
		private String orderCount;
		private String deliveryTime;
		private String orderWT;
		/**
		 * A single reward value kept as text; Transferpop holds a list of integers under a similar
		 * name instead.
		 */
		private String shipReward;// 电子币
		/**
		 * The initiator and accept pairs are set independently, so one side may be filled while
		 * the other is still null.
		 */
		private String initiatorName;
		private String initiatorTime;
		private String acceptName;
		private String acceptTime;

		public String getAcceptName() {
			return acceptName;
		}

		public String getAcceptTime() {
			return acceptTime;
		}

		public String getDeliveryTime() {
			return deliveryTime;
		}

		public String getInitiatorName() {
			return initiatorName;
		}

		public String getInitiatorTime() {
			return initiatorTime;
		}

		public String getOrderCount() {
			return orderCount;
		}

		public String getOrderWT() {
			return orderWT;
		}

		public String getShipReward() {
			return shipReward;
		}

		public void setAcceptName(String acceptName) {
			this.acceptName = acceptName;
		}

		public void setAcceptTime(String acceptTime) {
			this.acceptTime = acceptTime;
		}

		public void setDeliveryTime(String deliveryTime) {
			this.deliveryTime = deliveryTime;
		}

		public void setInitiatorName(String initiatorName) {
			this.initiatorName = initiatorName;
		}

		public void setInitiatorTime(String initiatorTime) {
			this.initiatorTime = initiatorTime;
		}

		public void setOrderCount(String orderCount) {
			this.orderCount = orderCount;
		}

		public void setOrderWT(String orderWT) {
			this.orderWT = orderWT;
		}

		public void setShipReward(String shipReward) {
			this.shipReward = shipReward;
		}

	}
}
