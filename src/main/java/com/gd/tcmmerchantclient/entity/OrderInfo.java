/*
 * Holds a summary of one order with buyer, status and price as public strings, plus a Market list
 * that starts empty rather than null.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class OrderInfo {
	public String addr;
	public String buyer_name;
	public String buyer_telephone;
	public String id;
	public String key;
	public String labelId;
	public String orderId;// 订单号
	public String order_status;
	public String pay_type;
	public String this_time; // 时间

	public String totalPrice; // 总价

	public ArrayList<Market> mMarkets = new ArrayList<Market>();
}
