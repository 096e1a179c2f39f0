/*
 * Holds a response of info, op_flag and a TimeOrder list behind accessors, plus three public
 * fields that are read and written directly. asiaMarketFlag defaults to false and the other fields
 * default to null.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GetGoodsBean {
    private String info;
    private ArrayList<TimeOrder> objs;
    private String op_flag;


    public boolean asiaMarketFlag;
    public String orderStatus;
    public String takeOrderFlag;
	public String getInfo() {
		return info;
	}
	public ArrayList<TimeOrder> getObjs() {
		return objs;
	}
	public String getOp_flag() {
		return op_flag;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setObjs(ArrayList<TimeOrder> objs) {
		this.objs = objs;
	}
	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}
	   
	
}
