/*
 * Carries an unread message count as text, together with info and op_flag.
 */
package com.gd.tcmmerchantclient.entity;

public class MessageRed {

    private String info;
    /**
     * A count of zero arrives as "0", which is not empty, so an emptiness check cannot stand in
     * for a zero test; parse the value first.
     */
    private String unReadMessageCount;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public String getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUnReadMessageCount(String unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
