/*
 * A read-only pair of strings, id and name, with getters only.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * One help question category.
 */
public class QAClassesItem {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
