/*
 * Groups stores under one delivery time, with store and order totals kept as strings. Both lists
 * hold StoreBuy items and start null until a setter runs.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class TimeOrder {

	private String deliveryTime;
	private String totalStoreCount;
	private String totalOrderCount;
	/**
	 * Two separate lists of the same item type; nothing keeps their contents related.
	 */
	private ArrayList<StoreBuy> areaList;
	private ArrayList<StoreBuy> storelabels;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public ArrayList<StoreBuy> getAreaList() {
		return areaList;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public ArrayList<StoreBuy> getStorelabels() {
		return storelabels;
	}

	public String getTotalOrderCount() {
		return totalOrderCount;
	}

	public String getTotalStoreCount() {
		return totalStoreCount;
	}

	public void setAreaList(ArrayList<StoreBuy> areaList) {
		this.areaList = areaList;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setStorelabels(ArrayList<StoreBuy> storelabels) {
		this.storelabels = storelabels;
	}

	public void setTotalOrderCount(String totalOrderCount) {
		this.totalOrderCount = totalOrderCount;
	}

	public void setTotalStoreCount(String totalStoreCount) {
		this.totalStoreCount = totalStoreCount;
	}

}
