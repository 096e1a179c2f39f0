// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls; not vendor code.
package com.baidu.location;

/**
 * The settings of a LocationClient. The stand-in device has one position (see LocationClient), so
 * these settings change nothing in what it reports.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
