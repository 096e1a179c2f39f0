/*
 * Shows store goods rankings that can be switched between two orders with a radio group. initView
 * builds the adapter over displayedRankings and at once starts two requests, order_type "count"
 * and "price", whose results land in volumeRankings and amountRankings. initData wires the radio
 * group so that each check copies the matching list into displayedRankings, then checks the volume
 * button. The "count" response also refreshes the display when it arrives, while the "price"
 * result appears only once its button is checked.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.RankingAdapter4;
import com.gd.tcmmerchantclient.entity.Ranking;
import com.gd.tcmmerchantclient.entity.RankingBean;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class OrderByStoreFragment extends BaseFragment {


    private RadioGroup orderGroup;
    private final String tag = "OrderByStoreFragment";
    private RadioButton volumeRadio;
    private RadioButton amountRadio;
    /**
     * The only list the adapter holds; it is always cleared and refilled, never reassigned.
     */
    private List<Ranking> displayedRankings = new ArrayList<>();
    private ListView listView;
    private RankingAdapter4 storeAdapter;
    /**
     * Replaced by the "count" response and copied into displayedRankings by the radio listener.
     */
    private List<Ranking> volumeRankings = new ArrayList<>();
    private List<Ranking> amountRankings = new ArrayList<>();


    /**
     * Each call sends {"order_type": orderType} and shows the progress dialog; initView starts two
     * calls back to back.
     */
    private void loadRankings(final String orderType) {

        HashMap<String, String> map = new HashMap<>();
        map.put("order_type", orderType);

        Gson gson = new Gson();
        String json = gson.toJson(map);

        showProgressDialog();
        Network.getObserve().analysic_store_goods(json)
                .compose(this.<RankingBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();

                    }

                    @Override
                    public void onNext(RankingBean rankingBean) {
                        hideProgressDialog();
                        String op_flag = rankingBean.getOp_flag();
                        if ("success".equals(op_flag)) {
                            List<Ranking> objs = rankingBean.getObjs();
                            // Any orderType other than "count" is stored as the amount ranking, so
                            // "price" ends up in amountRankings.
                            if ("count".equals(orderType)) {
                                //按销量
                                volumeRankings = objs;

                                displayedRankings.clear();
                                displayedRankings.addAll(volumeRankings);
                                storeAdapter.notifyDataSetChanged();
                            } else {
                                //按销售额
                                amountRankings = objs;
                            }
                        }
                    }
                });

    }

    @Override
    public void initData() {


        // Switching buttons never sends a new request; it copies the cached list, which stays
        // empty until its response arrives.
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_xiaoliang:
                        displayedRankings.clear();
                        displayedRankings.addAll(volumeRankings);
                        storeAdapter.notifyDataSetChanged();
                        break;
                    case R.id.fragment_xiaoshoue:
                        displayedRankings.clear();
                        displayedRankings.addAll(amountRankings);
                        storeAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // Checking the button fires the listener above, which is why the listener is set first.
        volumeRadio.setChecked(true);

    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_order_by_store, null);
        orderGroup = (RadioGroup) view.findViewById(R.id.rg_orderby);
        volumeRadio = (RadioButton) view.findViewById(R.id.fragment_xiaoliang);
        amountRadio = (RadioButton) view.findViewById(R.id.fragment_xiaoshoue);
        listView = (ListView) view.findViewById(R.id.fragment_orderby);

        storeAdapter = new RankingAdapter4(activity);
        storeAdapter.setList(displayedRankings);
        listView.setAdapter(storeAdapter);
        // Both requests start as soon as the view is built, before initData sets up the radio
        // listener.
        loadRankings("count");
        loadRankings("price");

        return view;
    }


}
