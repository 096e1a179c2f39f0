/*
 * A read-only pair of strings, id and title, with getters only.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * One help question title.
 */
public class QAListItem {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
