/*
 * Holds op_flag, info, a RongCloud token string and a RongCloud user id, with plain accessors.
 */
package com.gd.tcmmerchantclient.entity;

public class RongToken {
	private String info;
	private String op_flag;
	/**
	 * Kept as a plain string and returned as-is by getRongCloudToken; nothing here expires or
	 * refreshes it.
	 */
	private String rongCloudToken;
	private String rongCloudUserId;

	public String getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public String getRongCloudToken() {
		return rongCloudToken;
	}

	public String getRongCloudUserId() {
		return rongCloudUserId;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setRongCloudToken(String rongCloudToken) {
		this.rongCloudToken = rongCloudToken;
	}

	public void setRongCloudUserId(String rongCloudUserId) {
		this.rongCloudUserId = rongCloudUserId;
	}

}
