/*
 * Lists the store's transfer applications in a ListView and opens a details screen on tap.
 * initData requests the list with workType "ChageShipUser" and shows the progress dialog when the
 * request is subscribed. On the main thread the result goes to showTransferors and an error to
 * showLoadError, and both hide the dialog. The transferors field is set by showTransferors and
 * read by the click listener.
 */
package com.gd.tcmmerchantclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordDetails;
import com.gd.tcmmerchantclient.adapter.ApplyTransferAdapter;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyTransferFragment extends BaseFragment {
  private ListView listView;
  private TextView emptyView;
  private List<ApplyTransferorstoplist.ObjsBean> transferors;

  @Override public void initData() {
    super.initData();
    Map<String, String> args = new HashMap<>();
    args.put("workType", "ChageShipUser");
    Network.getObserve()
        .ApplyList(JSONObject.toJSONString(args))
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            // Shown as the chain is subscribed, before any response arrives.
            showLoading();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showTransferors,
            this::showLoadError);
  }

  @Override public void initEvent() {
    //点击转让申请列表事件
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the list given to the adapter in showTransferors.
        ApplyTransferorstoplist.ObjsBean bean = transferors.get(position);
        Intent intent = new Intent(activity, ApplicationRecordDetails.class);
        intent.putExtra("applyId", bean.getApplyId());
        // The details screen receives "200" under "from" alongside the application id.
        intent.putExtra("from", "200");
        activity.startActivity(intent);
      }
    });
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = View.inflate(activity, R.layout.listview_view, null);
    listView = (ListView) rootView.findViewById(R.id.list_all);
    emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
    // The ListView shows this text while its adapter is absent or empty.
    listView.setEmptyView(emptyView);
    return rootView;
  }

  void showLoading() {
    showProgressDialog();
  }

  void showTransferors(ApplyTransferorstoplist transferorstoplist) {
    hideProgressDialog();
    // Each response replaces the list and builds a new adapter instead of updating an existing
    // one.
    transferors = transferorstoplist.getObjs();
    ApplyTransferAdapter adapter = new ApplyTransferAdapter(activity);
    adapter.setList(transferors);
    listView.setAdapter(adapter);
  }

  void showLoadError(Throwable throwable) {
    hideProgressDialog();
    ViewUtils.showToast("服务器连接失败");
  }
}
