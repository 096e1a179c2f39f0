/*
 * Declares an empty public class with no fields or methods.
 */
package com.gd.tcmmerchantclient.http;

public class CashFlowApi {
}
