/*
 * Holds one reward summary: commission and reward rates, a reward status and total, start and end
 * dates, and a list of SellOrderDetail rows. Every scalar is a string, and accessors store and
 * return values unchanged.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class SellAward {
	private String commission_rate;
	/**
	 * Kept apart from reward_total, so nothing here adds up the per-order rewards or checks them
	 * against that total.
	 */
	private ArrayList<SellOrderDetail> details;
	/**
	 * Dates are plain strings with no format enforced, so comparing start_date with end_date needs
	 * parsing first.
	 */
	private String end_date;
	private String reward_rate;
	private String reward_status;
	private String reward_total;
	private String start_date;

	public String getCommission_rate() {
		return commission_rate;
	}

	public ArrayList<SellOrderDetail> getDetails() {
		return details;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getReward_rate() {
		return reward_rate;
	}

	public String getReward_status() {
		return reward_status;
	}

	public String getReward_total() {
		return reward_total;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setCommission_rate(String commission_rate) {
		this.commission_rate = commission_rate;
	}

	public void setDetails(ArrayList<SellOrderDetail> details) {
		this.details = details;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setReward_rate(String reward_rate) {
		this.reward_rate = reward_rate;
	}

	public void setReward_status(String reward_status) {
		this.reward_status = reward_status;
	}

	public void setReward_total(String reward_total) {
		this.reward_total = reward_total;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

}
