/*
 * Holds a GroupInfoBean beside the info and op_flag strings, all private behind getters and
 * setters; groupInfo is null until setGroupInfo is called, so callers check it first.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * Title: com.gd.tcmmerchantclient.entity
 * Description: 获取个人界面的用户信息反回json
 */

public class SocialInfo {

    /**
     * info : 小二今日忙碌不堪，欢迎稍后再试~
     * groupInfo : {"storeCount":"0","level":"LV3"}
     * op_flag : 0
     */

    private String info;
    private GroupInfoBean groupInfo;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    /**
     * Static nested; storeCount and level are text, so a count must be parsed and a level such as
     * the sample's LV3 compared as a string.
     */
    public static class GroupInfoBean {
        /**
         * storeCount : 0
         * level : LV3
         */

        private String photoUrl;
        private String storeCount;
        private String level;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public String getLevel() {
            return level;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
