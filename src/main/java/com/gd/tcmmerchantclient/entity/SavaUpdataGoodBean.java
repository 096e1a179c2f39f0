/*
 * Carries only two public strings, info and op_flag.
 */
package com.gd.tcmmerchantclient.entity;

public class SavaUpdataGoodBean {

    public String info;
    public String op_flag;
}
