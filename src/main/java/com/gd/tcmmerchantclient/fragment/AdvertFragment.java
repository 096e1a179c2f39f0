/*
 * Shows a paged list of advert applications in an XListView with pull-to-refresh and
 * pull-to-load-more. Each load posts the page number as JSON through Network. The request runs on
 * the io scheduler, and the result is handled on the main thread, bound to the fragment lifecycle.
 * The currentPage field is shared state: refresh and onResume reset it to 1, load-more advances it
 * before the request, and a failed load-more steps it back. Results replace the applyInfos list on
 * refresh and are appended on load-more, and the adapter redraws that same list.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.ApplyInfoAdapter;
import com.gd.tcmmerchantclient.entity.ApplyInfo;
import com.gd.tcmmerchantclient.entity.SingleAreaApplyListResponse;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AdvertFragment extends BaseFragment implements XListView.XListViewListener {
  private XListView listView;
  private TextView emptyView;
  private ApplyInfoAdapter adapter;
  /**
   * Page the next load-more builds on; only refresh, load-more, onResume and a failed load-more
   * change it.
   */
  private int currentPage  = 1;
  /**
   * Handed to the adapter in initView and mutated in place, never reassigned, so the adapter
   * always sees current data.
   */
  private ArrayList<ApplyInfo> applyInfos = new ArrayList<>();

  @Override public void initData() {
    super.initData();
    loadApplyList(1, LoadStatus.REFRESH);
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = View.inflate(activity, R.layout.xlistview_view, null);
    listView = (XListView) rootView.findViewById(R.id.list_all);
    emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
    listView.setEmptyView(emptyView);
    adapter = new ApplyInfoAdapter(activity);
    adapter.setList(applyInfos);
    listView.setAdapter(adapter);
    listView.setFocusable(true);
    // More pages load only on an explicit pull, not automatically when scrolling to the end.
    listView.setAutoLoadEnable(false);
    listView.setPullLoadEnable(true);
    listView.setPullRefreshEnable(true);
    listView.setXListViewListener(this);
    return rootView;
  }

  @Override public void onLoadMore() {
    // Advanced before the request so the field already names the page being fetched; onError
    // undoes this if the request fails.
    currentPage += 1;
    loadApplyList(currentPage, LoadStatus.LOADMORE);
  }

  @Override public void onRefresh() {
    currentPage = 1;
    loadApplyList(currentPage, LoadStatus.REFRESH);
  }

  /**
   * 加载广告申请列表
   *
   * @param currentPage 当前页数
   * @param loadStatus 加载状态
   */
  private void loadApplyList(int currentPage, LoadStatus loadStatus) {
    Map<String, String> args = new HashMap<>();
    args.put("currentPage", currentPage + "");
    // The body is a JSON object with one string entry, e.g. {"currentPage":"2"} for the second
    // page.
    String postData = new Gson().toJson(args);
    Network.getObserve()
        .applylistresponse(postData)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SingleAreaApplyListResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            // Both animations are stopped whichever kind of load was running.
            stopListLoading();
            if (loadStatus == LoadStatus.LOADMORE) {
              // Sets the field to one below the failed page, e.g. a failed load of page 3 leaves
              // 2, so the next pull asks for page 3 again.
              AdvertFragment.this.currentPage = currentPage - 1;
            }
            ViewUtils.showToast("服务器连接失败");
          }

          @Override public void onNext(SingleAreaApplyListResponse applyResponse) {
            onApplyListLoaded(applyResponse, loadStatus);
          }
        });
  }

  /**
   * 按加载状态更新界面的列表数据
   *
   * @param response 申请列表数据
   * @param loadStatus 加载状态
   */
  private void onApplyListLoaded(SingleAreaApplyListResponse response, LoadStatus loadStatus) {
    stopListLoading();
    String op_flag = response.getOp_flag();
    if ("success".equals(op_flag)) {
      //已经到最后一页
      String currentPageCount = response.getCurrentPage();
      // parseInt throws NumberFormatException if the server value is null or not a number.
      int pageCount = Integer.parseInt(currentPageCount);
      // Uses the fragment's page field, not the method argument; once it exceeds the server value
      // the footer shows no-more and the list is left unchanged.
      if (currentPage > pageCount) {
        listView.setFootState(XListView.STATE_NO_MORE);
      } else {
        //少于一页，隐藏脚部
        int size = response.getObjs().size();
        // A page with fewer than 16 items is treated as the last, so the footer is hidden.
        if (size < 16) {
          listView.setFootViewGone();
        }
          if (loadStatus == LoadStatus.LOADMORE) {
          applyInfos.addAll(response.getObjs());
        } else {
          // A refresh replaces the whole list instead of adding to it.
          applyInfos.clear();
          applyInfos.addAll(response.getObjs());
        }
        adapter.notifyDataSetChanged();
      }
    } else {
      // On a non-success flag the list is untouched, and the server message is shown only when it
      // is not blank.
      String info = response.getInfo();
      if (!TextDateUtils.isBlank(info)) {
        ViewUtils.showToast(info);
      }
    }
  }

  /**
   * 停止列表数据加载动画
   */
  private void stopListLoading() {
    listView.stopRefresh();
    listView.stopLoadMore();
  }

  @Override public void onResume() {
    super.onResume();
    // Returning to the fragment reloads from the first page; on first display this runs as well as
    // the load from initData.
    currentPage = 1;
    loadApplyList(1, LoadStatus.REFRESH);
  }
}
