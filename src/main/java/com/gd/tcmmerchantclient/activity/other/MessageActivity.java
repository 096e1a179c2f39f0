/*
 * Shows messages in a paged list with swipe-to-refresh and a load-more footer. loadMessages posts
 * the page number, and onMessagesLoaded either replaces the list (REFRESH) or appends to it
 * (LOADMORE), then raises currentPage so that it names the next page to fetch. Tapping a message
 * reports it read when it is marked unread and, when the message allows it, opens the screen that
 * matches its work type. currentPage and totalPage are shared by the refresh and load-more paths.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyListActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.home.AcceptDelivery;
import com.gd.tcmmerchantclient.activity.home.StopBusiness;
import com.gd.tcmmerchantclient.activity.home.TransferOtherStore;
import com.gd.tcmmerchantclient.adapter.MessageListAdapter;
import com.gd.tcmmerchantclient.entity.ApplyJoinActivityResponse;
import com.gd.tcmmerchantclient.entity.MessageList;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements XListView.XListViewListener {
    private XListView listView;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;
    /** 当前页面 */
    private int currentPage = 1;
    /** 总页数 */
    private int totalPage;

    private ArrayList<MessageList.ObjsBean> messages = new ArrayList<>();
    private MessageListAdapter adapter;

    /**
     * Sends the page held in the currentPage field as JSON, and status only decides how
     * onMessagesLoaded merges the result. The network call runs on an IO thread and the result
     * comes back on the main thread, with the subscription bound to the activity lifecycle.
     */
    private void loadMessages(int currentPage, LoadStatus status) {
        HashMap<String, String> param = new HashMap<>();
        param.put("currentPage", "" + this.currentPage);
        Network.getObserve().getMessage(JSONObject.toJSONString(param))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onMessagesLoaded(status, message), this::onLoadError);
    }

    /**
     * Ends every loading indicator at once, because the same callbacks serve the swipe refresh,
     * the footer load and the first spinner.
     */
    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Bound to the swipe layout; onRefresh does the same for the list's own listener.
     */
    void refresh() {
        currentPage = 1;
        loadMessages(currentPage, LoadStatus.REFRESH);
    }

    void onMessagesLoaded(LoadStatus status, MessageList message) {
        // Indicators stop first, so they also end when the response fails the success check.
        stopLoading();

        if (TextDateUtils.isSuccessCode(message.getOp_flag(), message.getInfo())) {
            totalPage = Integer.parseInt(message.getTotalPage());
            List<MessageList.ObjsBean> temp = message.getObjs();
            // A total of zero empties the list and leaves currentPage unchanged.
            if (totalPage == 0) {
                messages.clear();
                adapter.notifyDataSetChanged();
            } else {
                if (status == LoadStatus.REFRESH) {
                    messages.clear();
                    messages.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    messages.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
                // With fewer than 5 messages loaded, for example a single page of 3, the footer is
                // hidden.
                if (messages.size() < 5) {
                    listView.setFootViewGone();
                }

                // Only a successful, non-empty response raises the page. After a refresh that
                // loads page 1, currentPage is 2, the page the next onLoadMore requests.
                currentPage++;
            }
        }
    }

    void onLoadError(Throwable e) {
        stopLoading();
        ViewUtils.showToast("服务器连接失败");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Position 0 is not a message; every other position maps to messages index
                // position - 1.
                if (position != 0) {
                    final MessageList.ObjsBean item = messages.get(position - 1);
                    final String showRead = item.getShowRead();
                    String canJump = item.getCanJump();
                    String messageId = item.getMessageId();
                    final TextView tvPoint = (TextView) view.findViewById(R.id.tv_point);

                    // "1" marks an unread message. The server is told of the click, and on success
                    // the tv_point view is hidden and the item set to "0", so a later tap skips
                    // the call.
                    if ("1".equals(showRead)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("messageId", messageId);
                        Network.getObserve().click_message(new Gson().toJson(params))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ApplyJoinActivityResponse>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ViewUtils.showToast("服务器连接失败");
                                    }

                                    @Override
                                    public void onNext(ApplyJoinActivityResponse applyJoinActivityResponse) {
                                        if ("success".equals(applyJoinActivityResponse.getOp_flag())) {
                                            tvPoint.setVisibility(View.GONE);
                                            item.setShowRead("0");
                                        }
                                    }
                                });
                    }
                    // Navigation does not wait for the read call. Unknown work types return before
                    // any activity starts, and only "RewardCashFlowLog" passes the message id on.
                    if ("1".equals(canJump)) {
                        Intent intent = null;
                        String workType;
                        workType = item.getWorkType();
                        if ("AcceptChangeShip".equals(workType)) {
                            intent = new Intent(MessageActivity.this, AcceptDelivery.class);
                        } else if ("ChageShipUser".equals(workType)) {//已经转让的页面
                            intent = new Intent(MessageActivity.this, TransferOtherStore.class);
                        } else if ("OutBusiness".equals(workType)) {//已经停业的页面
                            intent = new Intent(MessageActivity.this, StopBusiness.class);
                        } else if ("RewardCashFlowLog".equals(workType)) {
                            intent = new Intent(MessageActivity.this, MessageInfoActivity.class);
                            intent.putExtra("messageId", item.getMessageId());
                        } else if ("applyRefused".equals(workType)) {//入驻申请页面我的商铺 -> 拒绝
                            intent = new Intent(MessageActivity.this, ApplyListActivity.class);
                        } else if ("applied".equals(workType)) {    //入驻申请页面我的商铺 -> 通过
                            intent = new Intent(MessageActivity.this, ApplyListActivity.class);
                        } else if ("priceMonitor".equals(workType)) {    // 价格预警
                            intent = new Intent(MessageActivity.this, PriceAdjustMentActivity.class);
                        } else {
                            return;
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("消息");
        listView = (XListView) findViewById(R.id.list_all);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_swipe);
        listView.setEmptyView(emptyView);
        adapter = new MessageListAdapter(this);
        adapter.setList(messages);
        listView.setAdapter(adapter);
        listView.setFocusable(true);
        listView.setAutoLoadEnable(false);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.measure(16777215, 16);
        // The spinner is switched on by hand because this first load starts directly, not through
        // a swipe.
        refreshLayout.setRefreshing(true);
        loadMessages(1, LoadStatus.REFRESH);
    }

    @Override
    public void onLoadMore() {
        // currentPage already points past the last loaded page, so exceeding totalPage means every
        // page is in. With totalPage 3, after page 3 currentPage is 4 and the footer shows the
        // no-more state.
        if (currentPage > totalPage) {
            listView.setFootState(XListView.STATE_NO_MORE);
        } else {
            loadMessages(currentPage, LoadStatus.LOADMORE);
        }
    }

    @Override
    public void onRefresh() {
        // Same as refresh(), for the list's own listener.
        currentPage = 1;
        loadMessages(currentPage, LoadStatus.REFRESH);
    }
}
