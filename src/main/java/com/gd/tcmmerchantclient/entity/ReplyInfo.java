/*
 * Pairs a reply id with its text through getters and setters; both fields start as null.
 */
package com.gd.tcmmerchantclient.entity;

/**回复信息的实体类**/
public class ReplyInfo {
	private String replyId;
	private String replyInfo;

	public String getReplyId() {
		return replyId;
	}

	public String getReplyInfo() {
		return replyInfo;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public void setReplyInfo(String replyInfo) {
		this.replyInfo = replyInfo;
	}

}
