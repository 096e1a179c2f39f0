/*
 * A Service with no behaviour of its own that refuses binding by returning null from onBind.
 */
package com.gd.tcmmerchantclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，交给 PushManager.initialize
 */
public class GetuiService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
