/*
 * Public-field holder; working is text, not boolean, so compare it as a string.
 */
package com.gd.tcmmerchantclient.entity;

public class CustomerServiceTime {

    /**
     * serviceWorkInfo 客服工作时间描述
     */
    public String serviceWorkInfo;
    /**
     * working 客服工作状态
     */
    public String working;
    public String info;
    public String op_flag;
}
