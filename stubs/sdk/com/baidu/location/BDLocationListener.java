// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls; not vendor code.
package com.baidu.location;

/** Hears the fixes of a LocationClient, on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
