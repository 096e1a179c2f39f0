/*
 * Holds region_code, start_ym, end_ym and plotarea_id as strings behind a getter and setter each;
 * instances fill the details list of SingleCommitBean.
 */
package com.gd.tcmmerchantclient.entity;

public class SingleDetail {
    private String region_code;
    /**
     * start_ym and end_ym are stored as given, with no format or ordering check.
     */
    private String start_ym;
    private String end_ym;
    private String plotarea_id;

    public String getEnd_ym() {
        return end_ym;
    }

    public String getPlotarea_id() {
        return plotarea_id;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getStart_ym() {
        return start_ym;
    }

    public void setEnd_ym(String end_ym) {
        this.end_ym = end_ym;
    }

    public void setPlotarea_id(String plotarea_id) {
        this.plotarea_id = plotarea_id;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setStart_ym(String start_ym) {
        this.start_ym = start_ym;
    }
}
