package com.gd.tcmmerchantclient.entity;

/**
 * Element of BookingOrder.gcs. Nothing reads its fields, so none are declared.
 */
public class StoreGoods {
}
