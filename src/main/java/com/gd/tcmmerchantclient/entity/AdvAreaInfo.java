/*
 * Holds an area-list response for adverts: an op_flag and a list of areas, each carrying its code,
 * name and AdvRegionStatus entries. The serialVersionUID is fixed at 1 so that serialized copies
 * stay compatible.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告——获取地区列表数据实体类
 */
public class AdvAreaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<ObjsBean> objs;
	public String op_flag;

	public ArrayList<ObjsBean> getObjs() {
		return objs;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setObjs(ArrayList<ObjsBean> objs) {
		this.objs = objs;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	/**
	 * Being an inner class, each ObjsBean keeps a reference to its enclosing AdvAreaInfo, which is
	 * also Serializable.
	 */
	public class ObjsBean implements Serializable {
		/**地区编码*/
		public String area_id;
		/**地区名*/
		public String area_name;
		/**季度区间状态*/
		public List<AdvRegionStatus> region_status;
	}
}
