/*
 * Holds one application that is awaiting review: the goods and standard, the area and region, a
 * bid price, the apply, effective, expiry and inspection dates, an inspection remark and a status.
 * Each field is a private String behind a plain getter and setter, so dates and prices are not
 * parsed or checked here.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 申请中 待审核的数据类
 * 
 */
public class ApplyInfo {
	/**
	 * All four dates are kept as the raw strings received, so ordering or comparing them needs
	 * parsing by the caller.
	 */
	private String apply_date;

	private String area_name;

	private String bid_price;

	private String eff_date;

	private String expiry_date;

	private String goods_name;

	private String inspect_date;

	private String inspect_remark;

	private String region_name;

	private String sp_goods_id;

	private String standard_description;

	/**
	 * The status is stored as given, with no fixed set of values enforced in this class.
	 */
	private String status;

	public String getApply_date() {
		return apply_date;
	}

	public String getArea_name() {
		return area_name;
	}

	public String getBid_price() {
		return bid_price;
	}

	public String getEff_date() {
		return eff_date;
	}

	public String getExpiry_date() {
		return expiry_date;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getInspect_date() {
		return inspect_date;
	}

	public String getInspect_remark() {
		return inspect_remark;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getSp_goods_id() {
		return sp_goods_id;
	}

	public String getStandard_description() {
		return standard_description;
	}

	public String getStatus() {
		return status;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public void setBid_price(String bid_price) {
		this.bid_price = bid_price;
	}

	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}

	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setInspect_date(String inspect_date) {
		this.inspect_date = inspect_date;
	}

	public void setInspect_remark(String inspect_remark) {
		this.inspect_remark = inspect_remark;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setSp_goods_id(String sp_goods_id) {
		this.sp_goods_id = sp_goods_id;
	}

	public void setStandard_description(String standard_description) {
		this.standard_description = standard_description;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
