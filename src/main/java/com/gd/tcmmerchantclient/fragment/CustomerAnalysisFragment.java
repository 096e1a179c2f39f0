/*
 * Shows a customer ranking list and opens a customer detail screen on tap. initView creates the
 * adapter over the shared rankings list. initData runs after the view exists; it starts the
 * request and attaches the click listener. The request shows its own progress dialog, dismisses it
 * on success or error, and refills rankings on the main thread.
 */
package com.gd.tcmmerchantclient.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.CostomerDetailActivity;
import com.gd.tcmmerchantclient.adapter.RankingAdapter2;
import com.gd.tcmmerchantclient.entity.Ranking;
import com.gd.tcmmerchantclient.entity.RankingBean;
import com.gd.tcmmerchantclient.http.Network;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class CustomerAnalysisFragment extends BaseFragment {
  private ListView listView;
  private RankingAdapter2 adapter;
  private List<Ranking> rankings = new ArrayList<>();

  /**
   * Does not call super.initData; the base version is empty.
   */
  @Override public void initData() {
    loadRankings();
    //设置客户列表点击事件
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //把用户id和姓名传给客户详情界面
        Intent intent = new Intent(activity, CostomerDetailActivity.class);
        // The ranking's user_id reaches the detail screen under the key "buyer_id".
        intent.putExtra("buyer_id", rankings.get(position).getUser_id());
        intent.putExtra("user_name", rankings.get(position).getUser_name());
        startActivity(intent);
      }
    });
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with getActivity() directly, while the adapter uses the activity field set in
    // onAttach and onCreate.
    View rootView = View.inflate(getActivity(), R.layout.fragment_customer_analysis, null);
    listView = (ListView) rootView.findViewById(R.id.fragment_customer);
    adapter = new RankingAdapter2(activity);
    adapter.setList(rankings);
    listView.setAdapter(adapter);
    return rootView;
  }

  /**
   * 从网络上加载客户数据
   */
  private void loadRankings() {
    // A local dialog, separate from the base class's progressDialog; only this subscription
    // dismisses it.
    final ProgressDialog progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage("正在加载，请稍后...");
    progressDialog.show();
    Network.getObserve()
        .analysic_user_order()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RankingBean>() {
          @Override public void onCompleted() {
          }

          // Errors only close the dialog; no message is shown and the list keeps its previous
          // items.
          @Override public void onError(Throwable e) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
          }

          @Override public void onNext(RankingBean rankingBean) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            if ("success".equals(rankingBean.getOp_flag())) {
              // A null or empty result leaves the earlier rankings in place instead of clearing
              // them.
              if (rankingBean.getObjs() != null
                  && rankingBean.getObjs().size() != 0) {
                // Cleared and refilled in place because the adapter holds this same list.
                rankings.clear();
                rankings.addAll(rankingBean.getObjs());
                adapter.notifyDataSetChanged();
              }
            }
          }
        });
  }

}
