/*
 * Holds a canAnsferOrder string and an op_flag string behind getters and setters, while
 * asiaMarketFlag is a public field with no accessor and is read or written directly.
 */
package com.gd.tcmmerchantclient.entity;

public class GoodsCanAnsfer {

    private String canAnsferOrder;
    private String op_flag;
    public String asiaMarketFlag;

    public String getCanAnsferOrder() {
        return canAnsferOrder;
    }

    public String getOp_flag() {
        return op_flag;
    }


    public void setCanAnsferOrder(String canAnsferOrder) {
        this.canAnsferOrder = canAnsferOrder;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }
}
