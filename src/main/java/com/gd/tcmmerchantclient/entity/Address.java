/*
 * Holds a delivery address: two telephone numbers, the address text, the shipping user's name and
 * a true name. Every field is a String with a plain getter and setter, with no validation, so an
 * unset field reads back as null.
 */
package com.gd.tcmmerchantclient.entity;

public class Address {

	private String addr_telephone;
	private String addressInfo;
	private String shipUserName;
	private String ship_telephone;
	private String trueName;

	public String getAddr_telephone() {
		return addr_telephone;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public String getShipUserName() {
		return shipUserName;
	}

	public String getShip_telephone() {
		return ship_telephone;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setAddr_telephone(String addr_telephone) {
		this.addr_telephone = addr_telephone;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public void setShipUserName(String shipUserName) {
		this.shipUserName = shipUserName;
	}

	public void setShip_telephone(String ship_telephone) {
		this.ship_telephone = ship_telephone;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;

	}

}
