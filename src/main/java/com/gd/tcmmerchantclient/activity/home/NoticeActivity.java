/*
 * Lists platform notices in a RecyclerView with pull-to-refresh. fillData and each pull call
 * loadNotices. A successful load clears and refills the shared notices list in place, so the
 * adapter built on that list sees the new items. The refresh spinner stops when the request ends
 * either way. Tapping a notice opens NoticeInfoActivity with a shared-element transition of its
 * title and time, marks it read locally, and on return redraws only that row.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.NoticeListAdapter;
import com.gd.tcmmerchantclient.entity.NoticeBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.ColorDividerItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 平台公告展示列表，展示所有的平台公告。
 */

public class NoticeActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NoticeListAdapter noticeAdapter;
    private ArrayList<NoticeBean.ObjsBean> notices;
    private TextView emptyView;
    private int clickedPosition;

    /**
     * 加载平台公告
     */
    private void loadNotices() {
        final HashMap<String, String> hashMap = new HashMap<>();
        // The request body is a fixed one-entry map serialised by Gson; it carries no paging or
        // filter values.
        hashMap.put("233", "233");
        String string = new Gson().toJson(hashMap);

        Observable<NoticeBean> notice = Network.getObserve().getNotice(string);
        notice.compose(this.<NoticeBean>switchSchedulers())
                .doAfterTerminate(() -> stopRefresh())
                .subscribe(bean -> onNoticesLoaded(bean), error -> ViewUtils.showToast("服务器连接失败"));
    }

    //停止下拉刷新
    void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    //公告列表展示点击事件，点击查看公告详情
    void onNoticeClicked(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the notices list, which is the same list the adapter was built on.
        NoticeBean.ObjsBean info = notices.get(position);
        clickedPosition = position;
        TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textTime = (TextView) view.findViewById(R.id.tv_time);

        // These names pair the tapped title and time views with views of the same transition name
        // in the opened screen.
        Pair<View, String> pairTitle = new Pair<View, String>(textTitle, "TitleTransition");
        Pair<View, String> pairTime = new Pair<View, String>(textTime, "TimeTransition");

        Intent intent = new Intent(this, NoticeInfoActivity.class);
        intent.putExtra("title", info.title);
        intent.putExtra("time", info.addTime);
        intent.putExtra("id", info.id);

        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, pairTitle, pairTime);
        // Request code 100 is matched in onActivityResult; whatever result the detail screen
        // returns, the clicked row is redrawn.
        startActivityForResult(intent, 100, optionsCompat.toBundle());

        // The read flag is set only on the local item, after launching; onActivityResult then
        // redraws the row so it shows as read.
        info.readStatus = true;
    }

    //初始化公告数据
    void onNoticesLoaded(NoticeBean noticeBean) {
        if (TextDateUtils.isSuccessCode(noticeBean.op_flag, noticeBean.info)) {
            notices.clear();
            List<NoticeBean.ObjsBean> objs = noticeBean.objs;
            // An empty result leaves the list cleared and shows the empty view; a non-empty one
            // hides it with INVISIBLE and refills the list. Both paths notify the adapter because
            // clear() has already changed its data.
            if (objs.size()!=0){
                emptyView.setVisibility(View.INVISIBLE);
                notices.addAll(objs);
                noticeAdapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                noticeAdapter.notifyDataSetChanged();
            }
        }
    }

    //下拉刷新，重新加载平台公告
    void onRefresh() {
        loadNotices();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_srl_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("公告中心");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rv_all);
        emptyView=(TextView)findViewById(R.id.iv_nodata);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        notices = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same notices list that onNoticesLoaded clears and refills, so a
        // reload never needs to hand it a new list.
        noticeAdapter = new NoticeListAdapter(LinearLayoutManager.VERTICAL, notices);

        ColorDividerItemDecoration decoration =
                new ColorDividerItemDecoration(LinearLayoutManager.VERTICAL,
                        ContextCompat.getColor(this, R.color.c_f5f5f9), ViewUtils.dip2px(1));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(noticeAdapter);

    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> onNoticeClicked(adapter, view, position));
    }

    @Override
    public void fillData() {
        super.fillData();
        // Shows the spinner for the first load; stopRefresh clears it when the request ends.
        refreshLayout.setRefreshing(true);
        refreshLayout.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        loadNotices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Only the last clicked position is redrawn, picking up its readStatus change.
            noticeAdapter.notifyItemChanged(clickedPosition);
        }
    }
}
