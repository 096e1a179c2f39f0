/*
 * Lets the user pick a store from a list fetched from the server and hand the order over to it,
 * along with a shipping reward. initViews reads the "money" extra and builds the adapter around
 * the shared stores list before loading stores. The first store returned becomes the default
 * target, and tapping a row replaces it and moves the adapter's highlight. The OK button posts
 * storeId and the reward as JSON and closes the screen whether the request succeeds or fails, and
 * Cancel just closes it.
 */
package com.gd.tcmmerchantclient.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.AssignAdapter;
import com.gd.tcmmerchantclient.entity.AssignBean;
import com.gd.tcmmerchantclient.entity.GetGoodsBean;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class AssignActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private AssignAdapter adapter;
    private ArrayList<AssignBean> stores;
    /**
     * storeId is the currently chosen target store; money is the reward string from the intent,
     * and is null when the extra is absent.
     */
    private String storeId, money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign;
    }

    /**
     * listView must already be assigned by initViews when this runs, or the item listener call
     * fails.
     */
    @Override
    protected void initEvents() {
        findViewById(R.id.bt_assignactivity_ok).setOnClickListener(this);
        findViewById(R.id.bt_assignactivity_cancel).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        money = getIntent().getStringExtra("money");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("指定发送");

        listView = (ListView) findViewById(R.id.lv_assignactivity_lv);
        initAdapter();
        // initAdapter has to run first, because loadStores's callback clears and refills stores
        // and notifies the adapter.
        loadStores();
    }

    private void loadStores() {
        // The request runs on the io scheduler and its results arrive on the main thread, so
        // stores and the adapter are only changed on the UI thread.
        Network.getObserve().list_of_market()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AssignBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AssignActivity.this, "门店列表加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AssignBean assignBean) {
                        // A response without "success" is ignored and the list keeps its previous
                        // contents.
                        if ("success".equals(assignBean.op_flag)) {
                            stores.clear();
                            // Preselects the first store so that OK works without a tap; with an
                            // empty objs list, storeId keeps its earlier value, which is null on
                            // the first load.
                            if (assignBean.objs.size() > 0) {
                                storeId = assignBean.objs.get(0).storeId;
                            }
                            // Fills the same list instance the adapter was given, so
                            // notifyDataSetChanged is enough to redraw.
                            stores.addAll(assignBean.objs);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void initAdapter() {
        stores = new ArrayList<>();
        adapter = new AssignAdapter(this);
        adapter.setList(stores);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        Map map;
        switch (v.getId()) {
            case R.id.bt_assignactivity_ok:
                // With no stores loaded, no request is sent and only a toast appears.
                if (stores.size() > 0) {
                    map = new HashMap();
                    // The body looks like {"storeId":"s1","shipReward":"5"}; Gson drops null
                    // values by default, so a missing money extra leaves out shipReward.
                    map.put("storeId", storeId);
                    map.put("shipReward", money);
                    Network.getObserve().ordertootherstore(new Gson().toJson(map))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Observer<GetGoodsBean>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request shows a toast and closes the screen.
                                    Toast.makeText(AssignActivity.this, "转单失败", Toast.LENGTH_SHORT).show();
                                    AssignActivity.this.finish();
                                }

                                @Override
                                public void onNext(GetGoodsBean getGoodsBean) {
                                    // Both branches close the screen; on failure the server's info
                                    // text is shown instead of the fixed message.
                                    if ("success".equals(getGoodsBean.getOp_flag())) {
                                        Toast.makeText(AssignActivity.this, "已转单等待对方确认", Toast.LENGTH_SHORT).show();
                                        AssignActivity.this.finish();
                                    } else {
                                        Toast.makeText(AssignActivity.this, getGoodsBean.getInfo(), Toast.LENGTH_SHORT).show();
                                        AssignActivity.this.finish();
                                    }

                                }
                            });
                } else {
                    Toast.makeText(this, "没有可转单的人", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_assignactivity_cancel:
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap changes the target id and the adapter's selected position together, then redraws
        // the list so the highlight follows.
        storeId = stores.get(position).storeId;
        adapter.selectedPos = position;
        adapter.notifyDataSetChanged();
    }


}
