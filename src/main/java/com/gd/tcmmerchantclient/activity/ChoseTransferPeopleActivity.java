/*
 * Lets the user choose a delivery store for a time window and returns the choice to the calling
 * screen. The beginTime and endTime extras are sent as JSON to fetch stores for that window, and
 * the stores are listed through a StoreAdapter. Only rows whose optional flag is "1" can be
 * selected. OK puts the selected StoreBean in the result intent with code 100 and finishes; Cancel
 * finishes without setting a result.
 */
package com.gd.tcmmerchantclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.StoreAdapter;
import com.gd.tcmmerchantclient.entity.ChosePeopleBean;
import com.gd.tcmmerchantclient.entity.StoreBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class ChoseTransferPeopleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private StoreAdapter adapter;
    private ArrayList<StoreBean> stores;
    private String storeId;
    private String beginTime, endTime;

    @Override
    public int getLayoutId() {
        // Reuses AssignActivity's layout, which is why the button and list IDs carry that screen's
        // names.
        return R.layout.activity_assign;
    }

    /**
     * Left empty because listeners are wired by bindEvents, called from initViews once the views
     * exist.
     */
    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBarNoIco("选定配送人");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        // The order matters: findViews sets listView, initAdapter attaches the adapter to it,
        // bindEvents adds the listeners, and only then is data loaded.
        findViews();
        initAdapter();
        bindEvents();
        loadStores();

    }


    private void loadStores() {
        // The request body looks like {"beginTime":"...","endTime":"..."}, built from the two
        // intent extras.
        Map map = new HashMap();
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        Network.getObserve().listshipstore(new Gson().toJson(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChosePeopleBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ChoseTransferPeopleActivity.this, "门店列表加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ChosePeopleBean chosePeopleBean) {
                        if ("success".equals(chosePeopleBean.getOp_flag())) {
                            stores.clear();
                            if (chosePeopleBean.getObjs().size() > 0) {
                                // Only storeId is preset from the first store; the adapter's
                                // selectedPos, which OK relies on, is left as it was.
                                storeId = ((StoreBean) chosePeopleBean.getObjs().get(0)).getStoreId();
                            }
                            // Fills the list instance the adapter holds, so a notify call is
                            // enough.
                            stores.addAll(chosePeopleBean.getObjs());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void bindEvents() {
        findViewById(R.id.bt_assignactivity_ok).setOnClickListener(this);
        findViewById(R.id.bt_assignactivity_cancel).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        stores = new ArrayList<>();
        adapter = new StoreAdapter(this);
        adapter.setList(stores);
        listView.setAdapter(adapter);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.lv_assignactivity_lv);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.bt_assignactivity_ok:
                    // OK does nothing when no valid row is highlighted, for example when
                    // selectedPos is -1 or lies past the end of a reloaded shorter list.
                    if (adapter.selectedPos < 0 || adapter.selectedPos >= stores.size()) break;
                    Intent intent = new Intent();
                    StoreBean storeBean = stores.get(adapter.selectedPos);
                    AppLog.i("TAG-->" + storeBean.getStoreName());
                    // The StoreBean is passed whole as an extra, so it must be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("store", storeBean);

                    // The caller has to check for result code 100 to pick up the "store" extra.
                    setResult(100, intent);
                    finish();
                    break;
                case R.id.bt_assignactivity_cancel:
                    this.finish();
                    break;
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose optional flag is not "1" ignore taps, so they can never become the selection
        // that OK returns.
        if ("1".equals(stores.get(position).getOptional())) {
            storeId = stores.get(position).getStoreId();
            adapter.selectedPos = position;
            adapter.notifyDataSetChanged();
        }
    }
}
