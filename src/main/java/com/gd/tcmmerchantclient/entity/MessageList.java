/*
 * Holds one page of messages. The paging values rows, currentPage, totalPage and pageSize sit on
 * the outer object, and the messages themselves are ObjsBean entries in objs. All paging values
 * are Strings, so deciding whether another page exists means parsing currentPage and totalPage
 * first.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class MessageList {

    private String info;
    private String op_flag;
    private String rows;
    private String currentPage;
    /**
     * Compare page numbers as integers, not text. As Strings, "10".compareTo("9") is negative, so
     * page 10 would wrongly look earlier than page 9.
     */
    private String totalPage;
    private String pageSize;
    /**
     * objs may be null when unset, and its size is never checked against pageSize or rows.
     */
    private List<ObjsBean> objs;

    public String getInfo() {
        return info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public String getRows() {
        return rows;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<ObjsBean> getObjs() {
        return objs;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up through
     * getObjs.
     */
    public void setObjs(List<ObjsBean> objs) {
        this.objs = objs;
    }

    /**
     * Each message keeps canJump and showRead as text rather than booleans, so tests on them must
     * compare strings. applyBeginTime and applyEndTime are also unparsed text, with no check that
     * the begin time comes first.
     */
    public static class ObjsBean {

        private String canJump;
        private String workType;
        private String showRead;
        private String addTime;
        private String content;
        private String applyBeginTime;
        private String messageId;
        private String title;
        private String applyEndTime;

        public String getCanJump() {
            return canJump;
        }

        public String getWorkType() {
            return workType;
        }

        public String getShowRead() {
            return showRead;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        public String getApplyBeginTime() {
            return applyBeginTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getApplyEndTime() {
            return applyEndTime;
        }

        public void setCanJump(String canJump) {
            this.canJump = canJump;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public void setShowRead(String showRead) {
            this.showRead = showRead;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setApplyBeginTime(String applyBeginTime) {
            this.applyBeginTime = applyBeginTime;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setApplyEndTime(String applyEndTime) {
            this.applyEndTime = applyEndTime;
        }
    }
}
