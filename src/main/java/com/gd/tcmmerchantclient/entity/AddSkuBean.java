/*
 * Collects the inputs of the add-SKU screen. The lists start empty so callers can add to them
 * without null checks. slaveCount and slaveUnit start non-null, while the master fields start as
 * null.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加Sku界面用
 *
 */

public class AddSkuBean {
	public String imageIds;
	public String masterCount;
	public String masterUnit;
	public String masterUnitDetail;
	public String slaveCount = "";
	public String slaveUnit = "";
	public List<String> imageIdlists = new ArrayList<>();
	public List<String> images = new ArrayList<>();
	public List<String> urls = new ArrayList<>();
	public List<String> units = new ArrayList<>();
	//数量单位的描述（memo值）
	public List<String> desUnits = new ArrayList<>();
}
