/*
 * Collects a request to hand deliveries to another store within one time window and submits it.
 * initViews binds the views, requests the reason list and wires the commit button. initEvents
 * requests the selectable dates and fills the hour pickers; it uses the pickers that initViews
 * bound. The date, start and end listeners keep selectedDate, startTime and endTime current.
 * Choosing a store goes through ChoseTransferPeopleActivity, and onActivityResult reads the
 * StoreBean it returns. commitView is shown only once both a reason is checked and a store is set.
 * submitTransfer then sends the window, the reason and the store id.
 */
package com.gd.tcmmerchantclient.activity.home;

import static rx.android.schedulers.AndroidSchedulers.mainThread;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.ChoseTransferPeopleActivity;
import com.gd.tcmmerchantclient.dialog.TrueApplyDialog;
import com.gd.tcmmerchantclient.entity.ButtonBean;
import com.gd.tcmmerchantclient.entity.StoreBean;
import com.gd.tcmmerchantclient.entity.TransferTimes;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.PickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 申请转送其他门店
 */

public class TransferOtherStore extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_stop_business;
    }

    /**
     * Dates offered by the server. showDates replaces the whole list.
     */
    private List<String> dateList=new ArrayList<>();
    /**
     * Each of the three hour lists holds labels in "HH:00" form. startHours and allHours both
     * receive the same 24 labels, "00:00" to "23:00"; startHours feeds the start picker, and
     * allHours is the source for end options.
     */
    private List<String> startHours = new ArrayList<>();
    private List<String> allHours = new ArrayList<>();
    /**
     * Options of the end picker. The list is rebuilt on every start selection.
     */
    private List<String> endHours = new ArrayList<>();
    /**
     * Stays empty until dates load, and the store-chooser tap refuses to continue while it is
     * blank.
     */
    private String selectedDate = "";
    /**
     * The defaults match the initial picker state, a start of "09:00" with "10:00" as the first
     * end option.
     */
    private String startTime = "09:00";
    private String endTime = "10:00";
    private TextView noCommitView,commitView,nameView,phoneView,chosePeopleView;
    private RadioGroup transferGroup;
    private PickerView transferDate,transferStart,transferEnd;
    /**
     * Set from the chooser's result and null until then. The handlers in this class show
     * commitView only when it is set.
     */
    private StoreBean selectedStore;
    private EditText otherReason;
    /**
     * Holds the server's reasons plus a trailing "其他" entry. Radio button i maps to index i.
     */
    private List<String> reasonList = new ArrayList<>();
    /**
     * Holds the text of the checked reason. The value "其他" means the free-text field supplies the
     * real reason.
     */
    private String selectedReason = "";

    @Override
    protected void initEvents() {
        // Starts the date request before the hour pickers are filled. The response is handled
        // later on the main thread.
        loadDates();
        // Pads hours below 10 with a zero; for example, 9 gives "09:00" and 15 gives "15:00".
        for (int i = 0; i < 24; i++) {
            if (i<10) {
                startHours.add("0" + i + ":00");
                allHours.add("0" + i + ":00");
            } else {
                startHours.add(i + ":00");
                allHours.add(i + ":00");
            }
        }
        transferStart.setData(startHours);
        transferStart.setSelected("09:00");

        // Fixed initial end options. They are replaced as soon as a start hour is selected.
        endHours.add("10:00");
        endHours.add("11:00");
        endHours.add("12:00");
        transferEnd.setData(endHours);

        transferDate.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                AppLog.e("TransferOtherStore","text1"+text);
                selectedDate = text;
            }
        });
        transferStart.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                AppLog.e("TransferOtherStore","text2"+text);
                startTime = text;
                // The start index selects the end options. For example, "09:00" has index 9 and
                // gives "10:00" and "11:00", with endTime set to "10:00". The last two starts,
                // "22:00" (index 22) and "23:00", give only "23:00", because index + 2 would pass
                // the end of allHours.
                int startPosition = startHours.indexOf(text);
                endHours.clear();
                if (startPosition == allHours.size() - 2||startPosition == allHours.size() - 1) {
                    endTime = allHours.get(allHours.size() - 1);
                    endHours.add(allHours.get(allHours.size() - 1));
                } else {
                    endTime = allHours.get(startPosition + 1);
                    endHours.add(allHours.get(startPosition + 1));
                    endHours.add(allHours.get(startPosition + 2));
                }
                transferEnd.setData(endHours);
            }
        });
        transferEnd.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                AppLog.e("TransferOtherStore","text3"+text);
                endTime = text;
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("申请转送");
        nameView = (TextView) findViewById(R.id.activity_transfer_other_name);
        phoneView = (TextView) findViewById(R.id.activity_transfer_other_phone);
        chosePeopleView = (TextView) findViewById(R.id.transfer_chose_people);
        noCommitView=(TextView)findViewById(R.id.activity_transfer_other_no_commit);
        commitView = (TextView)findViewById(R.id.activity_transfer_other_commit);
        transferDate = (PickerView)findViewById(R.id.transfer_picker_date);
        transferStart = (PickerView)findViewById(R.id.picker_start);
        transferEnd = (PickerView)findViewById(R.id.picker_end);
        transferGroup = (RadioGroup)findViewById(R.id.transfer_group);
        otherReason = (EditText)findViewById(R.id.transfer_other_reason);
        loadReasons();
        bindCommitClick();
    }

    /*
    * 请求转送理由
    * */
    private void loadReasons() {
        //请求数据
        HashMap<String,String> params = new HashMap<>();
        // The same workType is sent by loadDates.
        params.put("workType","ChageShipUser");

        Gson gson = new Gson();
        String json = gson.toJson(params);

        Network.getObserve()
                .applyreason(json)
                .compose(this.<ButtonBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Observer<ButtonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TransferOtherStore.this, "服务器繁忙", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ButtonBean buttonBean) {
                        showReasons(buttonBean);
                    }
                });
    }

    private void showReasons(ButtonBean buttonBean) {
        // A non-success response adds no reason buttons and shows no message.
        if ("success".equals(buttonBean.getOp_flag())) {
            List<String> results = buttonBean.getReasons();
            reasonList.addAll(results);
            // "其他" is appended last, so index size-1 identifies it in the check below.
            reasonList.add("其他");
            // One LayoutParams instance with 15-pixel top and bottom margins is shared by every
            // button.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,15,0,15);
            for (int i = 0; i < reasonList.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(TransferOtherStore.this,R.layout.radio_reason,null);
                radioButton.setLayoutParams(params);
                radioButton.setGravity(Gravity.CENTER_VERTICAL);
                radioButton.setTag(i+"");
                radioButton.setText(reasonList.get(i));
                final int finalI = i;
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The RadioGroup unchecks the previous button and calls this listener with
                        // false for it; only the newly checked button acts.
                        if (isChecked) {
                            // A reason alone is not enough to submit. The commit view appears only
                            // when a store has also been chosen.
                            if (selectedStore != null) {
                                commitView.setVisibility(View.VISIBLE);
                                noCommitView.setVisibility(View.GONE);
                            } else {
                                noCommitView.setVisibility(View.VISIBLE);
                                commitView.setVisibility(View.GONE);
                            }
                            selectedReason = reasonList.get(finalI);
                            // Only the last option, "其他", reveals the free-text reason field.
                            if (finalI == reasonList.size()-1) {
                                otherReason.setVisibility(View.VISIBLE);
                            } else {
                                otherReason.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                transferGroup.addView(radioButton);
            }

        }
    }
    private void showDates(TransferTimes transferTimes) {
        // A non-success response shows the server's info text. It also leaves chosePeopleView
        // without a click listener, so store selection stays unavailable.
        if ("success".equals(transferTimes.getOp_flag())) {
            dateList.clear();
            dateList.addAll(transferTimes.getDates());
            // The first date becomes the default. With no dates, selectedDate keeps its previous
            // value, normally empty.
            if (transferTimes.getDates().size() != 0) {
                selectedDate = transferTimes.getDates().get(0);
            }
            transferDate.setData(dateList);
            transferDate.setOnSelectListener(new PickerView.SelectListener() {
                @Override
                public void onSelect(String text) {
                    selectedDate = text;
                }
            });

            // This listener is attached only here, after a successful date response.
            chosePeopleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextDateUtils.isBlank(selectedDate)) {
                        Toast.makeText(TransferOtherStore.this, "没有可选日期", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //跳转界面传递数据
                    Intent intent = new Intent(TransferOtherStore.this, ChoseTransferPeopleActivity.class);
                    // The window is sent as date plus time with seconds, for example selectedDate
                    // + " 09:00:00" to selectedDate + " 10:00:00".
                    intent.putExtra("beginTime",selectedDate+" "+startTime+":00");
                    intent.putExtra("endTime",selectedDate+" "+endTime+":00");
                    // onActivityResult checks only for result code 100, not for this request code
                    // 200.
                    startActivityForResult(intent,200);
                }
            });
        } else {
            Toast.makeText(TransferOtherStore.this, transferTimes.getInfo(), Toast.LENGTH_LONG).show();
        }
    }

    private void bindCommitClick() {
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //选择的是其他理由
                if ("其他".equals(selectedReason) && TextDateUtils.isBlank(otherReason.getText().toString().trim())) {
                    Toast.makeText(TransferOtherStore.this, "选择其他，请填写理由！", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads selectedStore without a null check. This relies on commitView being
                    // shown only after a store is chosen.
                    TrueApplyDialog dialog = new TrueApplyDialog(TransferOtherStore.this,
                            "确定申请转送", "配送人：" + selectedStore.getStoreName() + "  " + selectedStore.getStoreTelephone(),"转送时间：" + selectedDate + "  " + startTime + "-" + endTime);
                    dialog.show();
                    dialog.setOkListener(new TrueApplyDialog.OkListener() {
                        @Override
                        public void clickOk() {
                            submitTransfer();
                        }
                    });
                }
            }
        });
    }


    private void submitTransfer() {
        HashMap<String,String> params = new HashMap<>();

        // The dialog is dismissed in both onNext and onError, so it closes whichever way the
        // request ends.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();

        params.put("beginTime",selectedDate+" "+startTime+":00");
        params.put("endTime",selectedDate+" "+endTime+":00");
        String reason = selectedReason;
        // For "其他" the trimmed free text is sent as the reason in place of the label.
        if ("其他".equals(selectedReason)) {
            reason = otherReason.getText().toString().trim();
        }
        params.put("reason",reason);
        params.put("changeShipStoreId",selectedStore.getStoreId());

        Gson gson = new Gson();
        String json = gson.toJson(params);

        Network.getObserve()
                .applychangeshipstore(json)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Observer<ButtonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog!=null)
                            progressDialog.dismiss();
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(ButtonBean buttonBean) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        // On success the screen closes. Otherwise the server's info is shown and
                        // the form stays filled for another try.
                        if ("success".equals(buttonBean.getOp_flag())) {
                            Toast.makeText(TransferOtherStore.this,"已提交正在等待对方回复", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(TransferOtherStore.this, buttonBean.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 means a store was chosen, and the StoreBean is read from the "store"
        // extra.
        if (resultCode == 100) {
            selectedStore = (StoreBean) data.getSerializableExtra("store");
            nameView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
            nameView.setText(selectedStore.getStoreName());
            phoneView.setText(selectedStore.getStoreTelephone());
            if (selectedStore != null) {
                // Checks whether any reason button is checked, so the commit view can be shown
                // once both conditions hold.
                boolean checked = false;
                for (int i=0;i<transferGroup.getChildCount();i++) {
                    if (((RadioButton)transferGroup.getChildAt(i)).isChecked()) {
                        checked = true;
                    }
                }
                if (checked) {
                    commitView.setVisibility(View.VISIBLE);
                    noCommitView.setVisibility(View.GONE);
                } else {
                    noCommitView.setVisibility(View.VISIBLE);
                    commitView.setVisibility(View.GONE);
                }
            }
        }
    }

    //从服务器加载可选日期
    private void loadDates() {
        HashMap<String,String> params = new HashMap<>();
        // The same workType as loadReasons. The response is handled by showDates.
        params.put("workType","ChageShipUser");

        Gson gson = new Gson();
        String json = gson.toJson(params);

        Network.getObserve()
                .listApplyDates(json)
                .compose(this.<TransferTimes>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Observer<TransferTimes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TransferOtherStore.this, "服务器繁忙", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(TransferTimes transferTimes) {
                        showDates(transferTimes);
                    }
                });
    }
}
