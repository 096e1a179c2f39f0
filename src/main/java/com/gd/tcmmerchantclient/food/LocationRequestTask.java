/*
 * Timer task that asks the shared application location client for a location fix, starting the
 * client first when it is not running; when the client is null it does nothing.
 */
package com.gd.tcmmerchantclient.food;

import com.gd.tcmmerchantclient.MyApplication;

import java.util.TimerTask;

public class LocationRequestTask extends TimerTask {
    @Override
    public void run() {
        if (MyApplication.locationClient!=null) {
            if (MyApplication.locationClient.isStarted()) {
                MyApplication.locationClient.requestLocation();
            } else {
                MyApplication.locationClient.start();
                MyApplication.locationClient.requestLocation();
            }
        }
    }
}
