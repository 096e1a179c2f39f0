/*
 * Fetches the delivery list on a background thread and shows it in a ListView on the main thread.
 * A progress dialog appears when the request is subscribed and is hidden on both success and
 * failure. The list gets an adapter only when the response passes the shared success check;
 * otherwise the empty view stays. The subscription is bound to the activity lifecycle.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.AcceptDeliveryAdapter;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***************************
 *
 *配送列表
 *
 ***************************/
public class AcceptDelivery extends BaseActivity {

    private ListView listView;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accept_delivery;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("接受配送");
        listView=(ListView)findViewById(R.id.list_all);
        emptyView=(TextView)findViewById(R.id.tv_nodata);
        // Registering the empty view makes the ListView show the no-data text while it has no
        // adapter or an empty one, so a failed or rejected load leaves that text visible.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void fillData() {
        Observable<ApplyTransferorstoplist> observable = Network.getObserve().acceptShip();

        observable.compose(this.<ApplyTransferorstoplist>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDeliveryListLoaded(list), error -> onLoadError(error));
    }

    //展示Loading视图
    void showLoading() {
        showProgressDialog();
    }

    //配送列表网络访问成功
    void onDeliveryListLoaded(ApplyTransferorstoplist base) {
        hideProgressDialog();//隐藏Loading视图
        if (TextDateUtils.isSuccessCode(base.getOp_flag(), base.getInfo())) {
            List<ApplyTransferorstoplist.ObjsBean> objs = base.getObjs();
            // Each successful load builds a new adapter instead of updating an existing one.
            AcceptDeliveryAdapter acceptDeliveryAdapter = new AcceptDeliveryAdapter(this);
            acceptDeliveryAdapter.setList(objs);
            listView.setAdapter(acceptDeliveryAdapter);
        }
    }

    //配送列表网络访问失败
    void onLoadError(Throwable error) {
        hideProgressDialog();//隐藏Loading视图
        ViewUtils.showToast("服务器连接失败");//显示错误信息
    }
}
