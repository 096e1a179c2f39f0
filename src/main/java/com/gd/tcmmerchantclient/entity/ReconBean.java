/*
 * Public-field holder: op_flag, info and a single ObjBean with money, addTime and log strings.
 */
package com.gd.tcmmerchantclient.entity;

public class ReconBean {

    public String op_flag;
    public String info;
    public ObjBean obj;

    public static class ObjBean {

        public String money;
        public String addTime;
        public String log;
    }
}
