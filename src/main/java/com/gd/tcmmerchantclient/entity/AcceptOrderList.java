/*
 * Wraps a response that carries a list of AcceptOrder entries, an SKUInfo list and several status
 * strings. Some fields are public and also have accessors. bdPhone, bdName and shipInfo are public
 * with no accessors. setObjs and setSkuList store the list reference they are passed.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class AcceptOrderList {

	public String info;
	private ArrayList<AcceptOrder> objs;
	public String op_flag;
	private String photoPath;
	private String result;
	private String serverTime;
	public ArrayList<SKUInfo> skuList;
	public String bdPhone;
	public String bdName;
	private String time;
	public String shipInfo;

	public String getInfo() {
		return info;
	}

	public ArrayList<AcceptOrder> getObjs() {
		return objs;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getResult() {
		return result;
	}

	public String getServerTime() {
		return serverTime;
	}

	public ArrayList<SKUInfo> getSkuList() {
		return skuList;
	}

	public String getTime() {
		return time;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setObjs(ArrayList<AcceptOrder> objs) {
		this.objs = objs;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setSkuList(ArrayList<SKUInfo> skuList) {
		this.skuList = skuList;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
