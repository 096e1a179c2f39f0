/*
 * Holds one notice in full with its content; here jumpStatus is a string, while NoticeBean's entry
 * holds it as a boolean.
 */
package com.gd.tcmmerchantclient.entity;

public class NoticeInfoBean {

	public String info;
	public String op_flag;
	public ObjBean obj;

	public static class ObjBean {
		public String id;
		public String title;
		public String addTime;
		public String jumpStatus;
		public String content;
	}
}
