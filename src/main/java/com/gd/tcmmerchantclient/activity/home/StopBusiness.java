/*
 * Lets a store apply for a temporary closure. The user picks start and end dates and hours from
 * four pickers, chooses a reason from a server-supplied list (with a free-text "other" choice
 * added last), and commits. Commit checks the range and asks for confirmation, then queries the
 * server for pending orders in that range; a warning dialog may come first, and then an SMS
 * verification code is requested for the store phone. That request is AES-encrypted with a cached
 * key, refetched once its stored expiry has passed. The entered code is submitted with the range
 * and reason, and success finishes the activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.CryptoUtil;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.callback.DialogClickListener;
import com.gd.tcmmerchantclient.dialog.StopOrderWarningDialog;
import com.gd.tcmmerchantclient.dialog.TrueApplyStopDialog;
import com.gd.tcmmerchantclient.dialog.VerifyCodeDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.ButtonBean;
import com.gd.tcmmerchantclient.entity.KeyBean;
import com.gd.tcmmerchantclient.entity.StopBusinessOrderInfoBean;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.entity.TransferTimes;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.CodeCountDownTimer;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.PickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class StopBusiness extends BaseActivity {

    private PickerView startDatePicker;
    private PickerView startTimePicker;
    private PickerView endDatePicker;
    private PickerView endTimePicker;
    private RadioGroup reasonGroup;
    private EditText reasonInput;
    private ImageView recordIcon;
    private TextView commitButton;
    private TextView noCommitView;
    private Toolbar toolbar;
    private CodeCountDownTimer countDown;
    private final String transferTag = "TransferOtherStore";
    /**
     * startDates and endDates get the same server date list; index 0 of each is treated as the
     * current day when choosing which hour list to show.
     */
    private List<String> startDates = new ArrayList<>();
    /**
     * Holds the current HH:mm followed by every whole hour after the current hour, built once in
     * initEvents.
     */
    private List<String> currentDayTimes = new ArrayList<>();
    private List<String> endDates = new ArrayList<>();
    /**
     * Holds the 24 whole hours from 00:00 to 23:00, used for any date other than the first.
     */
    private List<String> allDayTimes = new ArrayList<>();
    /**
     * These four strings are the shared selection, written by the picker listeners and read by
     * every request that sends the range; the dates stay empty until the date list loads.
     */
    private String beginDate = "";
    private String beginTime = "";
    private String endDate = "";
    private String endTime = "";
    /**
     * Holds the label of the checked radio button; the "其他" label means the typed text in
     * reasonInput is sent instead.
     */
    private String selectedReason = "";
    private List<String> reasons = new ArrayList<>();
    /**
     * Set from the order-info response as the string "true" or "false" and read after a successful
     * submit to decide whether PendingActivity opens.
     */
    private String hasPendingOrder = "false";

    private void bindListeners() {
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the "其他" reason, a blank typed reason blocks the whole flow; other reasons
                // need no text.
                if ("其他".equals(selectedReason) && TextDateUtils.isBlank(reasonInput.getText().toString().trim())) {
                    Toast.makeText(StopBusiness.this, "选择其他，请填写理由！", Toast.LENGTH_SHORT).show();
                } else {
                    // Both ends are parsed at minute precision and an equal start and end is
                    // rejected too, e.g. 14:00 to 14:00 on the same date.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        if (format.parse(beginDate + " " + beginTime).getTime() >= format.parse(endDate + " " + endTime).getTime()) {
                            ViewUtils.showToast("开始时间必须小于结束时间");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final TrueApplyStopDialog confirmDialog = new TrueApplyStopDialog(StopBusiness.this, "",
                            "请确认\"" + beginDate + " " + beginTime + "—" + endDate + " " + endTime + "\"是否申请歇业？");
                    confirmDialog.show();
                    // Only the confirm dialog's OK continues to the pending-order query;
                    // dismissing it ends the flow.
                    confirmDialog.setOkListener(() -> queryStopOrderInfo());
                }
            }
        });
    }

    /**
     * 查询歇业时间段内的待处理订单信息
     */
    void queryStopOrderInfo() {
        // Seconds ":00" are appended so the server gets yyyy-MM-dd HH:mm:ss, the same form
        // submitCode sends.
        Map<String, Object> map = new HashMap<>();
        map.put("beginTime", beginDate + " " + beginTime + ":00");
        map.put("endTime", endDate + " " + endTime + ":00");
        Network.getObserve().stopBusinessOrderInfo(new Gson().toJson(map))
                .compose(this.<StopBusinessOrderInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<StopBusinessOrderInfoBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(StopBusinessOrderInfoBean bean) {
                        // Nothing happens on a response that isSuccessCode rejects; MySubscriber
                        // receives errors.
                        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
                            // Stored here because the final submit happens later, in another
                            // callback, and needs this answer.
                            hasPendingOrder = bean.hasPendingOrder;
                            if ("true".equals(bean.hasPendingOrder)) {
                                // Shows the range, order count and income; only its OK leads on to
                                // the verification code, and cancel leaves the user on this
                                // screen.
                                StopOrderWarningDialog dialog = StopOrderWarningDialog.newInstance(beginDate + " " + beginTime + "—" + endDate + " " + endTime, bean.orderCount, bean.income);
                                dialog.show(getSupportFragmentManager(), "orders");
                                dialog.setClickListener(new DialogClickListener() {
                                    @Override
                                    public void clickOk() {
                                        sendVerifyRequest(PrefsHelper.getStoreTelephone(StopBusiness.this));
                                    }

                                    @Override
                                    public void clickCancel() {

                                    }
                                });
                            } else {
                                sendVerifyRequest(PrefsHelper.getStoreTelephone(StopBusiness.this));
                            }
                        }
                    }
                });
    }

    /**
     * Builds the plain parameters from the phone, app id and current time. With an unexpired
     * cached key it encrypts and signs them and requests the code; otherwise fetchKey obtains a
     * new key and saveKeyAndSend repeats this step. The resend button of the code dialog also
     * calls this method.
     */
    private void sendVerifyRequest(String tel) {
        final HashMap<String, String> map = new HashMap<String,String>();
        long time = System.currentTimeMillis();
        String params = "telephone=" + tel + "&appid=YOUR_APP_ID&posttime=" + time;
        String key = PrefsHelper.getKey(this);
        //检查key是否过期
        String expiryDate = PrefsHelper.getExpiryData(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            // If the stored expiry string can't be parsed, the exception is caught here and
            // neither the request nor a key fetch happens.
            long expiryTime = format.parse(expiryDate).getTime();
            if (expiryTime - time > 0) { //没过期
                map.put("postdata", CryptoUtil.aesEncrypt(params, key));
                // The signature is the uppercase MD5 of the unencrypted params, sent next to the
                // AES ciphertext of the same text.
                map.put("siganature", cryptoUtil.new Digest().MD5(params).toUpperCase());
                requestVerifyCode(map);
            } else { //过期
                fetchKey(tel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached key can't be used here, so this request is encrypted with the fixed key constant.
     * A response goes to saveKeyAndSend with the same phone, and a network failure only shows a
     * toast.
     */
    private void fetchKey(final String tel) {
        HashMap<String, String> map = new HashMap<>();
        final String params = "appid=YOUR_APP_ID&posttime=" + System.currentTimeMillis();
        CryptoUtil cryptoUtil = new CryptoUtil();
        try {
            map.put("postdata", CryptoUtil.aesEncrypt(params, "YOUR_AES_KEY"));
            map.put("siganature", cryptoUtil.new Digest().MD5(params).toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getObserveHttps().getKey(new Gson().toJson(map))
                .compose(this.<KeyBean>switchSchedulers())
                .subscribe(keyBean -> saveKeyAndSend(tel, keyBean),
                        throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * A response opens the code dialog through showVerifyDialog, and a failure goes to
     * onNetworkError.
     */
    private void requestVerifyCode(HashMap<String, String> map) {
        Network.getObserveHttps().getVerifyCode(new Gson().toJson(map))
                .compose(this.<AcceptOrderList>switchSchedulers())
                .subscribe(this::showVerifyDialog, this::onNetworkError);
    }

    /**
     * A success flag gives a 120 countdown. Any other flag means a code was sent too recently, so
     * the server's time value is shown in the toast and used as the dialog's countdown.
     */
    void showVerifyDialog(AcceptOrderList list) {
        final VerifyCodeDialog dialog;
        if ("success".equals(list.getOp_flag())) {
            dialog = new VerifyCodeDialog(StopBusiness.this, PrefsHelper.getStoreTelephone(StopBusiness.this), "120");
        } else {
            ViewUtils.showToast(list.getTime() + "秒内不可重复发送");
            dialog = new VerifyCodeDialog(StopBusiness.this, PrefsHelper.getStoreTelephone(StopBusiness.this), list.getTime());
        }
        dialog.show();
        dialog.setOnCommitListener(new VerifyCodeDialog.CommitListener() {
            @Override
            public void onCommit(String verifyCode) {
                // Codes shorter than four characters are refused on the device: the input is
                // cleared and no request is made.
                if (verifyCode.length() >= 4) {
                    submitCode(verifyCode, dialog);
                } else {
                    ViewUtils.showToast("验证码错误");
                    dialog.clearText();
                }
            }
        });

        dialog.setOnSendListener(new VerifyCodeDialog.SendListener() {
            @Override
            public void onSend() {
                // Resending runs the full key-expiry check again, so a key that expired while the
                // dialog was open is refreshed first.
                sendVerifyRequest(PrefsHelper.getStoreTelephone(StopBusiness.this));
            }
        });

    }

    /**
     * Sends the range, the reason and the code. The reason is the typed text when "其他" is chosen
     * and the radio label otherwise.
     */
    private void submitCode(String verifyCode, final VerifyCodeDialog dialog) {
        String rr = reasonInput.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("beginTime", beginDate + " " + beginTime + ":00");
        map.put("endTime", endDate + " " + endTime + ":00");
        map.put("reason", "其他".equals(selectedReason) ? rr : selectedReason);
        map.put("code", verifyCode);
        Network.getObserve().OutBusiness(new Gson().toJson(map))
                .compose(this.<TaskReceive>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<TaskReceive>(this) {
                    @Override
                    public void onNext(TaskReceive receive) {
                        if (TextDateUtils.isSuccessCode(receive.op_flag, receive.info)) {
                            ViewUtils.showToast("店铺歇业成功");
                            // Updates the shared static status label so it reads as closed after a
                            // successful application.
                            ServerConfig.storeStatusName = "歇业中";
                            // The pending-orders screen opens only if the earlier query reported
                            // pending orders; finish() still closes this screen in both cases.
                            if ("true".equals(hasPendingOrder)) {
                                Intent intent = new Intent(StopBusiness.this, PendingActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // On a rejected code the server's message is shown and the dialog
                            // stays open with cleared input so the user can retry.
                            ViewUtils.showToast(receive.info);
                            dialog.clearText();
                        }
                    }
                });
    }

    /**
     * Requests the dates allowed for the OutBusiness work type; a response goes to
     * applyDateOptions and an error shows a "server busy" toast.
     */
    private void loadApplyDates() {
        Map<String, Object> map = new HashMap<>();
        map.put("workType", "OutBusiness");
        Network.getObserve().listApplyDates(new Gson().toJson(map))
                .compose(this.<TransferTimes>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransferTimes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(StopBusiness.this, "服务器繁忙", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(TransferTimes transferTimes) {
                applyDateOptions(transferTimes);
            }
        });
    }

    /**
     * On success the one date list fills both date pickers and the first date becomes the default
     * start and end date. With an empty list both dates stay "" and the pickers get empty data.
     */
    private void applyDateOptions(TransferTimes times) {
        if ("success".equals(times.getOp_flag())) {
            startDates.clear();
            startDates.addAll(times.getDates());
            endDates.clear();
            endDates.addAll(times.getDates());
            if (times.getDates().size() != 0) {
                beginDate = times.getDates().get(0);
                endDate = times.getDates().get(0);
            }
            startDatePicker.setData(startDates);
            endDatePicker.setData(endDates);
            startDatePicker.setOnSelectListener(new PickerView.SelectListener() {
                @Override
                public void onSelect(String text) {
                    beginDate = text;
                    // Choosing the first date restricts the start hours to currentDayTimes; any
                    // later date offers all 24 hours. beginTime resets to the first entry of the
                    // new list, e.g. at 14:37 choosing the first date makes it "14:37".
                    if (text.equals(startDates.get(0))) {
                        beginTime = currentDayTimes.get(0);
                        startTimePicker.setData(currentDayTimes);
                    } else {
                        beginTime = allDayTimes.get(0);
                        startTimePicker.setData(allDayTimes);
                    }
                }
            });
            endDatePicker.setOnSelectListener(new PickerView.SelectListener() {
                @Override
                public void onSelect(String text) {
                    endDate = text;
                    // Mirrors the start-date logic for the end picker, resetting endTime to the
                    // first entry of the chosen hour list.
                    if (text.equals(endDates.get(0))) {
                        endTime = currentDayTimes.get(0);
                        endTimePicker.setData(currentDayTimes);
                    } else {
                        endTime = allDayTimes.get(0);
                        endTimePicker.setData(allDayTimes);
                    }
                }
            });
        } else {
            Toast.makeText(this, times.getInfo(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the new key and its expiry so later sendVerifyRequest calls reuse it until it expires.
     * It then encrypts and signs the phone parameters with a fresh timestamp, as sendVerifyRequest
     * does, and requests the code. A response that isSuccessCode rejects stops the flow silently.
     */
    void saveKeyAndSend(final String tel, KeyBean keyBean) {

        if (TextDateUtils.isSuccessCode(keyBean.op_flag, keyBean.info)) {
            String key = keyBean.key;
            String expiryDate = keyBean.expiry_date;
            PrefsHelper.setKey(this, key);
            PrefsHelper.setExpiryData(this, expiryDate);
            HashMap<String, String> map = new HashMap<>();
            long recordTime = System.currentTimeMillis();
            CryptoUtil cryptoUtil = new CryptoUtil();
            String params = "telephone=" + tel + "&appid=YOUR_APP_ID&posttime=" + recordTime;
            try {
                map.put("postdata", CryptoUtil.aesEncrypt(params, key));
                map.put("siganature", cryptoUtil.new Digest().MD5(params).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestVerifyCode(map);
        }
    }

    /**
     * Requests the closure reasons for the OutBusiness work type; a failure shows a "server busy"
     * toast.
     */
    private void loadReasons() {
        Map<String, Object> map = new HashMap<>();
        map.put("workType", "OutBusiness");
        Network.getObserve().applyreason(new Gson().toJson(map))
                .compose(this.<ButtonBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ButtonBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(StopBusiness.this, "服务器繁忙", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(ButtonBean buttonBean) {
                showReasons(buttonBean);
            }
        });
    }

    private void showReasons(ButtonBean buttonBean) {
        if ("success".equals(buttonBean.getOp_flag())) {
            List<String> list = buttonBean.getReasons();
            // The list is appended to, not replaced, so "其他" is always the last entry for this
            // single load.
            reasons.addAll(list);
            reasons.add("其他");
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixel values, 15 above and below each button.
            layoutParams.setMargins(0, 15, 0, 15);
            for (int i = 0; i < reasons.size(); i++) {
                final int index = i;
                RadioButton button = (RadioButton) View.inflate(this, R.layout.radio_reason, null);
                button.setLayoutParams(layoutParams);
                button.setGravity(Gravity.CENTER_VERTICAL);
                // The tag holds the button's index as a string.
                button.setTag(i + "");
                button.setText(reasons.get(index));
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The first check reveals the commit button and hides its placeholder, so
                        // committing is impossible until a reason is chosen.
                        if (isChecked) {
                            commitButton.setVisibility(View.VISIBLE);
                            noCommitView.setVisibility(View.GONE);
                            selectedReason = reasons.get(index);
                            // The last index is the "其他" entry added above, so only that choice
                            // shows the free-text input.
                            if (index == reasons.size() - 1) {
                                reasonInput.setVisibility(View.VISIBLE);
                            } else {
                                reasonInput.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                reasonGroup.addView(button);
            }
        }
    }

    /**
     * Shows a connection-failure toast and ends any countdown that exists.
     */
    void onNetworkError(Throwable e) {
        ViewUtils.showToast("网络连接失败");
        if (countDown != null) {
            countDown.onFinish();
        }
    }

    /**
     * Attached to the record icon in initEvents; opens the list of past applications.
     */
    void openRecordsPage(View v) {
        Intent intent = new Intent(this, ApplicationRecordActivity.class);
        startActivity(intent);
    }

    void goBack(View v) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_other_store;
    }


    /**
     * Builds both hour lists, starts the date and reason requests, and wires the time pickers and
     * toolbar.
     */
    @Override
    protected void initEvents() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long timeMillis = System.currentTimeMillis();
        // Both times default to the current minute, so the default range starts and ends at the
        // same time and fails the commit check until an end hour is picked.
        beginTime = endTime = format.format(timeMillis);
        Calendar calendar = Calendar.getInstance();
        // Example: at 14:37 this is 14, so the loop adds 15:00 through 23:00 after "14:37", giving
        // 10 entries; at 23:xx the list holds only the current time.
        int len = calendar.get(Calendar.HOUR_OF_DAY);

        currentDayTimes.add(beginTime);
        for (int i = len + 1; i < 24; i++) {
            // Hours under ten get a leading zero so entries keep the HH:mm form that the commit
            // check parses.
            if (i < 10) {
                currentDayTimes.add("0" + i + ":00");
            } else {
                currentDayTimes.add(i + ":00");
            }
        }

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                allDayTimes.add("0" + i + ":00");
            } else {
                allDayTimes.add(i + ":00");
            }
        }
        // Both loads are asynchronous; their callbacks fill the date pickers and reason buttons
        // later.
        loadApplyDates();
        loadReasons();

        // The time pickers start with the current-day list, which matches the first date becoming
        // the default once dates load.
        startTimePicker.setData(currentDayTimes);
        endTimePicker.setData(currentDayTimes);
        startTimePicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                beginTime = text;
            }
        });
        endTimePicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                endTime = text;
            }
        });
        toolbar.setNavigationOnClickListener(this::goBack);
        recordIcon.setOnClickListener(this::openRecordsPage);
    }

    /**
     * Looks up the views and registers the commit handler through bindListeners.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        noCommitView = (TextView) findViewById(R.id.activity_transfer_other_no_commit1);
        commitButton = (TextView) findViewById(R.id.activity_transfer_other_commit1);
        startDatePicker = (PickerView) findViewById(R.id.start_picker_date);
        startTimePicker = (PickerView) findViewById(R.id.stop_picker_start);
        endDatePicker = (PickerView) findViewById(R.id.end_picker_date);
        endTimePicker = (PickerView) findViewById(R.id.stop_picker_end);
        reasonGroup = (RadioGroup) findViewById(R.id.transfer_group);
        recordIcon = (ImageView) findViewById(R.id.iv_record);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        reasonInput = (EditText) findViewById(R.id.transfer_other_reason1);
        setSupportActionBar(toolbar);
        // The toolbar serves as the action bar with its title hidden and a custom back icon;
        // initEvents wires that icon to goBack.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        // Cancels any running countdown before the activity is destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
