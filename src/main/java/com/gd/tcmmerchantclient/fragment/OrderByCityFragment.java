/*
 * Shows a ranking list from the customer request in a ListView. The adapter is given cityRankings
 * in initView, and that list is only ever cleared and refilled, so notifyDataSetChanged is enough
 * to show new data. initData shows a new progress dialog and runs the request bound until the
 * fragment's DESTROY event. The dialog is dismissed on either result, and onDestroy hides it as
 * well.
 */
package com.gd.tcmmerchantclient.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.RankingAdapter;
import com.gd.tcmmerchantclient.entity.Ranking;
import com.gd.tcmmerchantclient.entity.RankingBean;
import com.gd.tcmmerchantclient.http.Network;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class OrderByCityFragment extends BaseFragment {


    private ListView listView;
    private RankingAdapter cityAdapter;
    /**
     * Created with the fragment so the adapter can hold it before any data arrives.
     */
    private List<Ranking> cityRankings = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // A fresh dialog replaces the inherited progressDialog field on every initData call.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        Network.getObserve().customer()
                .compose(this.<RankingBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankingBean>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Dismisses only while the dialog is still showing.
                                   if (progressDialog != null && progressDialog.isShowing()) {
                                       progressDialog.dismiss();
                                   }
                                   Log.e("OrderByCityFragment", "city ranking request failed", e);
                                   Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onNext(RankingBean bean) {
                                   if (progressDialog != null && progressDialog.isShowing()) {
                                       progressDialog.dismiss();
                                   }
                                   String op_flag = bean.getOp_flag();
                                   List<Ranking> objs = bean.getObjs();
                                   // A null or empty list, or any flag other than "success",
                                   // leaves the previous rankings on screen.
                                   if ("success".equals(op_flag) && (objs != null && objs.size() != 0)) {
                                       cityRankings.clear();
                                       cityRankings.addAll(objs);
                                       cityAdapter.notifyDataSetChanged();
                                   }
                               }
                           }
                );
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_order_by_city, null);
        listView = (ListView) view.findViewById(R.id.fragment_orderby_city);

        cityAdapter = new RankingAdapter(activity);
        cityAdapter.setList(cityRankings);
        listView.setAdapter(cityAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        // Hides the dialog before super.onDestroy so no dialog stays shown after the fragment is
        // destroyed.
        hideProgressDialog();
        super.onDestroy();
    }


}
