/*
 * Shows a market's honesty ranking. The header card is filled from the HomeRanking.ObjsBean passed
 * in through the arguments, and the list below is filled by a ranking request made in initData.
 * newInstance stores the bean under "datas". initView reads it back, inflates the layout and
 * creates the empty list, so initView must run before initData and showRanking. When a response
 * arrives, showRanking copies its entries into rankingList, sets a fresh adapter, passes the first
 * entry to a hosting RankingActivity and then redraws the header.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketRankingsFragment extends BaseFragment {


    private RecyclerView rankingRecyclerView;
    /**
     * Backing list for the adapter; created in initView and refilled in place by showRanking.
     */
    private ArrayList<HonestyRanking.ObjsBean> rankingList;
    private CircleImageView avatarView;
    private TextView storeNameView;
    private TextView scoreView;
    private TextView noDataView;
    /**
     * Header data from the "datas" argument; set in initView and read only by bindTopStore, never
     * updated from the ranking response.
     */
    private HomeRanking.ObjsBean topStore;
    private TextView rankingNumView;

    /**
     * Fills the header card field by field. A blank name or score leaves whatever text the layout
     * already shows, while a blank photo falls back to the bundled picture.
     */
    private void bindTopStore() {

        if (TextUtils.isEmpty(topStore.photoPath)) {
            avatarView.setImageResource(R.drawable.picture);
        } else {
            ImageLoader.loadImageView(activity, topStore.photoPath, avatarView);
        }

        if (!TextUtils.isEmpty(topStore.storeName)) {
            storeNameView.setText(topStore.storeName);
        }
        if (!TextUtils.isEmpty(topStore.totalScore)) {
            scoreView.setText(topStore.totalScore + "分");
        }
        // A rank of "0" is treated like a missing rank and shows a dash; a rank of "3" shows as
        // "第3名".
        if (!TextUtils.isEmpty(topStore.yesterday_rank) && !"0".equals(topStore.yesterday_rank)) {
            rankingNumView.setText("第" + topStore.yesterday_rank + "名");
        } else {
            rankingNumView.setText("—");
        }


    }

    public static MarketRankingsFragment newInstance(HomeRanking.ObjsBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("datas", bean);
        MarketRankingsFragment fragment = new MarketRankingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns without changes when isSuccessCode rejects the op_flag/info pair, so a failed
     * response keeps the previous list and header.
     */
    void showRanking(HonestyRanking bean) {
        if (!TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
            return;
        }
        rankingList.clear();
        rankingList.addAll(bean.objs);

        // A new adapter is set on each response rather than notifying the old one.
        HonestyRankingAdapter rankingAdapter = new HonestyRankingAdapter(activity, rankingList);
        rankingRecyclerView.setAdapter(rankingAdapter);

        // The hosting RankingActivity receives the top entry only when the list is non-empty, so
        // get(0) never runs on an empty list.
        if (activity instanceof RankingActivity && !bean.objs.isEmpty()) {
            ((RankingActivity) activity).setMarketOneStore(bean.objs.get(0));
        }


        bindTopStore();
    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The request body is a JSON object holding only type "0".
        paramsMap.put("type", "0");
        String paramsJson = JSONObject.toJSONString(paramsMap);
        // bindToLifecycle ends the subscription at the matching lifecycle event, so a late
        // response does not reach torn-down views; the request runs on the io scheduler and
        // results are handled on the main thread.
        Network.getObserve().getHonestyRanking(paramsJson)
                .compose(this.<HonestyRanking>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    showRanking(bean);
                }, throwable -> {
                    ViewUtils.showToast("网络连接失败");
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            topStore = (HomeRanking.ObjsBean) args.getSerializable("datas");
        }
        View view = View.inflate(activity, R.layout.fragment_platform_ranking, null);
        avatarView = (CircleImageView) view.findViewById(R.id.iv_toppic);
        storeNameView = (TextView) view.findViewById(R.id.tv_topname);
        scoreView = (TextView) view.findViewById(R.id.tv_grade);
        noDataView = (TextView) view.findViewById(R.id.tv_nodata);
        rankingNumView = (TextView) view.findViewById(R.id.tv_rankingnum);

        rankingRecyclerView = (RecyclerView) view.findViewById(R.id.lv_platform_ranking);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rankingRecyclerView.setLayoutManager(layout);
        rankingRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rankingList = new ArrayList<>();
        return view;
    }

}
