/*
 * Describes one quarter range: its name, its code and the list of year-month strings it covers,
 * serializable with a fixed version id of 1.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义季度
 */
public class AdvRegionStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 季度区间
     */
    public String region_name;
    /**
     * 季度状态的区间
     */
    public List<String> year_month;
    /**
     * 区间编码
     */
    public String region_code;
}
