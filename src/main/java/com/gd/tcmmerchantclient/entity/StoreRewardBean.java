/*
 * Holds a policy record of id, name and policyVersion beside info, op_flag and code, all public
 * fields.
 */
package com.gd.tcmmerchantclient.entity;

public class StoreRewardBean {

    public String info;
    public String op_flag;
    public ObjsBean policy;
    public String code;

    public static class ObjsBean {

        public String id;
        public String name;
        public String policyVersion;
    }
}
