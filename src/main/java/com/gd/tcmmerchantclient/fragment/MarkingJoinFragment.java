/*
 * Lists the goods already joined to one marketing activity and reports their count to the host
 * screen. newInstance stores the activity item under "sell". initView reads it back and builds the
 * adapter over goodsList, with price and inventory editing flags taken from the item, so initView
 * must run before initData and initEvent. initData requests the activity's goods with type "2",
 * and showJoinedGoods refills goodsList in place. The adapter's commit callback calls initData
 * again, so the list is reloaded after an edit succeeds.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.DetailMarkingsignandjoin;
import com.gd.tcmmerchantclient.adapter.SelectedGoodsAdapter;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkingJoinFragment extends BaseFragment {


    private RecyclerView recyclerView;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private ArrayList<Greens> goodsList;
    private SelectedGoodsAdapter goodsAdapter;
    private SellerMarketActivityItem activityItem;


    public static MarkingJoinFragment newInstance(SellerMarketActivityItem item) {

        Bundle args = new Bundle();
        args.putSerializable("sell", item);
        MarkingJoinFragment fragment = new MarkingJoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A response rejected by isSuccessCode leaves both the list and the count label unchanged.
     */
    void showJoinedGoods(GreensListBean bean) {
        String op_flag = bean.op_flag;
        String info = bean.info;
        if (!TextDateUtils.isSuccessCode(op_flag, info)) {
            return;
        }
        goodsList.clear();
        ArrayList<Greens> goodsListList = bean.goods_list;
        goodsList.addAll(goodsListList);
        goodsAdapter.notifyDataSetChanged();
        // Only a DetailMarkingsignandjoin host gets the count; with 4 goods the label reads
        // "已参加商品（4）".
        if (activity instanceof DetailMarkingsignandjoin) {
            ((DetailMarkingsignandjoin) activity).initJoinCount("已参加商品（" + goodsList.size() + "）");
        }

    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Needs activityItem, which is read from the "sell" argument in initView.
        paramsMap.put("activityId", activityItem.getId());
        paramsMap.put("type", "2");

        Gson gson = new Gson();
        String paramsJson = gson.toJson(paramsMap);

        Network.getObserve().listGoodsActivity(paramsJson)
                .compose(this.<GreensListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            showJoinedGoods(bean);
                        }, throwable -> {
                    ViewUtils.showToast("服务器失败");
                }
        );
    }

    @Override
    public void initEvent() {
        // After the adapter reports a successful commit, the whole list is fetched again instead
        // of patching the changed row.
        goodsAdapter.setHttpCommitSuccess(new SelectedGoodsAdapter.CommitListener() {
            @Override
            public void sccess() {
                initData();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            activityItem = (SellerMarketActivityItem) args.getSerializable("sell");
        }
        View view = View.inflate(activity, R.layout.recyclerview_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager layout = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        goodsList = new ArrayList<>();


        // Passes null where MarkingSignFragment passes its selectedGoods list.
        goodsAdapter = new SelectedGoodsAdapter(activity, goodsList, null);
        goodsAdapter.setChangePriceAndInventory(activityItem.getPrice_modify_enable(), activityItem.getInventory_modify_enable(), activityItem.getId());


        recyclerView.setAdapter(goodsAdapter);


        return view;
    }


}
