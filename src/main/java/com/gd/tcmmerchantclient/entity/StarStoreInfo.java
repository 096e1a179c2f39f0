/*
 * Holds six strings for one entry, storeName, photo, invitation_count, content, startRate and
 * order_num, each behind a getter and setter; it is the element type of the lists in StarStoreList
 * and StarStoreToList.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * Title: com.gd.tcmmerchantclient.entity
 * Description: 星级门店中单个店铺的信息
 */

public class StarStoreInfo {
    private String storeName;
    private String photo;
    /**
     * Counts and the rate are kept as text, so sorting or comparing entries by them means parsing
     * first, since string order puts "10" before "9".
     */
    private String invitation_count;
    private String content;
    private String startRate;
    private String order_num;

    public String getContent() {
        return content;
    }

    public String getInvitation_count() {
        return invitation_count;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStartRate() {
        return startRate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInvitation_count(String invitation_count) {
        this.invitation_count = invitation_count;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setStartRate(String startRate) {
        this.startRate = startRate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
