/*
 * Timer task that records in preferences whether location should be committed. Only between 05:00
 * and 21:59 local time, and only while the application instance exists, it asks the server for a
 * count on the io scheduler and handles the reply on the main thread. It stores true for any count
 * other than "0" and false on a "0" count or an error. Outside that window it stores false at
 * once, without a request.
 */
package com.gd.tcmmerchantclient.food;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.entity.LocationBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;

import java.util.Calendar;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class CommitLocationTask extends TimerTask {
    @Override
    public void run() {


        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//时
        int minute = calendar.get(Calendar.MINUTE);//分
        // Hour 5 passes and hour 22 fails, so 21:59 is the last minute that triggers a request;
        // the minute value is not part of the check.
        if (hour<22&&hour>=5&&MyApplication.getSingleInstance()!=null){

                Network.getObserve().orderlistcount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LocationBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request writes false, so a true value left by an
                                // earlier run does not survive the error.
                                PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(),false);
                            }

                            @Override
                            public void onNext(LocationBean s) {

                                // The literal is compared first, so a null count does not throw;
                                // it falls into this branch and stores true.
                                if (!"0".equals(s.count)){
                                    PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(),true);
                                }else {
                                    PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(),false);
                                }
                            }
                        });


        }else {
            PrefsHelper.setIsCommitLoc(MyApplication.getSingleInstance(),false);
        }

    }
}
