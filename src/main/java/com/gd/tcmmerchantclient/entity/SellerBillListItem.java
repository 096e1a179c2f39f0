/*
 * Summary row of a bill: date, id, pay status and total as strings. SellerBillInfoDetail has the
 * same four fields and adds the full breakdown.
 */
package com.gd.tcmmerchantclient.entity;

public class SellerBillListItem {
	private String bill_date;
	private String id;
	private String pay_status;
	/**
	 * Stored as text, so parse it before sorting: compared as strings, "100" comes before "20".
	 */
	private String total;

	public String getBill_date() {
		return bill_date;
	}

	public String getId() {
		return id;
	}


	public String getPay_status() {
		return pay_status;
	}

	public String getTotal() {
		return total;
	}

	public void setBill_date(String bill_date) {
		this.bill_date = bill_date;
	}

	public void setId(String id) {
		this.id = id;
	}


	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
