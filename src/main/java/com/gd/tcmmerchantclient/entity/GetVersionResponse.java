/*
 * Holds an op_flag and a VersionInfo for a version response. Both are reached through accessors
 * and stay null until set.
 */
package com.gd.tcmmerchantclient.entity;

public class GetVersionResponse {
	
    private String info;
    private String op_flag;
    private VersionInfo versionInfo;

    public String getOp_flag() {
        return op_flag;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
