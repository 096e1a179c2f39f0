/*
 * Lists the goods signed up for one marketing activity and lets the merchant cancel the sign-up of
 * goods chosen in the list. initView reads the "sell" activity item and builds one adapter over
 * two lists: signedGoods holds the rows, and selectedGoods is passed as the adapter's second list.
 * initData fetches the signed goods with type "1". commitCancle asks for confirmation and sends
 * the goods_id of every entry in selectedGoods; on success it removes those goods from
 * signedGoods, updates the host's count and empties the selection. The adapter's commit callback
 * reloads the list through initData.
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
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkingSignFragment extends BaseFragment {


    private RecyclerView recyclerView;
    /**
     * Passed to the adapter and read by commitCancle; emptied after a successful cancel.
     */
    private ArrayList<Greens> selectedGoods;
    private SelectedGoodsAdapter signAdapter;
    private SellerMarketActivityItem activityItem;
    /**
     * Rows shown by the adapter; mutated in place so the adapter's reference stays current.
     */
    private ArrayList<Greens> signedGoods;

    public static MarkingSignFragment newInstance(SellerMarketActivityItem item) {

        Bundle args = new Bundle();
        args.putSerializable("sell", item);
        MarkingSignFragment fragment = new MarkingSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refills signedGoods only when isSuccessCode accepts the response; otherwise the rows and the
     * count stay as they were.
     */
    void showSignedGoods(GreensListBean bean) {
        String op_flag = bean.op_flag;
        String info = bean.info;
        if (TextDateUtils.isSuccessCode(op_flag, info)) {
            signedGoods.clear();
            ArrayList<Greens> goodsListList = bean.goods_list;
            signedGoods.addAll(goodsListList);
            signAdapter.notifyDataSetChanged();
            if (activity instanceof DetailMarkingsignandjoin) {
                ((DetailMarkingsignandjoin) activity).initSignCount("已报名商品（" + signedGoods.size() + "）");
            }
        }
    }

    /**
     * Returns without showing a dialog when nothing is selected. The request is sent only from the
     * dialog's OK callback, and the dialog's cancel callback does nothing.
     */
    public void commitCancle() {
        if (selectedGoods == null || selectedGoods.size() <= 0) {
            return;
        }

        DeleteDialog deleteDialog = new DeleteDialog(activity, "请确认取消" + activityItem.getAc_title() + "活动报名？");
        deleteDialog.show();
        deleteDialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
            @Override
            public void clickOk() {
                // Calls unsubscribeRequest first; the cancel request itself is bound to the
                // lifecycle rather than stored in subscription.
                unsubscribeRequest();
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("activityId", activityItem.getId());

                // The body holds activityId and goods_list; for example, two selected goods with
                // ids g1 and g2 give goods_list ["g1","g2"].
                ArrayList<String> goods_list = new ArrayList<>();
                for (int i = 0; i < selectedGoods.size(); i++) {
                    goods_list.add(selectedGoods.get(i).goods_id);
                }
                paramsMap.put("goods_list", goods_list);

                Gson gson = new Gson();
                String paramsJson = gson.toJson(paramsMap);

                Network.getObserve().cancelSignGoods(paramsJson)
                        .compose(MarkingSignFragment.this.<AcceptOrderList>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> showSubmitProgress())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                                    onCancelSuccess(list);
                                }, throwable -> {
                                    onCancelError(throwable);
                                }
                        );


            }

            // Both the error path and the success path hide the progress dialog.
            private void onCancelError(Throwable throwable) {
                hideProgressDialog();
                ViewUtils.showToast("服务器连接失败");
            }

            private void onCancelSuccess(AcceptOrderList bean) {
                hideProgressDialog();
                String op_flag = bean.getOp_flag();
                String info = bean.getInfo();
                if (TextDateUtils.isSuccessCode(op_flag, info)) {
                    ViewUtils.showToast("已成功取消");
                    // removeAll matches by equals and drops every signed entry equal to a selected
                    // one; for example, 5 signed goods with 2 selected leave a count of 3.
                    signedGoods.removeAll(selectedGoods);
                    signAdapter.notifyDataSetChanged();

                    if (activity instanceof DetailMarkingsignandjoin) {
                        ((DetailMarkingsignandjoin) activity).initSignCount("已报名商品（" + signedGoods.size() + "）");
                    }
                    // Clearing comes last because removeAll above still needs the selection.
                    selectedGoods.clear();
                }
            }

            private void showSubmitProgress() {
                showProgressDialog("正在提交，请稍后...");
            }

            @Override
            public void clickcancle() {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activityId", activityItem.getId());
        // Sends type "1", where MarkingJoinFragment sends "2" to the same endpoint.
        paramsMap.put("type", "1");

        Gson gson = new Gson();
        String paramsJson = gson.toJson(paramsMap);

        Network.getObserve().listGoodsActivity(paramsJson)
                .compose(this.<GreensListBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            showSignedGoods(bean);
                        }, throwable -> {
                    ViewUtils.showToast("服务器连接失败");
                }
        );
    }

    @Override
    public void initEvent() {
        signAdapter.setHttpCommitSuccess(new SelectedGoodsAdapter.CommitListener() {
            @Override
            public void sccess() {
                // Reloads the signed list after the adapter reports a successful commit.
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

        selectedGoods = new ArrayList<>();
        signedGoods = new ArrayList<>();

        // Both lists are created just above and shared with the adapter, so they must exist before
        // it is built.
        signAdapter = new SelectedGoodsAdapter(activity, signedGoods, selectedGoods);
        signAdapter.setChangePriceAndInventory(activityItem.getPrice_modify_enable(), activityItem.getInventory_modify_enable(), activityItem.getId());

        recyclerView.setAdapter(signAdapter);


        return view;
    }


}
