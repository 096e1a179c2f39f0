/*
 * Loads the store income ranking into a ListView with an empty-state text. initView supplies the
 * list and empty view first. initData requests the ranking on the io scheduler and, on the main
 * thread, builds a new adapter when the response flag is "success".
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.StoreIncomeRankAdapter;
import com.gd.tcmmerchantclient.entity.StoreIncomeRank;
import com.gd.tcmmerchantclient.http.Network;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class IncomeRankingFragment extends BaseFragment {
  private ListView listView;
  private TextView emptyView;

  @Override public void initData() {
    super.initData();
    // This chain does not use bindToLifecycle, so its callbacks can still run after the fragment
    // is detached.
    Network.getObserve()
        .income_rank_list()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<StoreIncomeRank>() {
          @Override public void onCompleted() {
          }

          // On error, the empty view text is replaced so a failed load is not shown as no data.
          @Override public void onError(Throwable e) {
            emptyView.setText("加载失败，请稍后重试");
          }

          @Override public void onNext(StoreIncomeRank response) {
            if ("success".equals(response.getOp_flag())) {
              // activity is null after onDetach, so a late response is dropped instead of building
              // an adapter without a context.
              if (activity == null) {
                return;
              }
              StoreIncomeRankAdapter adapter = new StoreIncomeRankAdapter(activity);
              ArrayList<StoreIncomeRank.StoreIncomeRanksBean> storeIncomeRanks =
                  response.getStoreIncomeRanks();
              // Non-success responses leave the list without an adapter, so the empty view stays
              // visible.
              adapter.setList(storeIncomeRanks);
              listView.setAdapter(adapter);
            }
          }
        });
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = View.inflate(activity, R.layout.fragment_income_ranking, null);
    listView = (ListView) rootView.findViewById(R.id.lv_levels);
    emptyView = (TextView)rootView.findViewById(R.id.tv_nodata);
    // Stays visible until an adapter with items is set.
    listView.setEmptyView(emptyView);
    return rootView;
  }
}
