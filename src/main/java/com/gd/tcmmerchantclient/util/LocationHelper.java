/*
 * Wraps a location client that asks for a single position in bd09ll coordinates and hands it to a
 * LocationListener. The constructor only configures the client and registers the callback; results
 * go to the listener given there, and destroy stops the client.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gd.tcmmerchantclient.MyApplication;

/**
 * 启动时定位一次，结果交给 LocationListener。调用方 start() client。
 */
public class LocationHelper {
    public LocationClient client;
    private LocationListener listener;

    public LocationHelper(Context context, LocationListener listener) {
        this.listener = listener;
        // The application context keeps the client from holding on to an Activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(MyApplication.locationMode);// 定位模式
        option.setCoorType("bd09ll");// 百度经纬度
        option.setScanSpan(0);// 仅获取一次定位结果
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 与 LocationReporter 相同：没有结果或纬度为 0 视为定位失败
                if (location == null || location.getLatitude() < 0.0000000001) {
                    // A null result or a latitude below 1e-10 goes to onAoutoLocationFail; any
                    // other result is passed on together with this helper.
                    LocationHelper.this.listener.onAoutoLocationFail();
                } else {
                    LocationHelper.this.listener.onAoutoLocationSuccess(LocationHelper.this, location);
                }
            }
        });
    }

    public void destroy() {
        client.stop();
    }

    public interface LocationListener {
        /**
         * apiCache is the helper that produced the result, so the receiver can call destroy on it.
         */
        void onAoutoLocationSuccess(LocationHelper apiCache, BDLocation info);

        void onAoutoLocationFail();
    }
}
