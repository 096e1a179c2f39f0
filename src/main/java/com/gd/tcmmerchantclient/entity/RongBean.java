/*
 * Holds op_flag, a RongCloud user id, a separate userId, a logo string and a user name, each read
 * and written through plain accessors.
 */
package com.gd.tcmmerchantclient.entity;

public class RongBean {
	private String op_flag;
	/**
	 * Stored apart from userId; nothing in this class maps one id to the other.
	 */
	private String rongCloudUserId;
	private String userId;
	private String userLogo;
	private String userName;

	public String getOp_flag() {
		return op_flag;
	}

	public String getRongCloudUserId() {
		return rongCloudUserId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public String getUserName() {
		return userName;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public void setRongCloudUserId(String rongCloudUserId) {
		this.rongCloudUserId = rongCloudUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
