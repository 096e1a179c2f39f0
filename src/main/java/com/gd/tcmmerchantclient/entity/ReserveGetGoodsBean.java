/*
 * Public fields: a deliveryTime string, a deliveryTimeList of strings, op_flag, info and one
 * TimeOrder in obj.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

/**
 * 预约取货的实体类
 */

public class ReserveGetGoodsBean {

    public String deliveryTime;
    public String info;
    public TimeOrder obj;
    public String op_flag;
    public List<String> deliveryTimeList;

}
