/*
 * Holds a profit-share response: the info and op_flag strings plus one Obj with commission, reward
 * and order details. Every amount and rate is kept as text.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 账号分润查询接口
 *
 */
public class AccountRebate {
    public String info;
    public Obj    obj;
    public String op_flag;

    /**
     * 具体数据信息
     */
    public class Obj{
        /**佣金*/
        public String commission;
        /**佣金比例*/
        public String commission_rate;
        /**订单完成时间*/
        public String finish_time;
        /**交易单号*/
        public String order_id;
        /**交易金额*/
        public String total_price;
        /**销售返利*/
        public String reward;
        /**销售返利比例*/
        public String reward_rate;
        /**返利状态*/
        public String reward_status;
        /**待分润金额*/
        public String reward_total;
        /**真实名称*/
        public String trueName;
        /**用户名*/
        public String user_name;
    }
}
