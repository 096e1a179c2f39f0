/*
 * Lists the store's close-business applications in a RecyclerView and opens a detail screen for
 * the tapped row. initView builds the list, adapter and shared stops list. initData then requests
 * applications with workType "OutBusiness" on the io scheduler and fills stops on the main thread.
 * A tap starts StopBusinessInfoActivity for a result, passing the row's id, pending-order flag and
 * position. When that screen returns the position, onActivityResult updates the matching row's
 * status and redraws. Request code 378 links the click to the result handling.
 */
package com.gd.tcmmerchantclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.StopBusinessInfoActivity;
import com.gd.tcmmerchantclient.adapter.ApplyStopAdapter;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyStopFragment extends BaseFragment {
    /**
     * Shared by the adapter, the click handler and onActivityResult; row positions index straight
     * into it.
     */
    private ArrayList<ApplyTransferorstoplist.ObjsBean> stops;
    private RecyclerView recyclerView;
    private ApplyStopAdapter adapter;
    private TextView emptyView;

    @Override public View initView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = View.inflate(activity, R.layout.recyclerview_view, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_list);
        LinearLayoutManager layoutManager =
            new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Changes inside rows do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        ColorDividerItemDecoration divider =
            new ColorDividerItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(activity, R.color.divider_222_f0f0f0),
                ViewUtils.dip2px(7.0F));
        recyclerView.addItemDecoration(divider);
        stops = new ArrayList<>();
        adapter = new ApplyStopAdapter(activity, stops);
        recyclerView.setAdapter(adapter);
        //数据为空时的提示
        emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
        return rootView;
    }

    @Override public void initData() {
        super.initData();
        Map<String, String> args = new HashMap<>();
        args.put("workType", "OutBusiness");
        Network.getObserve().ApplyList(JSONObject.toJSONString(args))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stopList -> {
                    // isSuccessCode receives both the flag and the server message; non-success
                    // responses change nothing here.
                    if (TextDateUtils.isSuccessCode(stopList.getOp_flag(), stopList.getInfo())) {
                        if (stopList.getObjs().size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            boolean hasPendingOrder = stopList.isHasPendingOrder();
                            // Items are appended rather than replacing earlier ones; BaseFragment
                            // runs initData once per fragment instance.
                            stops.addAll(stopList.getObjs());
                            //向最顶部的一条item添加标记信息（提示用户是否存在未处理的订单）
                            if (hasPendingOrder) {
                                // The response-level flag is copied onto row 0 only, e.g. three
                                // rows with the flag set give true on row 0 and leave rows 1 and 2
                                // as received.
                                stops.get(0).setHasPendingOrder(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                throwable -> {
                    ViewUtils.showToast("服务器连接失败");
                });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 378 must match the request code used in initEvent; results without data are ignored.
        if (requestCode == 378 && data != null) {
            // -1 is the default when the extra is absent, so such results change nothing.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The returned row gets status "30" so the list reflects the change without
                // reloading.
                stops.get(position).setStatus("30");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override public void initEvent() {
        //点击停业列表事件
        adapter.setOnItemClickListener((view, position) -> {
            ApplyTransferorstoplist.ObjsBean bean = stops.get(position);
            Intent intent = new Intent(activity, StopBusinessInfoActivity.class);
            intent.putExtra("applyId", bean.getApplyId());
            intent.putExtra("hasPendingOrder", bean.isHasPendingOrder());
            // Sent so the detail screen can hand it back and onActivityResult can find the same
            // row.
            intent.putExtra("position", position);
            startActivityForResult(intent, 378);
        });
    }

    public static ApplyStopFragment newInstance(){
        return new ApplyStopFragment();
    }

}
