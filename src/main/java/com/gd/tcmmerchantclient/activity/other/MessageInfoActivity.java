/*
 * Shows the cash-flow entries of one message. initViews stores the "messageId" intent extra and
 * builds the adapter, and fillData posts that id, showing a progress dialog until onInfoLoaded or
 * onInfoError hides it.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.MessageInfoAdapter;
import com.gd.tcmmerchantclient.entity.MessageInfo;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageInfoActivity extends BaseActivity {

    private TextView emptyView;
    private ListView listView;

    private MessageInfoAdapter adapter;
    private String messageId;

    void showLoading() {
        showProgressDialog();
    }

    void onInfoLoaded(MessageInfo messageList) {
        hideProgressDialog();
        if (TextDateUtils.isSuccessCode(messageList.getOp_flag(), messageList.getInfo())) {
            // The adapter is attached only here, after a successful response, so until then the
            // list shows its empty view.
            List<MessageInfo.ObjBean.CashFlowListBean> infos = messageList.getObj().getCashFlowList();
            adapter.setList(infos);
            listView.setAdapter(adapter);
        }
    }

    void onInfoError(Throwable e) {
        hideProgressDialog();
        ViewUtils.showToast("服务器连接失败");
    }

    @Override
    public void fillData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        Network.getObserve().getMessageInfo(new Gson().toJson(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInfoLoaded, this::onInfoError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messageinfo;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The id must be read here, before fillData builds its request from it.
        messageId = getIntent().getStringExtra("messageId");
        initToolbar("消息详情");
        listView = (ListView) findViewById(R.id.lv_meinfo);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        listView.setEmptyView(emptyView);
        adapter = new MessageInfoAdapter(this);
    }
}
