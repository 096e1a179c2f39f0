/*
 * Holds a list of notice summaries with a status pair; only the nested entry type is Serializable,
 * so entries can be serialized alone but the wrapper cannot.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticeBean {

	public String info;
	public String op_flag;
	public ArrayList<ObjsBean> objs;

	public static class ObjsBean implements Serializable {
		public String id;
		public String title;
		public String addTime;
		public boolean readStatus;// 是否已读
		public boolean jumpStatus;// 是否跳转
	}
}
