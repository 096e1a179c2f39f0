/*
 * Public-field holder: op_flag, info and a list of ObjsBean items, each with an id, name, level
 * and three class id and name pairs.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class FindFoodsBean {

	public String op_flag;
	public String info;
	public List<ObjsBean> objs;

	public static class ObjsBean {

		public String id;
		public String name;
		public String level;
		public String goodsClass1Id;
		public String goodsClass1Name;
		public String goodsClass2Id;
		public String goodsClass2Name;
		public String goodsClass3Id;
		public String goodsClass3Name;
	}
}
