/*
 * Public-field holder carrying a single goodsGroupId String, null until assigned.
 */
package com.gd.tcmmerchantclient.entity;

public class FoodSortRequ {
    public String goodsGroupId;
}
