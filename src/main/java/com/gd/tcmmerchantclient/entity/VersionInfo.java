/*
 * Holds one version record: an id, a version string with its notes, an update flag, and two
 * separate URL fields. Getters and setters only pass private strings through.
 */
package com.gd.tcmmerchantclient.entity;

public class VersionInfo {
	/**
	 * android_url and url are independent fields; nothing here picks one over the other, so
	 * callers decide which to use.
	 */
	private String android_url;
	private String id;
	private String update_flag;
	private String url;
    private String version;
    private String version_info;

	public String getAndroid_url() {
		return android_url;
	}

	public String getId() {
		return id;
	}

	public String getUpdate_flag() {
		return update_flag;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public String getVersion_info() {
		return version_info;
	}

	public void setAndroid_url(String android_url) {
		this.android_url = android_url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdate_flag(String update_flag) {
		this.update_flag = update_flag;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersion_info(String version_info) {
		this.version_info = version_info;
	}

}
