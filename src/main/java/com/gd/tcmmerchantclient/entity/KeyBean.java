/*
 * Four public string fields: op_flag, key, expiry_date and info.
 */
package com.gd.tcmmerchantclient.entity;

public class KeyBean {

    public String op_flag;
    public String key;
    public String expiry_date;
    public String info;
}
