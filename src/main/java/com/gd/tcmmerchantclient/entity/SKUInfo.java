/*
 * Public-field holder that implements Serializable, so instances can go through Java
 * serialization; every field is a string except id, a long that defaults to 0.
 */
package com.gd.tcmmerchantclient.entity;

import java.io.Serializable;

/**
 * 数量详情数据描述
 */

public class SKUInfo implements Serializable {

    public String op_flag;
    public String info;
    public String goods_details;
    public String sku_name;
    public String standard_description;


    public String imgURL;
    public long id;

}
