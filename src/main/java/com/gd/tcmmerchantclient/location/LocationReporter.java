/*
 * Acts as the Baidu location listener. Each fix is saved to preferences and its coordinates are
 * kept for walk-result track uploads. At most once every 59 seconds, a fix is also appended to a
 * local LocationDao store. When the commit flag in preferences is set and the store holds at least
 * ten points, all of them are sent in one batch. The server's count in the reply decides whether
 * later batches are sent. The store is cleared after any reply, or once it holds more than fifteen
 * points.
 */
package com.gd.tcmmerchantclient.location;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.LocationBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.LocationDao;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class LocationReporter implements BDLocationListener {

    /**
     * Both values are -1 until the first non-null fix, so a walk result reported before then
     * uploads "-1.0" for each coordinate.
     */
    private double latitude = -1;
    private double longitude = -1;
    private LocationDao locationStore;
    private long lastUploadTime;
    private Context context;

    public LocationReporter(Context context) {
        locationStore = new LocationDao(MyApplication.getSingleInstance());
        this.context = context;
    }

    private void uploadTrack(String lng, String lat, String distance, String excessTime, String areaId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("distance", distance);
        param.put("excessTime", excessTime);
        param.put("clientId", PrefsHelper.getclientID(MyApplication.getSingleInstance()));
        param.put("areaId", areaId);
        // The reply and any error are ignored, so a failed track upload is neither retried nor
        // reported.
        Network.getObserveHttps().delivery_track(new Gson().toJson(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });
    }

    /**
     * Uses the coordinates of the latest non-null fix, not a fresh one. The distance and duration
     * are sent as excessTime and distance in decimal text.
     */
    public void onGetWalkResult(int distance, int duration, String areaId) {
        uploadTrack(String.valueOf(longitude), String.valueOf(latitude), String.valueOf(distance), String.valueOf(duration), areaId);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // Any latitude below 1e-10, including negative ones, is treated as having no fix. In that
        // case "0" is written for both coordinates and nothing is stored or uploaded.
        if (location == null || location.getLatitude() < 0.0000000001) {
            PrefsHelper.setLat(MyApplication.getSingleInstance(), "0");
            PrefsHelper.setLng(MyApplication.getSingleInstance(), "0");
            return;
        }
        PrefsHelper.setLat(MyApplication.getSingleInstance(), location.getLatitude() + "");
        PrefsHelper.setLng(MyApplication.getSingleInstance(), location.getLongitude() + "");
        long now = System.currentTimeMillis();
        // lastUploadTime starts at 0, so the first fix always passes. For example, with the last
        // run at 100000 ms, a fix at 150000 ms is skipped because the gap is 50000, while one at
        // 160000 ms proceeds because the gap is 60000.
        if (now - lastUploadTime < 59000) {
            return;
        }
        // The timestamp moves forward before anything is stored or sent, so the 59-second gap
        // holds whether or not the upload succeeds.
        lastUploadTime = now;
        LocationBean locationStoreModel = new LocationBean();
        locationStoreModel.Lat = "" + location.getLatitude();
        locationStoreModel.Lng = "" + location.getLongitude();
        locationStore.addLocation(locationStoreModel);
        ArrayList<LocationBean> locationStoreModelList = locationStore.findAll();
        if (PrefsHelper.getIsCommitLoc(MyApplication.getSingleInstance()) && locationStoreModelList.size() >= 10) {
            ArrayList<HashMap<String, String>> points = new ArrayList<>();
            for (int i = 0; i < locationStoreModelList.size(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("lng", locationStoreModelList.get(i).Lng);
                map.put("lat", locationStoreModelList.get(i).Lat);
                // The time is taken while the batch is built, not when each fix arrived, so all
                // points in one batch carry almost the same value.
                map.put("time", "" + System.currentTimeMillis());
                points.add(map);
            }
            HashMap<String, Object> param = new HashMap<>();
            String clientId = PushManager.getInstance().getClientid(MyApplication.getSingleInstance());
            // If the push SDK has no client id yet, the telephony device id is sent instead.
            if (TextDateUtils.isBlank(clientId)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                clientId = telephonyManager.getDeviceId();
            }
            param.put("clientId", clientId);
            param.put("points", points);
            Network.getObserveHttps().location(new Gson().toJson(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocationBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(LocationBean response) {
                    // Only a success reply changes the flag. A count of "0" turns batch uploads
                    // off, and any other count turns them on.
                    if ("success".equals(response.op_flag)) {
                        if (!"0".equals(response.count)) {
                            PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(), true);
                        } else {
                            PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(), false);
                        }
                    }
                    // Runs on every reply, whatever op_flag says. On an error the points stay
                    // stored until the next upload or the size cap clears them.
                    locationStore.delete();
                }
            });
        }
        // The size checked here is from before this tick's upload reply, so with uploads off the
        // store grows to sixteen points and is then emptied.
        if (locationStoreModelList.size() > 15) {
            locationStore.delete();
        }
    }
}
