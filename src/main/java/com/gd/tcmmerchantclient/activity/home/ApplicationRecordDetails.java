/*
 * Shows the details of one closure or transfer application. The application id and a source flag
 * arrive as Intent extras in initViews. fillData sends the id as a JSON body, and on a successful
 * response fillDetails writes the dates, reason and status into the views found by initWidget. The
 * source flag decides whether the receiving store's name and phone are shown. The views must be
 * found before a response arrives, because fillDetails uses them without null checks.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ApplyRecordInfo;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * 申请记录详情页内容展示，用于展示申请详情。
 */

public class ApplicationRecordDetails extends BaseActivity {

    //开始时间，结束时间，申请时间，原因
    private TextView tvStart, tvEnd, tvTime, tvReason;
    //接单人，电话，状态，反馈意见
    private TextView tvName, tvPhone, tvState, tvContent;
    //歇业申请、转送申请信息标识，申请标识id
    private String source, applyId;
    //转送申请，点击申请单后接单人信息
    private LinearLayout peopleLayout;

    /**
     * 填充数据并设置展示状态
     */
    private void fillDetails(ApplyRecordInfo base) {
        ApplyRecordInfo.ObjBean bean = base.getObj();
        tvStart.setText(bean.getBeginTime());
        tvEnd.setText(bean.getEndTime());
        tvTime.setText(bean.getAddTime());
        tvReason.setText(bean.getApplyReason());
        // Source "100" marks a closure request, which has no receiving store, so the people block
        // is hidden. Any other value, including a missing extra, shows the store name and phone.
        if ("100".equals(source)) {//歇业申请
            peopleLayout.setVisibility(View.GONE);
        } else {
            peopleLayout.setVisibility(View.VISIBLE);
            tvName.setText(bean.getShipStore());
            tvPhone.setText(bean.getShipStoreTelephone());
        }
        // Status codes map to labels and colours: "0" is pending (blue), "5" and "10" are both
        // refused (red), "15" is withdrawn before taking effect (orange), and "20" is accepted
        // (green). Any other status leaves the state and feedback views as laid out.
        String status = bean.getStatus();
        if ("0".equals(status)) {
            tvState.setText("申请中");
            tvState.setTextColor(getResources().getColor(R.color.main_222_0193e8));
            tvState.setBackgroundResource(R.drawable.framenoc_blue_shape);
            tvContent.setText("平台已收到你的申请");
        } else if ("5".equals(status)) {
            tvState.setText("申请失败");
            tvState.setTextColor(getResources().getColor(R.color.initEvents_222_f33));
            tvState.setBackgroundResource(R.drawable.framenoc_red_shape);
            tvContent.setText("对方拒绝了你的申请");
        } else if ("10".equals(status)) {
            tvState.setText("申请失败");
            tvState.setTextColor(getResources().getColor(R.color.initEvents_222_f33));
            tvState.setBackgroundResource(R.drawable.framenoc_red_shape);
            tvContent.setText("对方拒绝了你的申请");
        } else if ("15".equals(status)) {
            tvState.setText("主动撤销");
            tvState.setTextColor(getResources().getColor(R.color.c_ffa880));
            tvState.setBackgroundResource(R.drawable.framenoc_orange_shape);
            tvContent.setText("生效前主动撤消申请");
        } else if ("20".equals(status)) {
            tvState.setText("申请成功");
            tvState.setTextColor(getResources().getColor(R.color.c_2fb320));
            tvState.setBackgroundResource(R.drawable.framenoc_green_shape);
            tvContent.setText("平台接受了你的申请");
        }
    }

    //申请详情网络访问成功
    void onRecordLoaded(ApplyRecordInfo base) {
        // Only a response that passes the shared success check is rendered; otherwise nothing on
        // screen changes.
        if (TextDateUtils.isSuccessCode(base.getOp_flag(), base.getInfo())) {
            fillDetails(base);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applirecord_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        applyId = intent.getStringExtra("applyId");
        // The 'from' extra is stored as source and compared with "100" in fillDetails.
        source = intent.getStringExtra("from");//当前页面标识记录

        initToolbar("查看详情");
        initWidget();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void fillData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("applyId", applyId);
        // For example, an applyId of "42" is sent as {"applyId":"42"}.
        String param = JSONObject.toJSONString(hashMap);

        Observable<ApplyRecordInfo> observable = Network.getObserve().getApply(param);
        // switchSchedulers is inherited from the base activity; a failure only shows a
        // connection-error toast.
        observable.compose(this.<ApplyRecordInfo>switchSchedulers())
                .subscribe(info -> onRecordLoaded(info), error -> ViewUtils.showToast("服务器连接失败"));
    }

    /*
     * 初始化控件
     */
    private void initWidget() {
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvContent = (TextView) findViewById(R.id.tv_content);
        peopleLayout = (LinearLayout) findViewById(R.id.ll_people);
    }
}
