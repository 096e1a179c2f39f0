/*
 * Uploads the saved error log each time the service is started. onStartCommand reads the log file
 * and, if it has text, builds a JSON report of app, device and store fields and posts it. On
 * success the log file is deleted; on error it is kept so a later start sends it again. In each of
 * these outcomes the service stops itself, and it cannot be bound.
 */
package com.gd.tcmmerchantclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.util.FileUtil;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubmitErrorService extends Service {

    public SubmitErrorService() {
    }

    /**
     * Runs on the main thread after the upload. Deleting the file keeps the same log from being
     * sent again, and the response itself is not read.
     */
    void onUploadSuccess(File saveFile, TaskReceive taskReceive) {
        saveFile.delete();
        // stopSelf with no start id stops the service even if later start requests are still
        // pending.
        stopSelf();
    }

    /**
     * The log file is left in place, so the next start tries the upload again.
     */
    void onUploadError(Throwable e) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing file is caught below and leaves error null for the blank check.
        final File saveFile = FileUtil.getSaveFile("TaoCaiMall", "TaoCaiMallShangHu.log");
        String error = null;
        try {
            error = FileUtil.inputStream2String(new FileInputStream(saveFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextDateUtils.isBlank(error)) {
            HashMap map = new HashMap<>();
            map.put("appName", "淘菜猫");
            map.put("osVersion", Build.VERSION.RELEASE);
            map.put("appVersion", "1.71.0");
            map.put("errContent", error.toString());
            // The log name is the current time in the pattern yyyy-MM-dd-HH-mm-ss.
            map.put("errLogName",
                    TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
                            "yyyy-MM-dd-HH-mm-ss")));
            map.put("cpu", Build.CPU_ABI);
            map.put("brand", Build.BRAND);
            // Identifies the device by its Settings.Secure ANDROID_ID.
            map.put("appointedId",
                    Settings.Secure.getString(MyApplication.getSingleInstance()
                                    .getContentResolver(),
                            Settings.Secure.ANDROID_ID));
            map.put("type", "android");
            map.put("appointedType", Build.MODEL);
            map.put("packPath", "com.gd.tcmmerchantclient");
            // The user and nick name fields come from the stored store telephone and store name.
            String storeTelephone = PrefsHelper.getStoreTelephone(this);
            map.put("userName", storeTelephone);
            String storeName = PrefsHelper.getStoreName(this);
            map.put("nickName", storeName);
            map.put("internetEnvironment", "com.gd.tcmmerchantclient");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            // The request runs on the io scheduler; both callbacks run on the main thread.
            Network.getObserve().upError(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TaskReceive>() {
                        @Override
                        public void call(TaskReceive taskReceive) {
                            onUploadSuccess(saveFile, taskReceive);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onUploadError(throwable);
                        }
                    });

        } else {
            // There is nothing to send, so the service stops at once.
            stopSelf();
        }
        // The base class's return value decides how the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }
}
