/*
 * Pairs op_flag and info with a list of Ranking rows, using plain getters and setters.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 全国销量排行列表
 */
public class RankingBean {

	private String op_flag;
	private String info;
	/**
	 * Null until setObjs runs; the getter hands back the stored list itself.
	 */
	private List<Ranking> objs;

	public String getInfo() {
		return info;
	}

	public List<Ranking> getObjs() {
		return objs;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setObjs(List<Ranking> objs) {
		this.objs = objs;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

}
