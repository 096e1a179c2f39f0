/*
 * Enum with exactly two constants, LOADMORE and REFRESH, and no other members.
 */
package com.gd.tcmmerchantclient.http;

public enum LoadStatus {
    LOADMORE, REFRESH;
}
