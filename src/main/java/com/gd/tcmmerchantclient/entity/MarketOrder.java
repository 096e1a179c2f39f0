/*
 * Holds one ordered item's goods id, name, standard, count, price and total, all as text.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 定单实体类
 */

public class MarketOrder
{

    public String good_standard ;
    public String count ;
    public String price ;
    /**
     * Nothing ties totalPrice to count times price. Count "2" and price "3.5" do not produce "7.0"
     * here.
     */
    public String totalPrice ;
    public String goods_id ;
    public String goods_name ;

}
