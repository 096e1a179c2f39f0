/*
 * Handles Getui push callbacks: it registers the push client id with the backend and turns
 * transmitted payloads into screens and alert sounds. onReceiveMessageData decodes the payload
 * bytes and passes them to dealdata, which parses the JSON into GetuiPayloadData and branches on
 * its model to open an activity, play a sound, or both. The three sound methods share one
 * MediaPlayer field, and each releases the previous player before it creates a new one. The
 * delayed notice sound keeps a timer subscription that onDestroy cancels, and isAppOnForeground
 * limits the order-alert dialogs to times when the app process is in the foreground.
 */
package com.gd.tcmmerchantclient.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.GrabDialogActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.me.StoreEvaluationActivity;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.activity.other.RecevierDialogActivity;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetuiIntentService extends GTIntentService {

    /**
     * Per-instance flag that stays true until a client-id upload gets a response, so a failed
     * upload is sent again on the next client-id callback.
     */
    private boolean clientIdPending = true;
    /**
     * Holds at most one player, because each play method releases the current one before it
     * creates another.
     */
    private MediaPlayer player;
    /**
     * Pending 3-second delay for the notice sound; onDestroy cancels it.
     */
    private Subscription timerSubscription;

    private void playNoticeDelayed(Context context) {
        releasePlayer();
        player = MediaPlayer.create(context, R.raw.notice);
        player.setLooping(false);
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Raises the music stream by one step, with the system feedback sound, before playback.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_PLAY_SOUND);
        // Starts the notice 3 seconds later. The timer runs on RxJava's default computation
        // scheduler, not the main thread.
        timerSubscription = Observable.timer(3, TimeUnit.SECONDS).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startPlayback(aLong);
                    }
                });
    }

    /**
     * Sets the field to null after release, so the next play method does not release the same
     * player twice.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void playGrab(Context context) {
        releasePlayer();
        player = MediaPlayer.create(context, R.raw.grab);
        player.setLooping(false);
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_PLAY_SOUND);
        player.start();
    }

    private void playChange(Context context) {
        releasePlayer();
        player = MediaPlayer.create(context, R.raw.change);
        player.setLooping(false);
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_PLAY_SOUND);
        player.start();
    }

    /**
     * Starts whichever player the field holds when the timer fires. That can be a newer player if
     * another sound was set up within the 3 seconds.
     */
    void startPlayback(Long aLong) {
        player.start();
    }

    /**
     * Models are matched ignoring case, while template type and type are matched exactly. A null
     * model, or a model that matches no branch, does nothing.
     */
    public void dealdata(Context context, String temp) {
        Gson gson = new Gson();
		GetuiPayloadData getuiPayloadData = gson.fromJson(temp,
				GetuiPayloadData.class);
		if ("prepareOrder".equalsIgnoreCase(getuiPayloadData.getModel())) {

			// 待拣货
            if ("notification".equals(getuiPayloadData.getTemplateType())) {
                Intent intent = new Intent(context, MTabActivity.class);
                // NEW_TASK is needed because the context here is a service, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("mode", "prepareOrder");
                intent.putExtra("changetab", "changetab");
                context.startActivity(intent);
            } else {
                long curMillis = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(curMillis);
                int curHour = cal.get(Calendar.HOUR_OF_DAY);
                // Plays only when the hour is from 6 to 20 and NetworkUtils.isFast() is false. For
                // example, hour 20 plays, while hour 21 and hour 5 do not.
                if (curHour < 21 && curHour >= 6 && !NetworkUtils.isFast()) {
                    playNoticeDelayed(context);
                }
            }
		} else if ("evaluate".equalsIgnoreCase(getuiPayloadData.getModel())) {
			// 评价
			Intent intent = new Intent(context, StoreEvaluationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("mode", "evaluate");
			context.startActivity(intent);
		} else if ("shipLabel".equalsIgnoreCase(getuiPayloadData
				.getModel())) {
			// 待配送
			Intent intent = new Intent(context, MTabActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("mode", "shipLabel");
			intent.putExtra("changetab", "changetab");
			context.startActivity(intent);

		} else if ("unFinishOrder".equalsIgnoreCase(getuiPayloadData.getModel())) {
			// 待完成
			if ("notification".equals(getuiPayloadData.getTemplateType())) {
				Intent intent = new Intent(context, MTabActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("mode", "unFinishOrder");
				intent.putExtra("changetab", "changetab");
				context.startActivity(intent);
			} else {
                long curMillis = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(curMillis);
                int curHour = cal.get(Calendar.HOUR_OF_DAY);
                // Same hour window and network condition as the prepareOrder branch.
                if (curHour < 21 && curHour >= 6 && !NetworkUtils.isFast()) {
                    playNoticeDelayed(context);
                }
			}
		} else if ("unhandleOrder".equalsIgnoreCase(getuiPayloadData.getModel())) {
			// 未处理
			Intent intent = new Intent(context, PendingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if ("priceMonitor".equalsIgnoreCase(getuiPayloadData.getModel())) {
			Intent intent = new Intent(context, PriceAdjustMentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if ("ansferOrdeAlert".equalsIgnoreCase(getuiPayloadData
				.getModel())) {
			// 指派订单
			String type = getuiPayloadData.getType();
			if ("0".equals(type)) {
                playChange(context);
                // The sound plays even in the background; only the dialog depends on this check.
                if (isAppOnForeground()) {
                    Intent intent = new Intent(context,
                            RecevierDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // The whole payload goes to the dialog as a Serializable extra under the key
                    // GetuiPayloadData.
                    bundle.putSerializable("GetuiPayloadData",
                            getuiPayloadData);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


			} else if ("1".equals(type)) {
                playGrab(context);
				// 抢单
                if (isAppOnForeground()) {
                    Intent intent = new Intent(context, GrabDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GetuiPayloadData",
                            getuiPayloadData);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
			}
		}
	}

    /**
     * Gets the ActivityManager from the application singleton and looks for a running process
     * whose name equals the package name and whose importance is IMPORTANCE_FOREGROUND. Processes
     * with any other name never count.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) MyApplication.getSingleInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = MyApplication.getSingleInstance().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed start, so the notice cannot start after the service is
        // destroyed.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 接收cid
     **/
	@Override
	public void onReceiveClientId(Context context, final String clientid) {
        if (clientIdPending) {
            // Sends the client id with a device tag as a JSON map. The request runs on the io
            // scheduler and its result is handled on the main thread.
            Map map = new HashMap();
            map.put("clientid", clientid);
            map.put("drivice", "android");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            Network.getObserveHttps().saveClientId(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        // An error leaves clientIdPending true, so the next client-id callback
                        // sends the id again.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseBean o) {
                            // Any response counts as success, whatever the BaseBean holds.
                            clientIdPending = false;
                        }
                    });

        }

    }

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		if (payload != null) {
			// Decodes the payload with the platform default charset before logging and parsing it.
			String temp = new String(payload);
			Log.e("GetuiMessageReceiver", "Got Payload:" + temp);
			dealdata(context, temp);
		}

	}

	/**
	 * Required Getui callbacks that take no action here.
	 */
	@Override
	public void onReceiveServicePid(Context context, int pid) {

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {

	}
}
