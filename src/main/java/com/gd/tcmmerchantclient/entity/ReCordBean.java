/*
 * Holds counts, info and op_flag strings, a list of ObjsBean entries (each a successDate and a
 * userName), and two boolean flags. Getters and setters store and return values unchanged.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 打款记录
 */
public class ReCordBean {
	/**
	 * counts is text kept apart from objsBean, so nothing checks it against the list size.
	 */
	private String counts;
	private String info;
	private String op_flag;
	private List<ObjsBean> objsBean;
	/**
	 * Primitive booleans default to false, so an unset flag reads as false rather than null.
	 */
	private boolean beginFlag;
	private boolean lastFlag;

	public String getCounts() {
		return counts;
	}

	public String getInfo() {
		return info;
	}

	public List<ObjsBean> getObjsBean() {
		return objsBean;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setObjsBean(List<ObjsBean> objsBean) {
		this.objsBean = objsBean;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	public boolean isBeginFlag() {
		return beginFlag;
	}

	public boolean isLastFlag() {
		return lastFlag;
	}

	public void setBeginFlag(boolean beginFlag) {
		this.beginFlag = beginFlag;
	}

	public void setLastFlag(boolean lastFlag) {
		this.lastFlag = lastFlag;
	}

	/**
	 * Non-static inner class: a standalone instance needs an enclosing ReCordBean, as in
	 * record.new ObjsBean().
	 */
	public class ObjsBean {
		private String successDate;
		private String userName;

		public String getSuccessDate() {
			return successDate;
		}

		public String getUserName() {
			return userName;
		}

		public void setSuccessDate(String successDate) {
			this.successDate = successDate;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

	}
}
