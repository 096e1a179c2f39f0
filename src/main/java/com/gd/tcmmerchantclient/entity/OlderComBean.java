/*
 * Holds one page of commission entries with an income total and paging fields, all as strings;
 * objs is null until set, so check it before iterating.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class OlderComBean {

	public String incomeMoney;
	public String currentPage;
	public String pageSize;
	public String rows;
	public String totalPage;
	public String info;
	public String op_flag;
	public String addTime;
	public List<ObjsBean> objs;

	public static class ObjsBean {
		public String bofTotalMoney;
		public String commissionMoney;
		public String deliveryTime;
		public String id;
		public String receiverName;
		public String receiverPhone;
	}
}
