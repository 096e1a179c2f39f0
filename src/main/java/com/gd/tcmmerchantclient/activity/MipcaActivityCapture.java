/*
 * Scans order QR codes with the camera and posts the collected codes to the server after each new
 * valid one. The camera opens in initCamera once the preview surface exists, either from
 * surfaceCreated or directly in onResume, and CaptureActivityHandler then delivers decoded results
 * to handleDecode; onPause shuts that handler and the driver down. handleDecode accepts only texts
 * containing buyerOrder_QRcode.htm that are not yet in arrayList, up to the goods count from the
 * intent, and each accepted code triggers submitScannedCodes. The "where" extra switches between
 * waitSend mode, which hides the counter and closes after the server answers, and a counting mode
 * whose finish button returns the codes with result 200.
 */
package com.gd.tcmmerchantclient.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.camera.CameraManager;
import com.gd.tcmmerchantclient.decoding.CaptureActivityHandler;
import com.gd.tcmmerchantclient.decoding.InactivityTimer;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.util.DebugLog;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.view.ViewfinderView;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MipcaActivityCapture extends AppCompatActivity implements SurfaceHolder.Callback {

	/**
	 * Non-null only while the camera is open: created in initCamera and set back to null in
	 * onPause, so continuePreview does nothing in between.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Tells onResume whether to open the camera at once or to wait for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private TextView numberView;
	private Button overButton;
	private TextView wenmiaoView;

	/**
	 * Upper bound on accepted scans, from the "goods" extra with default 0; with 0, handleDecode
	 * ignores every code.
	 */
	private int goodCount;
	/**
	 * Order id passed through: sent as ofid to the server and handed back in the result intent.
	 */
	private String ids;
	private String where;
	/**
	 * Raw texts of accepted codes in scan order, with no duplicates; handleDecode adds to it,
	 * while submitScannedCodes and the finish button read it.
	 */
	private ArrayList<String> arrayList = new ArrayList<>();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		goodCount = getIntent().getIntExtra("goods", 0);
		ids = getIntent().getStringExtra("ids");
		where = getIntent().getStringExtra("where");

		setContentView(R.layout.activity_capture);
		initToolbar("订单");

		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		numberView = (TextView) findViewById(R.id.tv_number);
		wenmiaoView = (TextView) findViewById(R.id.tv_wenmiao);
		overButton = (Button) findViewById(R.id.btn_over);

		// waitSend mode hides the counter and finish button and shows a separate hint view
		// instead.
		if ("waitSend".equals(where)) {
			numberView.setVisibility(View.INVISIBLE);
			overButton.setVisibility(View.INVISIBLE);
			wenmiaoView.setVisibility(View.VISIBLE);
		} else {
			numberView.setText("共" + goodCount + "个，已扫" + 0 + "个");
		}

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		overButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("waitSend".equals(where)) {
					finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("codes", arrayList);
					intent.putExtra("ids", ids);
					// Result code 200 carries the collected code texts and the order id back to
					// the caller.
					setResult(200, intent);
					finish();
				}
			}
		});

	}

	public void initToolbar(String title) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar_title.setText(title);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(R.drawable.delivery_fh);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Beeps only in normal ringer mode; silent or vibrate mode turns off the sound, while
		// vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops decoding before the camera driver closes; clearing the field makes initCamera
		// build a new handler after the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (handler != null) handler.removeMessages(R.id.restart_preview);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void submitScannedCodes() {
		Map<String, String> map = new HashMap<>();

		StringBuilder ids = new StringBuilder();
		// Every submit resends the whole list, not just the newest code. Example:
		// "...buyerOrder_QRcode.htm?id=42" yields 42, and two such codes give "42,57," with a
		// trailing comma; texts without "id=" or with a blank value after it are skipped.
		for (String qr : arrayList) {
			String parts[] = qr.split("id=");
			if (parts.length > 1 && !TextDateUtils.isBlank(parts[1])) {
				ids.append(parts[1]).append(",");
			}
		}

		map.put("ids", ids.toString());
		map.put("ofid", this.ids);
		// The mode chooses the ofIdType value sent alongside the order id.
		if ("waitSend".equals(where)) {
			map.put("ofIdType", "BuyerOrderForm");
		} else {
			map.put("ofIdType", "OrderForm");
		}

		Network.getObserve().submitQRcode(new Gson().toJson(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onScanResult, error -> ViewUtils.showToast("服务器连接失败"));
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the driver cannot open, the method returns without creating a handler, so no decoding
		// happens until the next resume or surface creation.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Ignores a repeated callback for a surface already counted as present, so the camera is
		// not initialised twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume will then wait for surfaceCreated instead of opening the camera
		// directly.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public void handleDecode(Result obj, Bitmap barcode) {
		DebugLog.Log("", "handleDecode **************************************");

		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = obj.getText();
		if ("".equals(resultString)) {
			Toast.makeText(MipcaActivityCapture.this, "无效的二维码", Toast.LENGTH_SHORT)
					.show();
			continuePreview();
		} else {
			// Once goodCount codes are held, further scans are ignored and the preview just
			// resumes.
			if (arrayList.size() < goodCount) {
				if (resultString.contains("buyerOrder_QRcode.htm")) {
					// Compares whole texts, so each code counts once; with goodCount 3 and two
					// codes stored, a repeat of either shows a toast and the count stays at 2.
					for (String s : arrayList) {
						if (s.equals(resultString)) {
							ViewUtils.showToast("该二维码已扫描过");
							continuePreview();
							return;
						}
					}

					arrayList.add(resultString);
					if ("waitSend".equals(where)) {
						numberView.setVisibility(View.INVISIBLE);
					} else {
						NetworkUtils.showToast(getApplicationContext(), "扫描成功");
						numberView.setText("共" + goodCount + "个，已扫" + arrayList.size() + "个");
					}

					// Submits after each accepted code, then restarts the preview for the next
					// scan.
					submitScannedCodes();
					continuePreview();
				} else {
					ViewUtils.showToast("无效的二维码");
					continuePreview();
				}
			} else {
				continuePreview();
			}
		}
	}

	public void continuePreview() {
		// The restart is posted one second later; without a handler the preview stays stopped.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, 1000);
		}
	}

	void onScanResult(TaskReceive result) {
		ViewUtils.showToast("扫码成功");
		// Only waitSend mode closes the scanner after the server answers; in counting mode
		// scanning goes on.
		if ("waitSend".equals(where)) {
			finish();
		}
	}

	private void initBeepSound() {
		// Created once and kept across resumes; if the raw resource cannot be prepared the player
		// is dropped and scans continue without sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds for each decoded result.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		// Runs for every decode, including empty, invalid and duplicate codes.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

}
