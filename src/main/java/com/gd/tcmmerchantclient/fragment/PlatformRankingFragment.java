/*
 * Shows the platform-wide honesty ranking: a header for one store passed in through the arguments,
 * and a vertical list of ranked stores fetched from the server. newInstance stores that store in
 * the arguments, and initView reads it back, builds the views and creates the empty rankings list.
 * initData then requests the list. On a successful reply, onRankingLoaded fills rankings, sets a
 * new adapter, passes the first entry to a hosting RankingActivity and calls bindTopStore, which
 * looks the header store up in rankings to show its place. Both callbacks need initView to have
 * run first, since they use the views and the list it creates.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.HonestyRankingAdapter;
import com.gd.tcmmerchantclient.activity.home.RankingActivity;
import com.gd.tcmmerchantclient.entity.HomeRanking;
import com.gd.tcmmerchantclient.entity.HonestyRanking;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 诚信榜:平台总榜
 */

public class PlatformRankingFragment extends BaseFragment {

    private TextView storeNameView;
    private TextView scoreView;
    private CircleImageView storeImage;
    private TextView rankView;// 商家名次
    private TextView noDataView;
    private RecyclerView rankingList;
    /**
     * The store shown in the header, read from the "datas" argument in initView; bindTopStore
     * reads its fields directly, so the fragment is meant to be built through newInstance.
     */
    private com.gd.tcmmerchantclient.entity.HomeRanking.ObjsBean topStore;
    /**
     * Filled only by onRankingLoaded, and shared by the adapter and by the id lookup in
     * bindTopStore.
     */
    private ArrayList<HonestyRanking.ObjsBean> rankings;

    /**
     * 初始化第一名数据
     *
     */
    private void bindTopStore() {
        // 1.头像
        if (!TextUtils.isEmpty(topStore.photoPath) && !(topStore.photoPath.length() == 0)) {
            // A store with a photo path gets its image loaded into the circle view; without one,
            // the local placeholder drawable is shown.
            ImageLoader.loadImageView(activity, topStore.photoPath, storeImage);
        } else {
            storeImage.setImageResource(R.drawable.picture);
        }
        // 2.商家名字
        if (!TextUtils.isEmpty(topStore.storeName)) {
            storeNameView.setText(topStore.storeName);
        }
        // 3.分数
        if (!TextUtils.isEmpty(topStore.totalScore)) {
            scoreView.setText(topStore.totalScore + "分");
        }
        // 4.判空
        if (!TextUtils.isEmpty(topStore.storeId)) {
            // The loop writes "未上榜" on each mismatch and overwrites it on a match before breaking.
            // For example, if the store's id equals rankings.get(2).id and that entry's rank is 3,
            // the text ends as "第3名". If rankings is empty the loop does not run, and rankView
            // keeps whatever it showed before.
            for (int i = 0; i < rankings.size(); i++) {
                if (topStore.storeId.equals(rankings.get(i).id)) {
                    // 5.排名
                    rankView.setText("第" + rankings.get(i).rank + "名");
                    break;
                } else {
                    rankView.setText("未上榜");
                }
            }
        } else {
            rankView.setText("未上榜");
        }
    }

    public static PlatformRankingFragment newInstance(HomeRanking.ObjsBean topStore) {
        Bundle args = new Bundle();
        // The key "datas" must match the one read back in initView.
        args.putSerializable("datas", topStore);
        PlatformRankingFragment fragment = new PlatformRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void onRankingLoaded(HonestyRanking response) {
        // On a non-success code nothing is changed, so the list and the header keep their previous
        // content.
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {
            rankings.clear();
            rankings.addAll(response.objs);
            // Each successful load builds and sets a new adapter instead of notifying the existing
            // one.
            HonestyRankingAdapter platformRankingAdapter = new HonestyRankingAdapter(activity, rankings);
            rankingList.setAdapter(platformRankingAdapter);
            // Only a RankingActivity host receives the first entry, and only when the reply has at
            // least one.
            if (activity instanceof RankingActivity && !response.objs.isEmpty()) {
                ((RankingActivity) activity).setPlatFormOneStore(response.objs.get(0));
            }

            // Runs last because it searches rankings, which must already hold the new entries.
            bindTopStore();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 1.加载数据
        Map<String, String> message = new HashMap<>();
        // The request body is this map serialized to JSON.
        message.put("type", "1");
        Network.getObserve().getHonestyRanking(JSONObject.toJSONString(message))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRankingLoaded, throwable -> ViewUtils.showToast("网络连接失败"));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // topStore stays null when the fragment has no arguments.
            topStore = (HomeRanking.ObjsBean) args.getSerializable("datas");
        }
        // 0.获取界面
        View view = View.inflate(activity, R.layout.fragment_platform_ranking, null);
        // 1.商家头像
        storeImage = (CircleImageView) view.findViewById(R.id.iv_toppic);
        // 2.商家名称
        storeNameView = (TextView) view.findViewById(R.id.tv_topname);
        // 3.评分
        scoreView = (TextView) view.findViewById(R.id.tv_grade);
        // 4.数目为空时显示
        noDataView = (TextView) view.findViewById(R.id.tv_nodata);
        // 5.排名
        rankView = (TextView) view.findViewById(R.id.tv_rankingnum);
        // 6.列表
        rankingList = (RecyclerView) view.findViewById(R.id.lv_platform_ranking);
        //设置RecyclerView 布局管理器为垂直排布
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rankingList.setLayoutManager(manager);
        rankingList.setItemAnimator(new DefaultItemAnimator());
        // Created here rather than at declaration, so each newly built view starts with an empty
        // list.
        rankings = new ArrayList<>();
        return view;
    }
}
