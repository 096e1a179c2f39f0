/*
 * Carries a status flag and one Obj holding delivery time, order count and a set of reward values
 * for a popup. Unlike most beans here, the rewards are typed as int rather than String.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 描述：调单申请的弹窗数据
 */
public class Transferpop {
	private String op_flag;
	private Obj obj;

	public Obj getObj() {
		return obj;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setObj(Obj obj) {
		this.obj = obj;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	/**
	 * Non-static inner class, so code that builds one needs an enclosing Transferpop instance.
	 */
	public class Obj {
		private String deliveryTime;
		private String orderCount;
		private String orderWT;
		/**
		 * Null until set; the getter returns the same array, so writing into it changes this
		 * object's values.
		 */
		private int[] shipRewards;

		public String getDeliveryTime() {
			return deliveryTime;
		}

		public String getOrderCount() {
			return orderCount;
		}

		public String getOrderWT() {
			return orderWT;
		}

		public int[] getShipRewards() {
			return shipRewards;
		}

		public void setDeliveryTime(String deliveryTime) {
			this.deliveryTime = deliveryTime;
		}

		public void setOrderCount(String orderCount) {
			this.orderCount = orderCount;
		}

		public void setOrderWT(String orderWT) {
			this.orderWT = orderWT;
		}

		public void setShipRewards(int[] shipRewards) {
			this.shipRewards = shipRewards;
		}

	}
}
