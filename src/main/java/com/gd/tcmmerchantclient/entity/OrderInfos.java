/*
 * Holds one order as a list item for a multi-type adapter from com.chad.library: it reports a
 * fixed item type and carries buyer contacts, a Goodsdetail list, and delivery and status flags.
 * Some fields are private with accessors and others are public, so both styles of access are in
 * use on the same object.
 */
package com.gd.tcmmerchantclient.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class OrderInfos implements MultiItemEntity  {
    private String buyerName;
    private String buyerTelephone;
    private String close;
    private String id;
    private boolean qrcodeStatus;
    private ArrayList<Goodsdetail> goodsList;
    public String currentShipTime;
    public String overTimeFlag;
    public String currentDate;
    public String ship_times;  //配送次数
    public String needShip; //需要再配送标记
    /**
     * Defaults to false until set, as does qrcodeStatus; the other flags here are strings and
     * default to null.
     */
    public boolean isCancel; //取消订单标记
    public String immediately_order ;
    public String orderStatus;
	private String settlementPrice;
	private String shipType;
	public String buyerOrderId; //订单编号
	/**
	 * Always returns 1, so every OrderInfos is shown with whatever layout the adapter registers
	 * for item type 1.
	 */
	@Override
	public int getItemType() {
		return 1;
	}
	public String getBuyerName() {
		return buyerName;
	}
	public String getBuyerTelephone() {
		return buyerTelephone;
	}
	public String getClose() {
		return close;
	}
	public ArrayList<Goodsdetail> getGoodsList() {
		return goodsList;
	}
	public String getId() {
		return id;
	}

	public boolean isQrcodeStatus() {
		return qrcodeStatus;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public void setBuyerTelephone(String buyerTelephone) {
		this.buyerTelephone = buyerTelephone;
	}
	public void setClose(String close) {
		this.close = close;
	}
	public void setGoodsList(ArrayList<Goodsdetail> goodsList) {
		this.goodsList = goodsList;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setQrcodeStatus(boolean qrcodeStatus) {
		this.qrcodeStatus = qrcodeStatus;
	}

	public String getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(String settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	public String getShipType() {
		return shipType;
	}

	public void setShipType(String shipType) {
		this.shipType = shipType;
	}
}
