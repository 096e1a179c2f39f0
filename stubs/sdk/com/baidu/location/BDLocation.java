// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls; not vendor code.
package com.baidu.location;

/** One location fix. A failed fix has the position 0, 0. */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
