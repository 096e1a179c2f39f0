/*
 * Holds a status pair (info and op_flag), a top-level pending-order flag and a list of ObjsBean
 * records, each with its own identifiers, store, status, work type and time range as strings. The
 * class only stores values: every getter returns what its setter last stored. Strings and the list
 * stay null and the flags stay false until they are set. Callers reading the list must check
 * getObjs for null before iterating.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ApplyTransferorstoplist {

    private String info;
    private String op_flag;
    private List<ObjsBean> objs;
    /**
     * Independent of the per-record hasPendingOrder in ObjsBean; setting one never changes the
     * other, so a caller must choose which level it reads.
     */
    private boolean hasPendingOrder;

    public boolean isHasPendingOrder() {
        return hasPendingOrder;
    }

    public void setHasPendingOrder(boolean hasPendingOrder) {
        this.hasPendingOrder = hasPendingOrder;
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

    public List<ObjsBean> getObjs() {
        return objs;
    }

    public void setObjs(List<ObjsBean> objs) {
        this.objs = objs;
    }

    /**
     * Static nested, so it can be created without an ApplyTransferorstoplist instance. Each time
     * field (addTime, applyTime, beginTime, endTime) is kept as raw text; nothing here parses or
     * orders them, so comparing them as dates is left to the caller.
     */
    public static class ObjsBean {

        private String addTime;
        private String applyId;
        private String applyStore;
        private String applyTime;
        private String rejectReason;
        /**
         * status holds the raw value and statusName a separate display text; the class keeps no
         * link between the two, so updating one leaves the other stale.
         */
        private String status;
        private String statusName;
        private String workType;
        private String workTypeName;
        private String beginTime;
        private String endTime;
        private boolean hasPendingOrder;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getApplyStore() {
            return applyStore;
        }

        public void setApplyStore(String applyStore) {
            this.applyStore = applyStore;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isHasPendingOrder() {
            return hasPendingOrder;
        }

        public void setHasPendingOrder(boolean hasPendingOrder) {
            this.hasPendingOrder = hasPendingOrder;
        }
    }
}
