/*
 * Holds an application-record response: info and op_flag plus one ObjBean with the record's
 * details. ObjBean carries the application id, its reason and times, the begin and end of the
 * requested period, a rejection reason and the shipping store with its telephone. It also carries
 * two code-and-name pairs, status with statusName and workType with workTypeName. Every field is a
 * private String behind a plain getter and setter, with no parsing, validation or defaults, so an
 * unset field reads back as null.
 */
package com.gd.tcmmerchantclient.entity;

/**
 * 申请记录返回数据实体类
 * 
 */
public class ApplyRecordInfo {
    private String info;
    private ObjBean obj;
    private String op_flag;

    public String getInfo() {
        return info;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    /**
     * ObjBean is static, so it can be created without an enclosing ApplyRecordInfo.
     */
    public static class ObjBean {
        private String addTime;
        private String applyId;
        private String applyReason;
        private String applyTime;
        /**
         * beginTime and endTime bound the requested period. addTime and applyTime are separate
         * timestamps, and all of them are kept as received.
         */
        private String beginTime;
        private String endTime;
        private String rejectReason;
        private String shipStore;
        private String shipStoreTelephone;
        /**
         * Each code comes with its display name: status with statusName and workType with
         * workTypeName. The two halves of a pair are set independently, so keeping them consistent
         * is up to whoever fills the bean.
         */
        private String status;
        private String statusName;
        private String workType;
        private String workTypeName;

        public String getAddTime() {
            return addTime;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getShipStore() {
            return shipStore;
        }

        public String getShipStoreTelephone() {
            return shipStoreTelephone;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getWorkType() {
            return workType;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setShipStore(String shipStore) {
            this.shipStore = shipStore;
        }

        public void setShipStoreTelephone(String shipStoreTelephone) {
            this.shipStoreTelephone = shipStoreTelephone;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }
    }
}
