/*
 * Loads the list of transfer orders once events are initialised and binds it to a ListView. A
 * ProgressDialog is shown before the request and dismissed in both onError and onNext; onCompleted
 * does nothing. The request runs on an I/O thread and results arrive on the main thread. A
 * response whose flag is exactly "success" fills the list, even an empty one; any other flag shows
 * the server's info text if it is not blank.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.AcceptOrderAdapter;
import com.gd.tcmmerchantclient.entity.AcceptOrder;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AcceptOrderActivity extends BaseActivity {
    //订单列表
    private ListView orderListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accept_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("接受配送转单");
        orderListView = (ListView) findViewById(R.id.lv_order);
    }

    @Override
    protected void initEvents() {
        //请求订单数据
        progressDialog = new ProgressDialog(AcceptOrderActivity.this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        Network.getObserve().orderlist()
               .compose(this.<AcceptOrderList>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Subscriber<AcceptOrderList>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       if (progressDialog != null) {
                           progressDialog.dismiss();
                       }
                       Toast.makeText(AcceptOrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onNext(AcceptOrderList orderList) {
                       if (progressDialog != null) {
                           progressDialog.dismiss();
                       }
                       String result_flag=orderList.getOp_flag();
                       if ("success".equals(result_flag)) {
                           ArrayList<AcceptOrder> orders = orderList.getObjs();
                           // An empty list still gets an adapter below, replacing any earlier rows
                           // with none, right after the 'no transfer orders' toast.
                           if (orders.size()==0){
                               showShortToast("暂无相关转单信息");
                           }
                           //设置列表适配器
                           AcceptOrderAdapter adapter = new AcceptOrderAdapter(AcceptOrderActivity.this);
                           adapter.setList(orders);
                           orderListView.setAdapter(adapter);
                       } else {
                           String info=orderList.getInfo();
                           if (!TextDateUtils.isBlank(info)) {
                               showShortToast(info);
                           }
                       }
                   }
               });
    }
}
