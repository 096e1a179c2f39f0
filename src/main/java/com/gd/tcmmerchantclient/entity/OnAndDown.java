/*
 * Holds the ids reported as succeeded, with a message and a status pair.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 上下架通用实体
 */
public class OnAndDown {
	public List<String> successIds;
	public String message;
	public String info;
	public String op_flag;
}
