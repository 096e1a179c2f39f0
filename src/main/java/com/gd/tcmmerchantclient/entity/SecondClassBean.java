/*
 * Public fields: info, op_flag and a list of entries, each holding a class_name and an id string.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class SecondClassBean {

    public String info;
    public String op_flag;
    public List<ListBean> list;

    public static class ListBean {

        public String class_name;
        public String id;


    }
}
