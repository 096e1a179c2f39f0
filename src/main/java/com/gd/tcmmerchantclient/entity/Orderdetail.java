/*
 * Holds one order with buyer details, address, a Goodsdetail list and a set of delivery-related
 * flags as strings. The fields up to orderStatus are private behind getters and setters, while
 * those from takeOrderFlag on are public with no accessors, so code reaching them must use the
 * fields directly.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class Orderdetail {
	private String addTime;
	private String addrInfo;
	private String buyerName;
	private String buyerTelephone;
	private String buyerofId;
	/**
	 * Null until setGoodsList runs, so check it before iterating.
	 */
	private ArrayList<Goodsdetail> goodsList;
	private String id;
	private String isHangUp;
	private String orderStatus;
	public String takeOrderFlag;
	public String currentShipTime;
	public String overTimeFlag;
	public String marketWhitherDistance;
	public String sellerOfId;
	public String buyerOrderId;
	public String immediately_order;
	public String ship_times;//判断该订单配送的次数
	public String needShip;
	/**
	 * The only boolean here; it starts false and nothing in this class sets it, so it holds only
	 * what callers write into it.
	 */
	public boolean checkedFlag;
	public String currentDate;
	public String getAddTime() {
		return addTime;
	}
	public String getAddrInfo() {
		return addrInfo;
	}
	public String getBuyerName() {
		return buyerName;
	}
	public String getBuyerTelephone() {
		return buyerTelephone;
	}
	public String getBuyerofId() {
		return buyerofId;
	}

	public ArrayList<Goodsdetail> getGoodsList() {
		return goodsList;
	}
	public String getId() {
		return id;
	}

	public String getIsHangUp() {
		return isHangUp;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setAddrInfo(String addrInfo) {
		this.addrInfo = addrInfo;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public void setBuyerTelephone(String buyerTelephone) {
		this.buyerTelephone = buyerTelephone;
	}
	public void setBuyerofId(String buyerofId) {
		this.buyerofId = buyerofId;
	}
	public void setGoodsList(ArrayList<Goodsdetail> goodsList) {
		this.goodsList = goodsList;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsHangUp(String isHangUp) {
		this.isHangUp = isHangUp;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
