/*
 * Signs a merchant in with account and password and, on success, stores the session and store
 * details in preferences and starts the push, customer-service and chat clients before opening
 * MTabActivity. onClick validates the inputs and connectivity, shows a progress dialog and posts a
 * JSON body through the HTTPS network client; onLoginResult or onLoginError then dismisses that
 * dialog. A successful login also calls fetchRongToken, which asks the server for a RongIM token
 * and passes it to connectRongCloud. Credentials saved at that point refill the fields on a later
 * launch when isChecked is true, and the back key needs two presses within two seconds to exit.
 */
package com.gd.tcmmerchantclient.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GetVersionResponse;
import com.gd.tcmmerchantclient.entity.LoginBean;
import com.gd.tcmmerchantclient.entity.RongToken;
import com.gd.tcmmerchantclient.util.ConversationListener;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.service.GetuiIntentService;
import com.gd.tcmmerchantclient.service.GetuiService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText usernameInput, passwordInput;
	private TextView loginButton, findPwdView;
	/**
	 * Time in ms of the last back press that showed the exit prompt; it starts at 0, so the first
	 * press always prompts.
	 */
	private long lastBackPressTime;
	/**
	 * Created anew for each login attempt in onClick and dismissed by both result callbacks.
	 */
	private ProgressDialog progressDialog;// 定义对话框

	/**
	 * Checked before every login attempt; while true, a click only shows the update prompt.
	 */
	private boolean updateRequired = false;  //是否需要更新
	private GetVersionResponse versionInfo = null;//! 远程版本信息

	private void initLoginViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar_title.setText("登录");

		loginButton = (TextView) findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		usernameInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_pwd);
		findPwdView = (TextView) findViewById(R.id.tv_findpwd);
		findPwdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		findPwdView.getPaint().setAntiAlias(true);//抗锯齿
		findPwdView.setOnClickListener(this);

		// onLoginResult writes isChecked together with username and password, so a later launch
		// refills both fields from the last successful login.
		if ((boolean) PrefsHelper.get(LoginActivity.this, "isChecked", false)) {
			usernameInput.setText((String) PrefsHelper.get(LoginActivity.this, "username", ""));
			usernameInput.clearFocus();
			passwordInput.setText((String) PrefsHelper.get(LoginActivity.this, "password", ""));
			passwordInput.clearFocus();
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		initLoginViews();
		loginButton.setClickable(true);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login:
				// Rejects the attempt before any input is read while an update is pending.
				if (updateRequired == true) {
					Toast.makeText(LoginActivity.this, "请先更新到最新版本!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Both values are trimmed, so input of only spaces counts as empty and
					// surrounding spaces are never sent or saved.
					final String account = usernameInput.getText().toString().trim();
					final String password = passwordInput.getText().toString().trim();

					if (TextUtils.isEmpty(account)) {
						Toast.makeText(LoginActivity.this, "用户名不能为空!",
								Toast.LENGTH_SHORT).show();
						return;
					}

					if (TextUtils.isEmpty(password)) {
						Toast.makeText(LoginActivity.this, "密码不能为空!",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// Checks run in order user name, password, connectivity; the first failure
					// shows its toast and returns before the dialog is created.
					if (!NetworkUtils.isConnect(LoginActivity.this)) {
						Toast.makeText(this, "网络无连接", Toast.LENGTH_SHORT).show();
						return;
					}

					progressDialog = new ProgressDialog(LoginActivity.this);
					progressDialog.setMessage("正在登录，请稍后");
					progressDialog.show();

					// The login day is stored as a yyyy-MM-dd string before the request is sent,
					// so it is recorded even when the login then fails.
					Date curDate = new Date(System.currentTimeMillis());//获取当前时间
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd");
					PrefsHelper.setLoginTime(LoginActivity.this, formatter.format(curDate));

					Map<String, String> map = new HashMap<>();
					map.put("username", account);
					map.put("password", password);
					// "drivice" is a fixed tag for this client; Gson turns the four entries into a
					// flat JSON object.
					map.put("drivice", "androidApp");
					map.put("clientid", "");

					String json = new Gson().toJson(map);
					// Uses the HTTPS client, unlike the token request below; the call runs on io
					// and both lambdas run on the main thread, where the dialog and toasts are
					// handled.
					Network.getObserveHttps()
							.login(json)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(result -> onLoginResult(account, password, result),
									error -> onLoginError(error));
				}

				break;
			case R.id.tv_findpwd:
				startActivity(new Intent(LoginActivity.this, FindPWDActivity.class));
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
				break;
		}

	}


	/**
	 * 连接融云
	 */
	protected void fetchRongToken() {
		// Called after a successful login, right before this activity finishes, so the error toast
		// uses the application context instead of the activity.
		Network.getObserve().gettoken()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<RongToken>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {
						Toast.makeText(MyApplication.getSingleInstance(), "聊天服务连接失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(RongToken rongToken) {
						connectRongCloud(rongToken);
					}
				});
	}

	protected void connectRongCloud(RongToken token) {
		//连接融云云服务器。
		if ("success".equals(token.getOp_flag())) {
			PrefsHelper.setToken(LoginActivity.this, token.getRongCloudToken());
			RongIM.setConversationBehaviorListener(new ConversationListener());
			RongIM.connect(token.getRongCloudToken(), new RongIMClient.ConnectCallback() {
				@Override
				public void onTokenIncorrect() {

				}

				@Override
				public void onSuccess(String s) {
					// Once connected, private conversations get just the image and camera input
					// extensions.
					InputProvider.ExtendProvider[] provider = {
							new ImageInputProvider(RongContext.getInstance()), //图片
							new CameraInputProvider(RongContext.getInstance()), //相机
					};

					RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Toast.makeText(LoginActivity.this, errorCode.toString(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	void onLoginResult(String account, String password, LoginBean result) {
		// Dismissed first so every outcome removes the dialog; an op_flag other than success, fail
		// or error leaves the screen without any message.
		progressDialog.dismiss();
		if ("success".equals(result.getOp_flag())) {
			// These generic keys are what initLoginViews reads on the next launch; the same
			// credentials are also written through setUsername and setPassword below.
			PrefsHelper.put(LoginActivity.this, "username", account);
			PrefsHelper.put(LoginActivity.this, "password", password);
			PrefsHelper.put(LoginActivity.this, "isChecked", true);
			PrefsHelper.setCookie(LoginActivity.this, result.getSessionid());

			// Push is set up only after a successful login: the service classes are registered
			// first, then the client id is read and saved.
			PushManager.getInstance().initialize(this.getApplicationContext(), GetuiService.class);
			PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);
			PrefsHelper.setclientID(this, PushManager.getInstance().getClientid(this));

			PrefsHelper.setUsername(this, account);
			PrefsHelper.setPassword(this, password);
			// Store details come from getStore_info() and are written against the application
			// context.
			PrefsHelper.setUserId(MyApplication.getSingleInstance(), result.getStore_info().getUserId());
			PrefsHelper.setStoreID(MyApplication.getSingleInstance(), result.getStore_info().getStore_id());
			PrefsHelper.setStoreTelephone(MyApplication.getSingleInstance(), result.getStore_info().getStore_telephone());
			PrefsHelper.setStoreName(MyApplication.getSingleInstance(), result.getStore_info().getStore_name());
			PrefsHelper.setIsLogin(MyApplication.getSingleInstance(), true);

			// Reads the user name and store name back from the preferences just written, so it
			// must stay after those setters.
			Ntalker.getInstance().login(
					PrefsHelper.getUsername(MyApplication.getSingleInstance()),
					PrefsHelper.getStoreName(MyApplication.getSingleInstance()),
					0);

			Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT)
					.show();

			fetchRongToken();
			// Order is token request, navigation to MTabActivity, then finish, so the login screen
			// leaves the back stack.
			startActivity(new Intent(LoginActivity.this, MTabActivity.class));
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			finish();
		} else if ("fail".equals(result.getOp_flag())) {
			Toast.makeText(LoginActivity.this, "用户名或密码错误",
					Toast.LENGTH_SHORT).show();
		} else if ("error".equals(result.getOp_flag())) {
			Toast.makeText(LoginActivity.this, "服务器连接失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	void onLoginError(Throwable error) {
		progressDialog.dismiss();
		// Any transport error is reported as no connection, whatever its cause.
		Toast.makeText(this, "网络无连接", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at t prompts, a second at t+1500 exits, but a second at t+2500
			// prompts again and restarts the window. Returning true consumes the key so default
			// back handling never finishes the activity.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Ends the whole process rather than only this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
