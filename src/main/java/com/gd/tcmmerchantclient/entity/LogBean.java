/*
 * Three private strings, score_content, score_log and score_value, each with a plain getter and
 * setter.
 */
package com.gd.tcmmerchantclient.entity;

public class LogBean {

    private String score_content;
    private String score_log;
    /**
     * score_value is text and nothing in this class parses it, so a caller doing arithmetic must
     * convert it first.
     */
    private String score_value;

    public String getScore_content() {
        return score_content;
    }

    public String getScore_log() {
        return score_log;
    }

    public String getScore_value() {
        return score_value;
    }

    public void setScore_content(String score_content) {
        this.score_content = score_content;
    }

    public void setScore_log(String score_log) {
        this.score_log = score_log;
    }

    public void setScore_value(String score_value) {
        this.score_value = score_value;
    }

}
