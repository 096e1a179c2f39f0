/*
 * Holds info, totalPage and op_flag strings and two separate Greens lists, goods_list and objs.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class GreensListBean {
    public String info;
    public String totalPage;
    public String op_flag;

    public ArrayList<Greens> goods_list;
    public ArrayList<Greens> objs;
}
