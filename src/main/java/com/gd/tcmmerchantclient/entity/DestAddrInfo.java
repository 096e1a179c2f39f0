package com.gd.tcmmerchantclient.entity;

/**
 * Element of DestListResponse. Nothing reads its fields, so none are declared.
 */
public class DestAddrInfo {
}
