/*
 * Stores one buyer's address, login name, telephone, user id and user name as text through plain
 * accessors. Nothing is validated: an empty or malformed telephone is kept as given, and every
 * field is null until its setter runs, so display code should guard against null.
 */
package com.gd.tcmmerchantclient.entity;

public class BuyerInfo {
    private String addr;
    private String login_name;
    private String telephone;
    private String user_id;
    private String user_name;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
