/*
 * Lists customer evaluations for the stored store ID a page at a time, in an XListView inside a
 * SwipeRefreshLayout. initEvents requests page 1 as a refresh and wires swipe-to-refresh. The
 * list's load-more footer calls onLoadMore, which advances currentPage and requests the next page.
 * Each response passes through the observer in requestEvaluations to handleEvaluationResponse,
 * which replaces or appends rows in evaluations, and every response and error ends in
 * finishRefreshing. A successful reply reported through afterReply reloads page 1.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.EvaluationAdapter;
import com.gd.tcmmerchantclient.dialog.EditReplyDialog;
import com.gd.tcmmerchantclient.entity.EvaluationInfo;
import com.gd.tcmmerchantclient.entity.EvaluationListResponse;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class StoreEvaluationActivity extends BaseActivity implements EditReplyDialog.ReplyListener,XListView.XListViewListener {
    private XListView listView;
    private EvaluationAdapter adapter;
    private List<EvaluationInfo> evaluations;
    private SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page of the newest request. It is bumped before a load-more and stepped back when
     * that request errors.
     */
    private int currentPage=1;
    /**
     * Page count parsed from the last successful response. It is 0 before any response, so an
     * early load-more shows the no-more footer.
     */
    private int totalPages;
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_evaluations;
    }

    @Override
    protected void initEvents() {
        // The first page is requested before the refresh listener is attached. The spinner started
        // in initViews is stopped by finishRefreshing when this request ends.
        requestEvaluations(1, LoadStatus.REFRESH);
        refreshLayout.setOnRefreshListener(StoreEvaluationRefreshListener.create(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("消费者评价");
       listView = (XListView) findViewById(R.id.list_store_evaluation);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.measure(View.MEASURED_SIZE_MASK,View.MEASURED_HEIGHT_STATE_SHIFT);
        refreshLayout.setRefreshing(true);
        // Pull-to-refresh is left to the SwipeRefreshLayout, and the XListView only drives loading
        // more.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new EvaluationAdapter(this);
        evaluations = new ArrayList<>();
        adapter.setList(evaluations);
        listView.setAdapter(adapter);
    }

    /**
     * The parameter currentPage shadows the field, which is why the error path writes
     * StoreEvaluationActivity.this.currentPage.
     */
    private void requestEvaluations(int currentPage,final LoadStatus load_status){
        Network.getObserve().view_evaluates(PrefsHelper.getStoreID(this), String.valueOf(currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluationListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more steps the page back, so the next footer pull
                        // retries it. A failed refresh stays on page 1.
                        if(load_status==LoadStatus.LOADMORE){
                            StoreEvaluationActivity.this.currentPage--;
                        }
                        finishRefreshing();
                    }

                    @Override
                    public void onNext(EvaluationListResponse evaluationListResponse) {
                        // An empty, non-null list shows a toast and skips
                        // handleEvaluationResponse, so the existing rows stay and the page counter
                        // is not stepped back. A null list goes on to the handler.
                        if(evaluationListResponse.getList()!=null&&evaluationListResponse.getList().size()==0){
                            Toast.makeText(StoreEvaluationActivity.this,"没有数据",Toast.LENGTH_SHORT).show();
                        }else{
                            handleEvaluationResponse(evaluationListResponse, load_status);
                        }
                        finishRefreshing();
                    }
                });
    }

    private void handleEvaluationResponse(EvaluationListResponse evaluations,LoadStatus status){
        if("success".equals(evaluations.getOp_flag())){
            // parseInt throws NumberFormatException on a null or non-numeric totalPage.
            totalPages=Integer.parseInt(evaluations.getTotalPage());
            // Load-more appends rows, while refresh clears and then refills, so reloading page 1
            // does not duplicate rows.
            if(status== LoadStatus.LOADMORE){
                this.evaluations.addAll(evaluations.getList());
            }else{
                StoreEvaluationActivity.this.evaluations.clear();
                StoreEvaluationActivity.this.evaluations.addAll(evaluations.getList());
            }
            adapter.notifyDataSetChanged();
        }else{
            showShortToast("获取数据失败");
        }
    }

    @Override
    public void onRefresh() {
        currentPage=1;
        requestEvaluations(currentPage, LoadStatus.REFRESH);
    }

    /**
     * Ends the XListView header and footer states and the swipe spinner, whichever one started the
     * request. The observer calls this after every response and every error.
     */
    private void finishRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        // With totalPages 2, the pull that moves currentPage from 2 to 3 shows the no-more footer
        // and sends nothing. currentPage then stays at 3 until onRefresh or refreshFirstPage
        // resets it to 1.
        if (currentPage>totalPages){
            listView.setFootState(XListView.STATE_NO_MORE);
        }else{
            requestEvaluations(currentPage,LoadStatus.LOADMORE);
        }
    }

    /**
     * Performs the same reset as onRefresh. afterReply calls it after a successful reply.
     */
    void refreshFirstPage() {
        currentPage=1;
        requestEvaluations(currentPage, LoadStatus.REFRESH);
    }

    @Override
    public void afterReply(boolean replySuccess, String message) {
        // A failed reply leaves the list as it is, and message is not shown here.
        if(replySuccess){
            refreshFirstPage();
        }
    }
}
