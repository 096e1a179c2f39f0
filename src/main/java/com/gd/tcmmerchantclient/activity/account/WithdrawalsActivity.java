/*
 * Collects a bank card number, holder name, branch and address, plus the login password and an SMS
 * code, and posts them as JSON through commitCmbAccount. The SMS code request is signed: the
 * string of telephone, appid and posttime is AES-encrypted with the key stored in preferences
 * while its stored expiry is still ahead of now; otherwise fetchKey gets a new key, onKeyReceived
 * saves it and sends the request. initEvents attaches listeners to countDownView and commitButton,
 * which initViews assigns. On a successful bind, an account passed in through the "cmbaccount"
 * extra is updated and returned with result code 200 before the screen finishes.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.CryptoUtil;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.CmbpayAccount;
import com.gd.tcmmerchantclient.entity.KeyBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.CodeCountDownTimer;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 提现界面
 */
public class WithdrawalsActivity extends BaseActivity {
    // 控件
    private EditText accountEdit;
    private EditText accountNameEdit;
    private EditText loginAccountEdit;
    private EditText passwordEdit;
    private EditText authCodeEdit;
    private TextView countDownView;
    private Button commitButton;
    // 提交数据
    private String account;
    /**
     * Filled by the commit button's checks just before the confirm dialog, so commitAccount sees
     * only values that passed validation.
     */
    private String accountName;
    private String password;
    private String code;
    private EditText branchEdit;
    private EditText addressEdit;
    private String depositBank;
    private String  depositLocation;


    private String defaultFlag = "true";

    /**
     * Replaced by a new timer on every code-button tap; onNetworkError finishes it early and
     * onDestroy cancels it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set only from an account passed in; stays null otherwise, and commitAccount then sends an
     * empty id.
     */
    private String accountId;
    private CmbpayAccount.DataBean cmbAccount;



    /**
     * Builds the bind request from the fields the commit button has just checked, and is reached
     * only from the confirm dialog's positive button.
     */
    private void commitAccount() {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", accountId == null ? "" : accountId);

        params.put("account", account);
        params.put("accountName", accountName);

        params.put("depositBank", depositBank);
        params.put("depositLocation", depositLocation);

        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            // The password is sent as its MD5 digest; if MD5 is unavailable, the exception is
            // printed and the request goes out with no password entry.
            params.put("password", cryptoUtil.new Digest().MD5(password));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("code", code);

        // A reply is passed to onBindSuccess, which checks its op flag; a transport failure only
        // shows a toast.
        Network.getObserveHttps()
                .commitCmbAccount(new Gson().toJson(params))
                .compose(applySchedulers(""))
                .subscribe(acceptOrderList -> onBindSuccess(acceptOrderList),
                        throwable -> ViewUtils.showToast("服务器连接失败"));

    }

    /**
     * Chooses between signing with the stored key and fetching a new one, based on the stored
     * expiry time.
     */
    private void requestVerifyCode(String telephone) {
        HashMap<String, String> params = new HashMap<>();
        long posttime = System.currentTimeMillis();
        // posttime is taken once, so the plaintext and the expiry check use the same instant.
        String signature = "telephone=" + telephone + "&appid=YOUR_APP_ID&posttime=" + posttime;


        String key = PrefsHelper.getKey(this);


        // 判断 时间戳是否过期
        String expiryData = PrefsHelper.getExpiryData(this);
        // 比较两个 date 是否超过
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If the stored expiry cannot be parsed with this pattern, the catch below prints the
            // error and no request is sent.
            long expiredDate = simpleDateFormat.parse(expiryData).getTime();
            long currentDate = posttime;
            // Example: expiry 10:00:00 and posttime 09:59:00 give distance 60000 ms, so the stored
            // key is used; at exactly 10:00:00 the distance is 0 and a new key is fetched.
            long distance = expiredDate - currentDate;
            CryptoUtil cryptoUtil = new CryptoUtil();
            if (distance > 0) {
                params.put("postdata", CryptoUtil.aesEncrypt(signature, key));
                // The signature is the upper-case MD5 of the plaintext, so the server can check
                // the decrypted postdata against it.
                params.put("siganature", cryptoUtil.new Digest().MD5(signature).toUpperCase());
                sendVerifyCode(params);
            } else {
                // 过期了，重新获取
                fetchKey(telephone);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Serializes the signed parameters and requests the SMS code; a failure goes to
     * onNetworkError, which also ends the countdown.
     */
    private void sendVerifyCode(HashMap<String, String> params) {

        Network.getObserveHttps()
                .getVerifyCode(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(acceptOrderList -> {
                    if (TextDateUtils.isSuccessCode(acceptOrderList.getOp_flag(), acceptOrderList.getInfo())) {

                    }

                }, throwable -> onNetworkError(throwable));
    }

    /**
     * The key request carries no telephone; the telephone is kept only to be passed on to
     * onKeyReceived once the key arrives.
     */
    private void fetchKey(String telephone) {
        HashMap<String, String> params = new HashMap<>();
        String signature = "appid=YOUR_APP_ID&posttime=" + System.currentTimeMillis();
        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            // This request is encrypted with a fixed key instead of the stored one, which may be
            // the expired key that led here.
            params.put("postdata", CryptoUtil.aesEncrypt(signature, "YOUR_AES_KEY"));
            params.put("siganature", cryptoUtil.new Digest().MD5(signature).toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Network.getObserveHttps()
                .getKey(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(keyBean -> onKeyReceived(telephone, (KeyBean) keyBean), throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * Saves the new key and its expiry for later calls, then signs a fresh plaintext with a new
     * posttime and sends the code request; on a non-success op flag nothing is saved or sent.
     */
    void onKeyReceived(String telephone, KeyBean keyBean) {
        if (TextDateUtils.isSuccessCode(keyBean.op_flag, keyBean.info)) {
            String key = keyBean.key;
            String expiryDate = keyBean.expiry_date;
            PrefsHelper.setKey(this, key);
            PrefsHelper.setExpiryData(this, expiryDate);

            // 然后再请求
            HashMap<String, String> params = new HashMap<>();
            String signature = "telephone=" + telephone +
                    "&appid=YOUR_APP_ID&posttime=" + System.currentTimeMillis();
            CryptoUtil cryptoUtil = new CryptoUtil();
            try {
                params.put("postdata", CryptoUtil.aesEncrypt(signature, key));
                params.put("siganature", cryptoUtil.new Digest().MD5(signature).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendVerifyCode(params);
        }
    }



    void onNetworkError(Throwable throwable) {
        ViewUtils.showToast("网络连接失败");
        // The timer is null until the code button is first tapped; calling onFinish runs the
        // timer's finish callback right away instead of waiting for the countdown to end.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }

    /**
     * Acts only on a success op flag; when no account was passed in, the screen finishes without
     * setting a result.
     */
    void onBindSuccess(AcceptOrderList orderList) {
        if (TextDateUtils.isSuccessCode(orderList.getOp_flag(), orderList.getInfo())) {
            ViewUtils.showToast("招商银行账号绑定成功");
            Intent intent = new Intent();
            if (cmbAccount != null) {
                // Copies the submitted values into the passed-in account so the caller receives
                // the updated data through the "cmbaccount" extra.
                cmbAccount.setId(accountId);
                cmbAccount.setAccount(account);
                cmbAccount.setAccountName(accountName);
                cmbAccount.setDepositBank(depositBank);
                cmbAccount.setDepositLocation(depositLocation);
                intent.putExtra("cmbaccount", cmbAccount);
                setResult(200,intent);
            }
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initEvents() {
        // 获取验证码
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored telephone must be both non-empty and a valid phone number; either
                // failure shows the same toast and starts no timer.
                if (!TextDateUtils.isEmpty(PrefsHelper.getStoreTelephone(WithdrawalsActivity.this))) {
                    if (TextDateUtils.isPhone(PrefsHelper.getStoreTelephone(WithdrawalsActivity.this))) {
                        // 开始倒计时
                        countDownTimer = new CodeCountDownTimer(countDownView, -851960, -1);
                        countDownTimer.start();
                        // 发送请求验证码的请求
                        requestVerifyCode(PrefsHelper.getStoreTelephone(WithdrawalsActivity.this));
                    } else {
                        showShortToast("无法获取您的手机号");
                    }

                } else {
                    showShortToast("无法获取您的手机号");
                }
            }
        });
        // 提交按钮点击事件
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检验数据
                account = accountEdit.getText().toString().trim();
                // The card number must be exactly 16 characters after trimming; for example, 16
                // digits pass and 19 digits are rejected.
                if (TextDateUtils.isBlank(account) || account.length() != 16) {
                    showShortToast("请输入正确的招商银行卡号");
                    return;
                }
                accountName = accountNameEdit.getText().toString().trim();
                if (TextDateUtils.isBlank(accountName)) {
                    showShortToast("请输入招商银行卡号绑定姓名");
                    return;
                }
                depositBank = branchEdit.getText().toString().trim();
                if(TextDateUtils.isBlank(depositBank)){
                    showShortToast("请输入开户支行");
                    return;
                }
                depositLocation = addressEdit.getText().toString().trim();
                if(TextDateUtils.isBlank(depositLocation)){
                    showShortToast("请输入开户地址");
                    return;
                }

                password = passwordEdit.getText().toString().trim();
                if (TextDateUtils.isBlank(password)) {
                    showShortToast("请输入优鲜铺账号密码");
                    return;
                }
                code = authCodeEdit.getText().toString().trim();
                if (TextDateUtils.isBlank(code)) {
                    showShortToast("请输入验证码");
                    return;
                }

                // Submission waits for this confirmation; only the positive button calls
                // commitAccount, and the negative button has no listener, so it only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawalsActivity.this);
                builder.setTitle("警告");
                builder.setMessage("请仔细核对招商银行卡号和姓名！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commitAccount();

                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("设置收款账号");

        // The extra is absent when no account is being edited, leaving cmbAccount and accountId
        // null and the fields empty.
        cmbAccount = (CmbpayAccount.DataBean) getIntent().getSerializableExtra("cmbaccount");

        accountEdit = (EditText) findViewById(R.id.et_account);
        accountNameEdit = (EditText) findViewById(R.id.et_name);
        branchEdit = (EditText) findViewById(R.id.et_branch);
        addressEdit = (EditText) findViewById(R.id.et_address);
        if (cmbAccount != null) {
            accountId = cmbAccount.getId();
            accountEdit.setText(cmbAccount.getAccount());
            accountNameEdit.setText(cmbAccount.getAccountName());
            branchEdit.setText(cmbAccount.getDepositBank());
            addressEdit.setText(cmbAccount.getDepositLocation());
        }

        loginAccountEdit = (EditText) findViewById(R.id.et_tao_account);
        // Shows the logged-in username for reference only; it is never read back or sent.
        loginAccountEdit.setEnabled(false);

        // Read with an empty default, so a missing username shows the not-logged-in toast instead
        // of failing.
        String username = PrefsHelper.get(this, "username", "").toString();
        if (!TextDateUtils.isBlank(username)) {
            loginAccountEdit.setText("优鲜铺账号：" + username);
        } else {
            showShortToast("没有登录");
        }

        passwordEdit = (EditText) findViewById(R.id.et_password);
        authCodeEdit = (EditText) findViewById(R.id.et_register_auth_code);
        countDownView = (TextView) findViewById(R.id.tv_register_count_down);
        commitButton = (Button) findViewById(R.id.btn_commit);

    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running so it does not keep going after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }



}
