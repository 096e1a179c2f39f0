/*
 * Stores trace and upstream supplier details plus a status pair as public string fields, each null
 * until assigned.
 */
package com.gd.tcmmerchantclient.entity;

public class AutoTrace {
    public String upstream_supplier_name;
    public String trace_code;
    public String upstream_name;
    public String supplierTelephone;
    public String info;
    public String trace_item_info_type;
    public String op_flag;
    public String province;
    public String city;
    public String area;

}
