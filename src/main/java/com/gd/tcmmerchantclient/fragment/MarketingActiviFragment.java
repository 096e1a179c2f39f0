/*
 * Lists the seller's marketing activities in a ListView and reloads them every time the fragment
 * resumes. initView builds the adapter and wires the empty view. onResume calls initData, which
 * stores a new request in the inherited subscription field, and onPause releases it through
 * unsubscribeRequest. A successful response replaces the adapter's list; any other op_flag shows
 * the server's info text if it is not blank.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.MarketingActivityAdapter;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityListResponse;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class MarketingActiviFragment extends BaseFragment {

    private ListView listView;
    private MarketingActivityAdapter activityAdapter;

    @Override
    public void initData() {
        super.initData();
        // Releases the previous request before the subscription field is overwritten, since
        // onResume calls initData again on every resume.
        unsubscribeRequest();
        subscription = Network.getObserve().list_activity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SellerMarketActivityListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.showToast("服务器连接失败");

                    }

                    @Override
                    public void onNext(SellerMarketActivityListResponse resonpse) {
                        String op_flag = resonpse.getOp_flag();
                        // Only the exact string "success" counts here; isSuccessCode is not
                        // consulted.
                        if ("success".equals(op_flag)) {
                            ArrayList<SellerMarketActivityItem> sellerMarketActivityListResponseList = resonpse.getActivity_list();
                            activityAdapter.setList(sellerMarketActivityListResponseList);
                            activityAdapter.notifyDataSetChanged();
                        } else {
                            String info = resonpse.getInfo();
                            if (!TextDateUtils.isBlank(info)) {
                                ViewUtils.showToast(info);
                            }
                        }


                    }
                });

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.listview_view, null);
        activityAdapter = new MarketingActivityAdapter(activity);
        listView = (ListView) view.findViewById(R.id.list_all);
        TextView no_data = (TextView) view.findViewById(R.id.tv_nodata);
        // The no-data text appears automatically whenever the adapter reports zero items.
        listView.setEmptyView(no_data);
        listView.setAdapter(activityAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume keeps the list current after returning from another screen.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeRequest();
    }


}
