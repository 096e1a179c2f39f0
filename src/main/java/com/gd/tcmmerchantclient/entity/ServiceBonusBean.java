package com.gd.tcmmerchantclient.entity;

/**
 * The reward and penalty policy document: a title and an HTML body.
 */
public class ServiceBonusBean {

    private String op_flag;
    private ObjBean obj;

    public String getOp_flag() {
        return op_flag;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String title;
        /**
         * HTML text.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
