/*
 * Chooses the plain and HTTPS server base URLs, and the endpoint URLs built from them, once during
 * class initialization. A shop.server system property overrides both base URLs; otherwise the
 * release pair is used.
 */
package com.gd.tcmmerchantclient;

import com.gd.tcmmerchantclient.util.PrefsHelper;

/**
 * 服务器接口地址配置类
 */
public class ServerConfig {

    /**
     * Indices follow the inline notes: 0 development, 1 test, 2 and 3 release, 4 pre-release.
     */
    private static final String[] serverUrls;

    /**
     * 服务器地址
     */
    public static String baseUrl;

    public static String httpsBaseUrl;
    
    /**
     * 帮助URL
     */
    public static final String helpUrl;

    public static String todayOrderSummary;
    public static String todayIncomeSummary;
    public static String storeStatusName;

    /**
     * 物流配送列表URL
     */
    public static final String deliveryUrl;

    static {
        serverUrls = new String[] {
                "http://host-a.example", //开发
                "http://host-b.example", //测试
                "http://host-c.example", //正式
                "https://host-c.example", //正式
                "http://host-d.example", //预发布
                "http://host-d.example"
        };

        baseUrl = serverUrls[0];
        httpsBaseUrl = serverUrls[0];

        if (System.getProperty("shop.server") != null) {
            baseUrl = httpsBaseUrl = System.getProperty("shop.server");
        } else if ("2".equals("2")) {// 2 表示正式环境
            baseUrl = serverUrls[2];
            httpsBaseUrl = serverUrls[3];
        } else {
            int element = PrefsHelper.getElement(MyApplication.getSingleInstance());
            baseUrl = serverUrls[element];
            httpsBaseUrl = serverUrls[element];
        }

        // helpUrl and deliveryUrl are final and are built from baseUrl here, so reassigning
        // baseUrl later leaves them unchanged.
        helpUrl = baseUrl + "/shop/online_help_question_details.htm";
        todayOrderSummary = "";
        todayIncomeSummary = "";
        storeStatusName = "";
        deliveryUrl = baseUrl + "/shop/seller/my_delivery.json";
    }


}
