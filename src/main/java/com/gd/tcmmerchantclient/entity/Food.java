/*
 * Holds one goods line: name, count, total and single price, image, standard description, a
 * back_flag, a trace code and a nested Result. Every field except result is a String, and the
 * class computes nothing, so goods_price is not checked against goods_count times
 * single_goods_price.
 */
package com.gd.tcmmerchantclient.entity;

public class Food {

	private String back_flag;
	private String goods_count;
	private String goods_name;
	private String goods_price;
	private String img;
	/**
	 * Typed as Result rather than String, so whatever fills it must supply a Result object; it is
	 * null until setResult runs.
	 */
	private Result result;
	private String single_goods_price;
	private String standard_description;
	private String tcmSelfTraceCode;

	public String getBack_flag() {
		return back_flag;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getImg() {
		return img;
	}

	public Result getResult() {
		return result;
	}

	public String getSingle_goods_price() {
		return single_goods_price;
	}

	public String getStandard_description() {
		return standard_description;
	}

	public String getTcmSelfTraceCode() {
		return tcmSelfTraceCode;
	}

	public void setBack_flag(String back_flag) {
		this.back_flag = back_flag;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setSingle_goods_price(String single_goods_price) {
		this.single_goods_price = single_goods_price;
	}

	public void setStandard_description(String standard_description) {
		this.standard_description = standard_description;
	}

	public void setTcmSelfTraceCode(String tcmSelfTraceCode) {
		this.tcmSelfTraceCode = tcmSelfTraceCode;
	}

	
}
