/*
 * Resets a forgotten password in two steps: requesting an SMS verification code, then submitting
 * phone, code and new password. The code request is sent as an AES-encrypted "postdata" field plus
 * an upper-case MD5 digest of the same plaintext. It is encrypted with a server-issued key cached
 * in preferences with its expiry time. When that key has expired, or cannot be read or parsed,
 * requestKey fetches and stores a new key first, and onKeyReceived then sends the code request. A
 * countdown timer on the request button starts before the request is sent, and onNetworkError
 * stops it at once. The reset itself posts plain JSON and closes the screen on a "success" reply.
 */
package com.gd.tcmmerchantclient.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.CryptoUtil;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.KeyBean;
import com.gd.tcmmerchantclient.util.CodeCountDownTimer;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class FindPWDActivity extends BaseActivity implements View.OnClickListener{

    private EditText phoneInput;
    private EditText codeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView resetButton;
    private TextView requestCodeButton;
    private ProgressDialog progressDialog;
    public static String lastUserId = "";
    private CodeCountDownTimer countDownTimer;

    /**
     * Subscriber for the code request reply; the success check result is not acted on.
     */
    static void onVerifyCodeResult(AcceptOrderList list) {
        if (TextDateUtils.isSuccessCode(list.getOp_flag(), list.getInfo())) {
        }
    }

    /**
     * Example: if the stored key expires 5000 ms after posttime, timeOut is 5000 and the cached
     * key is reused; at 0 or below a new key is requested.
     */
    private void sendVerifyCode(final String phone) {
        HashMap<String, String> userMap = new HashMap<>();
        long posttime = System.currentTimeMillis();
        // The same plaintext is both encrypted and hashed, so the posttime in each must match.
        String beanOri = "telephone=" + phone + "&appid=YOUR_APP_ID&posttime=" + posttime;
        String key = PrefsHelper.getKey(FindPWDActivity.this);
        String expiryDate = PrefsHelper.getExpiryData(FindPWDActivity.this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            // A missing or malformed expiry string throws here and falls into the catch, which
            // also requests a new key.
            Date date = simpleDateFormat.parse(expiryDate);
            long keyEnd = date.getTime();
            long timeOut = keyEnd - posttime;
            if(timeOut>0){
                String sigaturePwd = cryptoUtil.new Digest().MD5(beanOri).toUpperCase();
                String postdata = CryptoUtil.aesEncrypt(beanOri, key);
                userMap.put("postdata", postdata);
                // The map keys are sent to the server exactly as spelled.
                userMap.put("siganature",sigaturePwd);
                postVerifyCode(userMap);
            }else{
                requestKey(phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestKey(phone);
        }

    }

    /**
     * Error handler for the key request; unlike onNetworkError it does not stop the countdown.
     */
    static void onServerError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    private void postVerifyCode(HashMap<String, String> userMap) {
        Network.getObserveHttps()
                .getVerifyCode(new Gson().toJson(userMap))
                .compose(switchSchedulers())
                .subscribe(FindPWDActivity::onVerifyCodeResult, this::onNetworkError);
    }

    private void requestKey(final String phone) {
        Map<String, String> userMap = new HashMap<>();
        long posttime = System.currentTimeMillis();
        // The key request carries no phone number; the phone is passed on through the callback for
        // the follow-up request.
        String beanOri = "appid=YOUR_APP_ID&posttime=" + posttime;
        String sigaturePwd;
        String postdata;
        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            // This request is encrypted with a fixed built-in key, since no server key is cached
            // yet.
            postdata = CryptoUtil.aesEncrypt(beanOri, "YOUR_AES_KEY_16B");
            sigaturePwd = cryptoUtil.new Digest().MD5(beanOri).toUpperCase();
            userMap.put("postdata",postdata);
            userMap.put("siganature",sigaturePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getObserveHttps()
                .getKey(new Gson().toJson(userMap))
                .compose(switchSchedulers())
                .subscribe((KeyBean bean) -> onKeyReceived(phone, bean), FindPWDActivity::onServerError);
    }

    /**
     * Stores the new key and its expiry so later sendVerifyCode calls can reuse them, then sends
     * the code request with a fresh posttime. A reply that fails the success check does nothing
     * further, and the countdown keeps running.
     */
    void onKeyReceived(String phone, KeyBean bean) {
        String op_flag = bean.op_flag;
        String info = bean.info;
        boolean successCode = TextDateUtils.isSuccessCode(op_flag, info);
        if(successCode){
            String key = bean.key;
            String expiryDate = bean.expiry_date;
            PrefsHelper.setKey(FindPWDActivity.this,key);
            PrefsHelper.setExpiryData(FindPWDActivity.this,expiryDate);
            HashMap<String, String> userMap = new HashMap<>();
            long posttime = System.currentTimeMillis();
            String sigaturePwd;
            String postdata;
            CryptoUtil cryptoUtil = new CryptoUtil();
            // The plaintext is built again rather than reused, so the posttime is taken after the
            // key arrived.
            String beanOri = "telephone=" + phone + "&appid=YOUR_APP_ID&posttime=" + posttime;
            try {
                postdata = CryptoUtil.aesEncrypt(beanOri, key);
                sigaturePwd = cryptoUtil.new Digest().MD5(beanOri).toUpperCase();
                userMap.put("postdata",postdata);
                userMap.put("siganature",sigaturePwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postVerifyCode(userMap);
        }
    }

    void onNetworkError(Throwable e) {
        ViewUtils.showToast("网络连接失败");
        if(countDownTimer != null){
            countDownTimer.cancel();
            // onFinish is called by hand after cancel so the button returns to its finished state
            // immediately rather than waiting for the countdown.
            countDownTimer.onFinish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
      initToolbar("重置密码");
        phoneInput = (EditText) findViewById(R.id.login_user);
        codeInput = (EditText) findViewById(R.id.reset_code);
        newPasswordInput = (EditText) findViewById(R.id.reset_pwd1);
        confirmPasswordInput = (EditText) findViewById(R.id.reset_pwd2);
        resetButton = (TextView) findViewById(R.id.reset_btn);
        requestCodeButton = (TextView) findViewById(R.id.reqCode_btn);
        resetButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(this);



    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches the two buttons that initViews registers with this activity as listener.
        switch (view.getId()) {
            case R.id.reset_btn:
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                String pwd1 = newPasswordInput.getText().toString().trim();
                String pwd2 = confirmPasswordInput.getText().toString().trim();
                // Checks run in order and the first failing one shows its toast and returns. For
                // example, an empty code with both passwords filled only reports the missing code.
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(FindPWDActivity.this, "请输入注册账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(FindPWDActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwd1)){
                    Toast.makeText(FindPWDActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwd2)){
                    Toast.makeText(FindPWDActivity.this, "请输入确认密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!pwd1.equals(pwd2)){
                    Toast.makeText(FindPWDActivity.this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no connection only a toast is shown and nothing is sent.
                if(NetworkUtils.isConnect(FindPWDActivity.this)){
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在提交，请稍后");
                    progressDialog.show();
                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("telephone",phone);
                    userMap.put("code",code);
                    userMap.put("password",pwd1);
                    // Phone, code and new password are sent as JSON fields named telephone, code
                    // and password.
                    Network.getObserveHttps().findPsw(new Gson().toJson(userMap))
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(new Subscriber<BaseBean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Both callbacks dismiss the dialog created just above before
                                    // showing their result.
                                    progressDialog.dismiss();
                                    ViewUtils.showToast("服务器连接失败");
                                }

                                @Override
                                public void onNext(BaseBean bean) {
                                    progressDialog.dismiss();
                                    // Only op_flag "success" closes the screen; any other flag
                                    // keeps the form for another try.
                                    if("success".equals(bean.getOp_flag())){
                                        ViewUtils.showToast("密码修改成功");
                                        finish();
                                    }else{
                                        ViewUtils.showToast("密码修改失败");
                                    }
                                }
                            });
                }else{
                    Toast.makeText(FindPWDActivity.this,"网络无连接",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reqCode_btn:
                String reqCodePhone = phoneInput.getText().toString().trim();
                // An empty phone is reported before the format check, so each case gets its own
                // message.
                if(TextDateUtils.isEmpty(reqCodePhone)){
                    Toast.makeText(FindPWDActivity.this, "请输入注册账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!TextDateUtils.isPhone(reqCodePhone)){
                    Toast.makeText(FindPWDActivity.this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timer is built with the request button and two int values, and started
                // before the request, so it runs even while a key is still being fetched.
                countDownTimer = new CodeCountDownTimer(requestCodeButton, -851960, -6908266);
                countDownTimer.start();

                sendVerifyCode(reqCodePhone);

                break;
        }


    }
}
