/*
 * Holds public op_flag, info, skuPhotoUrl and image_id strings, plus a units list that stays null
 * until assigned.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class SkuUnitsBean {

    /**
     * op_flag : 0
     * units : ["芒果","沙斤","个","斤"]
     * info : 操作成功
     */

    public String op_flag;
    public String info;
    public String skuPhotoUrl;
    public List<String> units;
    public String image_id;
}
