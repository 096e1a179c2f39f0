/*
 * Stores a code with its codeImage text, an expiry time, a store id and the info and op_flag pair.
 * expireTime is plain text and nothing here compares it with the clock, so a caller that must
 * refuse an expired code has to parse expireTime and check it itself.
 */
package com.gd.tcmmerchantclient.entity;

public class CodeBean {
    private String code;
    private String codeImage;
    private String expireTime;
    private String info;
    private String op_flag;
    private String storeId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeImage() {
        return codeImage;
    }

    public void setCodeImage(String codeImage) {
        this.codeImage = codeImage;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
