/*
 * Holds the base URLs shared by both Retrofit services and picks them once, in the static
 * initializer, when the class first loads. A "shop.server" system property wins, with "/shop/"
 * appended to it. Otherwise the constant comparison "2".equals("2") holds, so both bases become
 * the HTTPS seller entry at index 3.
 */
package com.gd.tcmmerchantclient.http;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.util.PrefsHelper;

public class BaseUrl {
    private static final String[]resource={"http://dev.shop.example/shop/",
            "http://app.shop.example/shop/",
            "http://seller.shop.example/shop/",
            "https://seller.shop.example/shop/",
            "http://uatview.shop.example/shop/",
    "http://192.168.14.233:8090/shop/"};

    /**
     * Holds index 0 only until the static initializer below replaces it.
     */
    public static String WEB_BASE = resource[0];
    /**
     * HTTPs请求
     */
    public static String HTTPs_BASE = resource[0];

    public static  final String order_example="https://s3.cn-north-1.amazonaws.com.cn/www.shop.example/app/business/ordercount/index.html";

    static{
        String server = System.getProperty("shop.server");
        if (server != null) {
            WEB_BASE = HTTPs_BASE = server + "/shop/";
        } else if ("2".equals("2"))
        {
            WEB_BASE = resource[3];
            HTTPs_BASE = resource[3];

        }else {
                int data = PrefsHelper.getElement(MyApplication.getSingleInstance());
            WEB_BASE = resource[data == 2 ? data + 1 : data];
                HTTPs_BASE = resource[data == 2 ? data + 1 : data];

        }
    }

}
