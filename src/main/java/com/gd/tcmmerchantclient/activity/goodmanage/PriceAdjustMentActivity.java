/*
 * Lets the merchant edit the store price of a list of goods and submit them all at once. initViews
 * builds the list, the adapter and a dimmed filter popup, then loadPrices fetches goods for
 * statusFilter and handlePriceList refills priceItems, the same list the adapter shows.
 * onSureClick uses collectPrices to gather each item's final_price into keepParams and submits
 * only when none is empty. handleKeepResult either closes the screen with RESULT_OK or reloads the
 * list after a failed check. A long press drops an item from the local list only, so the next
 * submit leaves it out.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.PriceAdjustmentAdapter;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.dialog.FailureHintDialog;
import com.gd.tcmmerchantclient.entity.PriceAdjustmentBean;
import com.gd.tcmmerchantclient.entity.PriceKeepBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.PriceAdjustPopup;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceAdjustMentActivity extends BaseActivity{
    Button cancelButton;
    Button sureButton;
    TextView emptyText;
    LinearLayout buttonLayout;
    LinearLayout rootLayout;
    TextView toolbarSubText;
    RecyclerView recyclerView;
    private PriceAdjustPopup dimPopup;
    private PriceAdjustmentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Sent as goods_group_status; "" asks for all goods. Any other value is labelled as the
     * platform-delisted filter, and "1" gets its own empty-list text.
     */
    private String statusFilter = "";// 显示商品状态
    private String pendingStatus = "";
    /**
     * This same instance is handed to the adapter and to setNewData, so changes here show after
     * notifyDataSetChanged.
     */
    private List<PriceAdjustmentBean.ObjsBean> priceItems;
    /**
     * Rebuilt on every submit, with one {goods_id, store_price} map per item in list order.
     */
    private List<Map<String, Object>> keepParams = new ArrayList<>();
    private int keyboardHeight = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_adjust_ment;
    }

    @Override
    protected void initEvents() {
        // Detects the soft keyboard by comparing the root view height with the visible window
        // frame. For example, a root height of 1920 with a visible frame from 0 to 1100 gives a
        // difference of 820, which is at least 100, so the list scrolls to its last position.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                recyclerView.getWindowVisibleDisplayFrame(r);
                final View rootView = recyclerView.getRootView();
                int heightDiff = rootView.getHeight() - (r.bottom - r.top);
                // Differences under 100 px, such as the status bar alone, are treated as no
                // keyboard and stored rather than acted on.
                if (heightDiff < 100) {
                    keyboardHeight = heightDiff;
                } else {
                    recyclerView.scrollToPosition(priceItems.size() - 1);
                }
            }
        });
        // These handlers use adapter and dimPopup, which are created in initViews.
        adapter.setOnItemLongClickListener(this::onItemLongPress);
        toolbarSubText.setOnClickListener(this::onFilterClick);
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onViewClick);
        dimPopup.setOnItemClickListener(this::filterByStatus);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("价格调整");
        toolbar.setNavigationIcon(R.drawable.goods_return);
        toolbarSubText = (TextView) findViewById(R.id.toolbar_sub);
        cancelButton = (Button) findViewById(R.id.bt_cancel);
        sureButton = (Button) findViewById(R.id.bt_sure);
        emptyText = (TextView) findViewById(R.id.tv_nodata);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        rootLayout = (LinearLayout) findViewById(R.id.activity_price_adjust_ment);
        recyclerView = (RecyclerView) findViewById(R.id.rv_adjustment_price);
        View dimView = new View(this);
        // Translucent black view passed to the popup as its dimmed backdrop.
        dimView.setBackground(new ColorDrawable(0x70000000));
        dimPopup = new PriceAdjustPopup(this, dimView);
        priceItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets priceItems itself, not a copy, so index i in the adapter and in
        // priceItems refer to the same goods.
        adapter = new PriceAdjustmentAdapter(1,priceItems,this);
        recyclerView.setAdapter(adapter);
        // The first load uses ""; handleKeepResult passes "true" before reloading after a failed
        // submit.
        adapter.controlColor("");
        loadPrices(statusFilter);
    }

    private void loadPrices(String status) {
        Map<String, Object> params = new HashMap<>();
        // status is also passed to handlePriceList, so each reply is handled under the filter it
        // was requested with, even if statusFilter changes meanwhile.
        params.put("goods_group_status", status);
        Network.getObserve()
                .showPrice(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(adjustmentBean -> handlePriceList(status, adjustmentBean), throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * 收集商品所有数据
     */
    private void collectPrices() {
        // Cleared first so repeated submits do not pile up entries from earlier attempts.
        keepParams.clear();
        for (int i = 0; i < priceItems.size(); i++) {
            Map<String, Object> params = new HashMap<>();
            // Reads the price as edited in the adapter rows, which hold the same objects as
            // priceItems.
            String price = adapter.getItem(i).final_price;
            params.put("goods_id", adapter.getItem(i).goods_id);
            // Stops at the first empty price, leaving keepParams shorter than priceItems;
            // onSureClick treats that as "do not submit". Example: 3 items with the second empty
            // leave 1 entry, and 1 ≠ 3.
            if("".equals(price)){
                ViewUtils.showToast("价格不能为空");
                break;
            }
            params.put("store_price", price);
            keepParams.add(params);
        }
    }

    void onSureClick(View v) {
        collectPrices();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsList", keepParams);
        // With an empty list, 0 equals 0, so an empty goodsList is still submitted.
        if(keepParams.size()==priceItems.size()){
            Network.getObserve()
                    .keepPrice(new Gson().toJson(params))
                    .compose(switchSchedulers())
                    .subscribe(priceKeepBean -> handleKeepResult(priceKeepBean), throwable -> ViewUtils.showToast("服务器连接失败"));
        }
    }

    void handleKeepResult(PriceKeepBean priceKeepBean) {
        if (TextDateUtils.isSuccessCode(priceKeepBean.getOp_flag(), priceKeepBean.getInfo())) {
            ViewUtils.showToast("价格调整成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // Only op_flag "fail" gets feedback. No successful ids means every price was rejected;
            // otherwise some prices were saved. Any other non-success flag is ignored without a
            // message.
            if("fail".equals(priceKeepBean.getOp_flag())){
                if(priceKeepBean.getSuccessIds().size()==0){
                    FailureHintDialog dialog = new FailureHintDialog(this,"商品价格过高，无法上架，请调整");
                    dialog.show();
                    dialog.setOkListener(() -> {});
                }else{
                    FailureHintDialog dialog = new FailureHintDialog(this,"价格调整成功。部分商品价格仍然过高，无法提交，请重新调整");
                    dialog.show();
                    dialog.setOkListener(() -> {});
                }
                // Reloads with the current filter so the list shows what the server now holds
                // after a partial save.
                adapter.controlColor("true");
                loadPrices(statusFilter);
            }
        }
    }

    void onFilterClick(View v) {
        dimPopup.show((FrameLayout) recyclerView.getRootView(), toolbarSubText);
    }

    void filterByStatus(String status) {
        // "" is labelled as all goods; every other status gets the platform-delisted label.
        if ("".equals(status)) {
            toolbarSubText.setText("全部");
        } else {
            toolbarSubText.setText("平台下架");
        }
        statusFilter = status;
        loadPrices(statusFilter);
    }


    void handlePriceList(String status, PriceAdjustmentBean adjustmentBean) {
        if (TextDateUtils.isSuccessCode(adjustmentBean.op_flag, adjustmentBean.info)) {
            // In the "1" branch, when both the local and the server lists are empty, nothing is
            // cleared or notified and only the empty text is shown; otherwise it matches the other
            // branch except for the delisted-specific message.
            if ("1".equals(status)) {
                if (priceItems.size() != 0 || adjustmentBean.goodsList.size() != 0) {// 有商品列表
                    priceItems.clear();
                    if (adjustmentBean.goodsList.size() != 0) {// 有商品
                        emptyText.setVisibility(View.INVISIBLE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        priceItems.addAll(adjustmentBean.goodsList);
                        adapter.setNewData(priceItems);
                    } else {// 无商品
                        emptyText.setText("暂无平台下架商品");
                        emptyText.setVisibility(View.VISIBLE);
                        buttonLayout.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {// 无商品列表
                    emptyText.setText("暂无平台下架商品");
                    emptyText.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // Only a reply that isSuccessCode accepts replaces the list; any other reply
                // leaves the current items and edits in place.
                priceItems.clear();
                if (adjustmentBean.goodsList.size() != 0) {// 有商品
                    emptyText.setVisibility(View.INVISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    priceItems.addAll(adjustmentBean.goodsList);
                    adapter.setNewData(priceItems);
                } else {// 无商品
                    emptyText.setText("暂无商品");
                    emptyText.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    void onViewClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Confirming removes the goods only from the local list, so the next submit skips it; the
     * server is not told, and any reload brings it back.
     */
    boolean onItemLongPress(BaseQuickAdapter itemAdapter, View view, int position) {
        DeleteDialog dialog = new DeleteDialog(PriceAdjustMentActivity.this, "确认该商品不接受价格调整?");
        dialog.show();
        dialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
            @Override
            public void clickOk() {
                // position is the one captured at the long press and is used as is when OK is
                // tapped.
                priceItems.remove(position);
                if (priceItems.size() == 0) {
                    if ("1".equals(statusFilter)) {
                        emptyText.setText("暂无平台下架商品");
                    } else {
                        emptyText.setText("暂无商品");
                    }
                    emptyText.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void clickcancle() {
            }
        });
        // Returning true marks the long press as handled.
        return true;
    }



    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK, the same result as the cancel button and a successful submit.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
