/*
 * Lists commission records page by page in a RecyclerView. initView reads the id and detail type
 * and builds the adapter over items. initEvent, which needs the adapter and the RecyclerView from
 * initView, wires item clicks and load-more. initData requests page currentPage, and each
 * successful reply updates the header, appends that page's rows, marks the load complete and
 * advances currentPage, so the next initData call fetches the following page. loadNextPage ends
 * loading once totalPage is passed, and onLoadError marks the attempt as failed.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.adapter.OlderCommissionAdapter;
import com.gd.tcmmerchantclient.entity.OlderComBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 复购商家佣金
 */
public class OlderCommissionFragment extends BaseFragment {
   private TextView awardTypeView;
   private TextView awardMoneyView;
   private TextView timeView;
   private TextView allMoneyView;
   private RecyclerView recyclerView;


    private String fragmentId;
    private String detailType;
    public static OlderCommissionFragment newInstance(String id, String type){
        Bundle arguments=new Bundle();
        arguments.putString("id",id);
        arguments.putString("detail_type",type);
        OlderCommissionFragment fragment=new OlderCommissionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


   /**
    * Rows shown by the adapter, which is constructed on this list; openOrderInfo reads it by
    * clicked position.
    */
   private ArrayList<OlderComBean.ObjsBean> items = new ArrayList<>();
   /**
    * Next page to request, starting at 1. It only advances after a successful reply, so a page
    * that failed is requested again on the next load.
    */
   private int currentPage = 1;
   /**
    * Page count from the latest successful reply. It is 0 until then, so a loadNextPage call
    * before any page arrives ends loading straight away.
    */
   private int totalPage ;
   private OlderCommissionAdapter commissionAdapter;


    @Override
    public void initData() {
       super.initData();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",fragmentId);
        hashMap.put("detailType",detailType);
        // The page number is sent as a string inside the JSON body, for example "currentPage":"2"
        // on the second request.
        hashMap.put("currentPage", "" + currentPage);
        Network.getObserve().OlderCom(new Gson().toJson(hashMap))
                .compose(switchSchedulers())
                .subscribe(
                        this::showOlderCommission
                        ,
                        this::onLoadError
                );
    }
    void showOlderCommission(OlderComBean olderComBean) {
        String infoMsg = olderComBean.info;
        String errCode = olderComBean.op_flag;
        // A reply that TextDateUtils.isSuccessCode rejects changes nothing: no rows are appended,
        // currentPage stays the same and loadMoreComplete is not called.
        if (TextDateUtils.isSuccessCode(errCode, infoMsg)){
            // totalPage arrives as text and is parsed here. A value that is not a whole number
            // throws NumberFormatException before any view is updated.
            totalPage = Integer.parseInt(olderComBean.totalPage);
            // The header is rewritten on every page, so it shows the incomeMoney and addTime of
            // the most recent reply.
            awardMoneyView.setText("+" + olderComBean.incomeMoney);
            timeView.setText("奖励时间：" + olderComBean.addTime);
            allMoneyView.setText("+¥" + olderComBean.incomeMoney);
            commissionAdapter.addData(olderComBean.objs);
            commissionAdapter.loadMoreComplete();//一页的数据全部加载出来
            // Example: with totalPage 3, loading pages 1, 2 and 3 brings currentPage to 4, so the
            // next loadNextPage call ends loading.
            currentPage++;
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        commissionAdapter.setOnItemClickListener(this::openOrderInfo);

        commissionAdapter.setOnLoadMoreListener(this::loadNextPage,recyclerView );
        // Keeps the adapter from firing load-more while the first page does not fill the screen.
        commissionAdapter.disableLoadMoreIfNotFullPage();
    }
    void openOrderInfo(BaseQuickAdapter adapter, View view, int position){
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        // The clicked row's id is passed to OrderInfoActivity under the extra key "id".
        intent.putExtra("id",items.get(position).id);
        startActivity(intent);
    }
    void loadNextPage() {
        // Stops once currentPage, the next page to request, passes the totalPage last reported by
        // the server. loadMoreEnd shows the end footer instead of loading.
        if (currentPage > totalPage){
            commissionAdapter.loadMoreEnd();
            return;
        }
       initData();//加载下一页数据，从第2页到第n页
    }

    void onLoadError(Throwable throwable) {
        ViewUtils.showToast("服务器连接失败");
        // Marks the current load-more attempt as failed in the adapter, after the
        // connection-failed toast.
        commissionAdapter.loadMoreFail();
    }
    @Override
    public View initView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null){
            detailType =  arguments.getString("detail_type");
            fragmentId = arguments.getString("id");
        }
        // Inflated against container without attaching, so the layout params of the layout's root
        // apply here, unlike the other screens in this package, which inflate with no parent.
        View view = inflater.inflate(R.layout.fragment_olduser_commission, container, false);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        awardMoneyView = (TextView) view.findViewById(R.id.award_money);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        allMoneyView = (TextView) view.findViewById(R.id.tv_allmoney);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_log);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter is built on items, the same list that openOrderInfo indexes into.
        commissionAdapter = new OlderCommissionAdapter(0,items);
        recyclerView.setAdapter(commissionAdapter);




        return view;
    }
}
