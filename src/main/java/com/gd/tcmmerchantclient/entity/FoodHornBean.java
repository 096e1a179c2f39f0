/*
 * Public-field holder for op_flag, info and a store_goods_warn_flag String.
 */
package com.gd.tcmmerchantclient.entity;

public class FoodHornBean {

    public String op_flag;
    public String info;
    public String store_goods_warn_flag;
}
