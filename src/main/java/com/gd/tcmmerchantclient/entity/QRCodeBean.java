/*
 * Public-field holder with four strings: image address, info, notice and op_flag.
 */
package com.gd.tcmmerchantclient.entity;

public class QRCodeBean {

	/** 图片网址 */
	public String imgUrl;
	public String info;
	/** 提示信息 */
	public String notice;
	public String op_flag;
}
