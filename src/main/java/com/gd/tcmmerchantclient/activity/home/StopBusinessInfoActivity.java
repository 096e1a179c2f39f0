/*
 * Shows one stop-business application and lets the merchant end it early. initViews reads applyId,
 * the pending-order flag and a list position from the launching intent, then binds the views.
 * fillData requests the application record by applyId. fillApplyInfo stores the record's begin,
 * end and apply times, and the open button depends on those stored values. With pending orders,
 * the open button leads to PendingActivity. Otherwise it confirms and submits an openBusiness
 * request. A successful reopen returns result code 450 with the position and closes the screen.
 */
package com.gd.tcmmerchantclient.activity.home;

import static rx.android.schedulers.AndroidSchedulers.mainThread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.callback.DialogClickListener;
import com.gd.tcmmerchantclient.dialog.ConfirmApplyDialog;
import com.gd.tcmmerchantclient.dialog.StopBusinessDialogTwo;
import com.gd.tcmmerchantclient.entity.ApplyRecordInfo;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import rx.schedulers.Schedulers;

/*
* 歇业详情界面
* */
public class StopBusinessInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read from the intent and sent twice: as applyId when loading the record and as id when
     * reopening.
     */
    private String applyId;
    /**
     * False when the extra is absent. It picks the open-button path and decides whether the order
     * button does anything.
     */
    private boolean hasPendingOrder;
    private TextView startTimeView,stopTimeView,applyTimeView,reasonView;
    private Button openButton,orderButton;
    /**
     * Defaults to -1 when the extra is absent. It is returned unchanged in the result of a
     * successful reopen.
     */
    private int position;
    /**
     * beginTime and endTime stay null until fillApplyInfo runs, which is why the reopen
     * confirmation checks them before submitting.
     */
    private String statusCode = "0" ,beginTime,endTime;
    private LinearLayout pendingLayout;
    /**
     * Shown in the reopen confirmation dialog. It stays null until the record has loaded.
     */
    private String applyTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stop_business_info;
    }

    @Override
    public void fillData() {
        super.fillData();
        //获取申请记录
        HashMap<String,String> params = new HashMap<>();
        // fillData reads applyId, which initViews fills from the intent. A missing extra sends a
        // null value.
        params.put("applyId",applyId);

        String json = JSONObject.toJSONString(params);

        // The request runs on the io scheduler and is observed on the main thread, so the
        // subscriber actions may update views. bindToLifecycle ends the subscription with this
        // activity's lifecycle.
        Network.getObserve()
                .getApply(json)
                .compose(this.<ApplyRecordInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(StopBusinessInfoApplyProgressAction.create(StopBusinessInfoActivity.this))
                .observeOn(mainThread())
                .subscribe(StopBusinessApplyRecordAction.create(StopBusinessInfoActivity.this),
                        StopBusinessInfoErrorAction.create(StopBusinessInfoActivity.this));

    }

    @Override
    protected void initEvents() {
        openButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read first so that fillData and onClick can see applyId and the pending-order
        // flag.
        Intent intent = getIntent();
        applyId = intent.getStringExtra("applyId");
        hasPendingOrder = intent.getBooleanExtra("hasPendingOrder",false);
        position = intent.getIntExtra("position",-1);

        initToolbar("查看详情");

        startTimeView = (TextView)findViewById(R.id.tv_start_one);
        stopTimeView = (TextView)findViewById(R.id.tv_stop_one);
        applyTimeView = (TextView)findViewById(R.id.tv_apply_one);
        reasonView = (TextView)findViewById(R.id.tv_reason);
        openButton = (Button)findViewById(R.id.btn_open);
        orderButton = (Button)findViewById(R.id.btn_order);
        pendingLayout = (LinearLayout)findViewById(R.id.ll_parent);

        // The colored background appears only when pending orders exist. In every other case
        // onClick ignores taps on the order button.
        if(hasPendingOrder){
            ViewCompat.setBackground(orderButton,ContextCompat.getDrawable(this,R.drawable.my_getmoney_btn_shape));
        }else{
            ViewCompat.setBackground(orderButton,ContextCompat.getDrawable(this,R.drawable.my_gray_btn_shape));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
           case R.id.btn_open:
               //判断订单情况
               if(hasPendingOrder){
                   StopBusinessDialogTwo dialogTwo = StopBusinessDialogTwo.
                           newInstance(beginTime + "——" + endTime);
                   dialogTwo.show(getSupportFragmentManager(), "stop");
                   dialogTwo.setClickListener(new DialogClickListener() {
                       @Override
                       public void clickOk() {
                           Intent intent = new Intent(StopBusinessInfoActivity.this,
                                   PendingActivity.class);
                           intent.putExtra("beginTime", beginTime);
                           intent.putExtra("endTime", endTime);
                           startActivity(intent);
                       }

                       @Override
                       public void clickCancel() {

                       }
                   });
               }else{//没有未完成订单
                   // With no pending orders the merchant must confirm. The request goes out only
                   // when applyId is non-blank and the record has supplied both times, so
                   // confirming before the load finishes does nothing.
                   ConfirmApplyDialog confirmApplyDialog = new ConfirmApplyDialog(
                           StopBusinessInfoActivity.this,applyTime,"的歇业");
                   confirmApplyDialog.show();

                   confirmApplyDialog.setOkListener(new ConfirmApplyDialog.OkListener(){

                       @Override
                       public void clickOk() {
                           if(!TextDateUtils.isBlank(applyId) && beginTime != null && endTime != null){
                               submitOpenBusiness(applyId);
                           }
                       }
                   });
               }

           break;
            case R.id.btn_order:
                // Without pending orders a tap on this button has no effect.
                if(hasPendingOrder){
                    Intent intent = new Intent(StopBusinessInfoActivity.this,
                            PendingActivity.class);
                    intent.putExtra("beginTime", beginTime);
                    intent.putExtra("endTime",endTime);
                    startActivity(intent);
                }

                break;
        }
    }
    /*
    * 提交恢复营业请求
    * */
    private void submitOpenBusiness(String applyId) {
        //申请ID,开始时间，结束时间
        HashMap<String,String> params = new HashMap<>();
        params.put("id",applyId);
        // The stored times end in HH:mm, so appending ":00" adds seconds; for example, "08:30"
        // becomes "08:30:00".
        params.put("beginTime",beginTime+":00");
        params.put("endTime",endTime+":00");

        String json = new Gson().toJson(params);

        Network.getObserve()
                .openBusiness(json)
                .compose(StopBusinessInfoActivity.this.<TaskReceive>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(StopBusinessInfoRefreshAction.create(StopBusinessInfoActivity.this))
                .observeOn(mainThread())
                .subscribe(StopBusinessInfoTaskAction.create(StopBusinessInfoActivity.this),
                        StopBusinessInfoFailureAction.create(StopBusinessInfoActivity.this));
    }

    /*
    * 递上任务提交后数据
    * */
    void onOpenResult(TaskReceive receive){
        // The progress dialog is hidden before the check so that it also closes on failure. When
        // isSuccessCode rejects op_flag and info, the screen stays open.
        hideProgressDialog();
        boolean flag = TextDateUtils.isSuccessCode(
                receive.op_flag,receive.info);
        if(!flag){
            return;
        }

        ViewUtils.showToast("店铺恢复营业，已正常上线");

        // Returns the position from the launching intent with result code 450, then closes.
        Intent intent = new Intent();
        intent.putExtra("position",position);
        setResult(450,intent);

        finish();
    }

    void onOpenError(Throwable e){
        hideProgressDialog();
        ViewUtils.showToast("服务器连接失败");
    }

    void showOpenProgress(){
        showProgressDialog();
    }

    /*
    * 填充申请信息
    * */
    void onApplyLoaded(ApplyRecordInfo applyRecordInfo){
        // Hides the progress dialog first. Only a record that passes isSuccessCode reaches
        // fillApplyInfo; otherwise the fields keep their layout defaults.
        hideProgressDialog();
        boolean flag = TextDateUtils.isSuccessCode(
                applyRecordInfo.getOp_flag(),applyRecordInfo.getInfo());

        if(!flag){
            return;
        }
        fillApplyInfo(applyRecordInfo);
    }
    /*
    * 填充申请数据
    * */
    private void fillApplyInfo(ApplyRecordInfo applyRecordInfo){
        // Reads fields from obj without a null check, so a success response must carry obj.
        ApplyRecordInfo.ObjBean obj = applyRecordInfo.getObj();

        //判断申请状态
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //申请停业结束时间
        try {
           // The end time is parsed as "yyyy-MM-dd HH:mm". pendingLayout becomes visible only for
           // status "20" when the current time is still before that end. A parse failure skips
           // this check, and the fields below are still filled.
           long end = sdf.parse(obj.getEndTime()).getTime();
            if("20".equals(obj.getStatus())&&System.currentTimeMillis()<end){
                pendingLayout.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String addTime = obj.getAddTime();
        applyTime = obj.getApplyTime();
        beginTime = obj.getBeginTime();
        endTime = obj.getEndTime();

        //时间
        String[] strs = addTime.split(" ");
        // Each value is split at spaces into a date part and a time part. Indexes 0 and 1 are read
        // below, so a value without a space throws ArrayIndexOutOfBoundsException.
        String[] beginStrs = beginTime.split(" ");
        String[] endtStrs = endTime.split(" ");

        // The date part and the time part are shown with three spaces between them.
        applyTimeView.setText("申请时间："+strs[0]+"   "+strs[1]);
        startTimeView.setText("开始时间："+beginStrs[0]+"   "+beginStrs[1]);
        stopTimeView.setText("结束时间："+endtStrs[0]+"   "+endtStrs[1]);
        reasonView.setText(obj.getApplyReason());

    }

    void showApplyProgress(){
        showProgressDialog();
    }

    void onApplyError(Throwable e){
        hideProgressDialog();
        ViewUtils.showToast("服务器连接失败");
    }
}
