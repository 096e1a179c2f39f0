/*
 * Groups a store's id, name and total price as public String fields.
 */
package com.gd.tcmmerchantclient.entity;

public class Market
{

    public String id ;
    public String store_id ;
    public String store_name ;
    public String store_total_price ;

}
