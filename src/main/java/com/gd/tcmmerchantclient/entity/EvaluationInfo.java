/*
 * Holds one evaluation entry: its id, time, buyer value, text, user name and logo, an of_id, a
 * ship_service value, the attached goods image strings and a list of ReplyInfo replies. Scalar
 * fields stay null until set. Both lists start empty, so a fresh object returns empty lists rather
 * than null.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class EvaluationInfo {
    private String evaluate_addTime;
    private String evaluate_buyer_val;
    private String evaluate_id;
    private String evaluate_infol;
    private String evaluate_username;
    private String of_id;
    private String ship_service;
    private String userLogo;

    /**
     * Both getters return these live lists, so adding to the result of getGoodsImages or
     * getReplyList changes this object's state directly.
     */
    private ArrayList<String> goodsImages = new ArrayList<>();
    private ArrayList<ReplyInfo> replyList = new ArrayList<>();

    public String getEvaluate_addTime() {
        return evaluate_addTime;
    }

    public String getEvaluate_buyer_val() {
        return evaluate_buyer_val;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public String getEvaluate_infol() {
        return evaluate_infol;
    }

    public String getEvaluate_username() {
        return evaluate_username;
    }

    public ArrayList<String> getGoodsImages() {
        return goodsImages;
    }

    public String getOf_id() {
        return of_id;
    }

    public ArrayList<ReplyInfo> getReplyList() {
        return replyList;
    }

    public String getShip_service() {
        return ship_service;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setEvaluate_addTime(String evaluate_addTime) {
        this.evaluate_addTime = evaluate_addTime;
    }

    public void setEvaluate_buyer_val(String evaluate_buyer_val) {
        this.evaluate_buyer_val = evaluate_buyer_val;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public void setEvaluate_infol(String evaluate_infol) {
        this.evaluate_infol = evaluate_infol;
    }

    public void setEvaluate_username(String evaluate_username) {
        this.evaluate_username = evaluate_username;
    }

    /**
     * Replaces the list reference outright. Passing null undoes the empty-list default, and later
     * callers of getGoodsImages must then handle null.
     */
    public void setGoodsImages(ArrayList<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public void setOf_id(String of_id) {
        this.of_id = of_id;
    }

    public void setReplyList(ArrayList<ReplyInfo> replyList) {
        this.replyList = replyList;
    }

    public void setShip_service(String ship_service) {
        this.ship_service = ship_service;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }
}
