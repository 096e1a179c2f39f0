/*
 * Groups a list of InviteDetail entries with a date range, a new_user_count and reward fields, all
 * exposed through getters and setters that add no logic.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class InviteUserList {

    private ArrayList<InviteDetail> details;
    private String end_date;
    /**
     * new_user_count and reward_total are strings. Nothing here parses either value or checks that
     * new_user_count matches the size of details.
     */
    private String new_user_count;
    private String reward_status;
    private String reward_total;
    private String start_date;

    /**
     * This returns the stored list itself rather than a copy, so edits by the caller change this
     * object's contents.
     */
    public ArrayList<InviteDetail> getDetails() {
        return details;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getNew_user_count() {
        return new_user_count;
    }

    public String getReward_status() {
        return reward_status;
    }

    public String getReward_total() {
        return reward_total;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setDetails(ArrayList<InviteDetail> details) {
        this.details = details;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setNew_user_count(String new_user_count) {
        this.new_user_count = new_user_count;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public void setReward_total(String reward_total) {
        this.reward_total = reward_total;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }


}
