/*
 * Lets the merchant reorder the goods of one class by loading the goods for the class id from the
 * intent into a two-column grid whose items can be dragged. The order can then be saved, reset on
 * the server by sales or by time, or abandoned. Every request sends that class id in a JSON map
 * through Network.getObserve(), and each result handler clears and refills the single foods list
 * before notifying the adapter. The sortChanged flag, raised by a drag start or a reset, is what
 * allows saving, and a successful save returns RESULT_OK to the caller. initViews must run before
 * initEvents, because initEvents attaches listeners to the views and the adapter that initViews
 * creates.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FoodSortAdapter;
import com.gd.tcmmerchantclient.dialog.PutawayDialog;
import com.gd.tcmmerchantclient.entity.FoodSortRequ;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.GridSpacingItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public class FoodSortActivity extends BaseActivity {

    private TextView cancelButton;
    private TextView ensureButton;
    private TextView salesButton;
    private TextView timeButton;
    private RecyclerView foodList;
    private FoodSortAdapter adapter;
    private ArrayList<FoodsListBean.ObjsBean> foods;
    private PutawayDialog dialog;
    private String goodsClassId;
    /**
     * Stays false until a drag starts or a reset is requested and is never cleared again; while it
     * is false, onSaveClick shows a hint instead of saving.
     */
    private boolean sortChanged;
    private String goodsGroupStatus;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        goodsGroupStatus = getIntent().getStringExtra("goods_group_status");
        goodsClassId = getIntent().getStringExtra("goodsClassId");
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        ensureButton = (TextView) findViewById(R.id.tv_ensure);
        salesButton = (TextView) findViewById(R.id.tv_sales);
        timeButton = (TextView) findViewById(R.id.tv_time);
        foodList = (RecyclerView) findViewById(R.id.rv_food);

        SpannableString sp = new SpannableString("销量排序（由高到低）");
        final SpannableString spt = new SpannableString("时间排序（由近到远）");
        // Shrinks the text from index 4 to the end, the bracketed hint after the four-character
        // label, to 12; the true flag makes that size device-independent.
        sp.setSpan(new AbsoluteSizeSpan(12, true), 4, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spt.setSpan(new AbsoluteSizeSpan(12, true), 4, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        salesButton.setText(sp);
        timeButton.setText(spt);
        // Two vertical columns, matching the span count of 2 given to the spacing decoration along
        // with an 8 dp gap.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, ViewUtils.dip2px(8.0F), true);
        foodList.addItemDecoration(decoration);
        foodList.setLayoutManager(layoutManager);
        // foods is never reassigned; the loaders clear and refill this same list, so it stays the
        // list handed to the adapter here.
        foods = new ArrayList<>();
        adapter = new FoodSortAdapter(1, foods, this);
        // The library callback and ItemTouchHelper make items draggable; enableDragItem is given
        // the same helper that is attached to the list.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(foodList);
        adapter.enableDragItem(helper);
        foodList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foodsort;
    }

    @Override
    protected void initEvents() {
        cancelButton.setOnClickListener(this::onCancelClick);
        ensureButton.setOnClickListener(this::onSaveClick);
        salesButton.setOnClickListener(this::onSalesSortClick);
        timeButton.setOnClickListener(this::onTimeSortClick);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only the start of a drag marks the order as changed, so a drag dropped back
                // where it began still enables saving.
                sortChanged = true;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
    }

    @Override
    public void fillData() {
        super.fillData();
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsClassId", goodsClassId);
        Network.getObserve().sortFood(new Gson().toJson(map))
                .compose(applySchedulers(""))
                .subscribe(this::onSortFoodLoaded, this::onSortFoodLoadError);
    }

    /**
     * Asks before leaving; on confirm the activity finishes without setting a result.
     */
    void onCancelClick(View view) {
        dialog = new PutawayDialog(FoodSortActivity.this, "确定取消排序吗？");
        dialog.setOkListener(new PutawayDialog.PutawayListener() {
            @Override
            public void clickOk() {
                FoodSortActivity.this.finish();
            }

            @Override
            public void clickcancle() {

            }
        });
        dialog.show();
    }

    void onSaveClick(View view) {
        if (sortChanged) {
            // If the order has changed but the list is empty, the click does nothing, not even a
            // toast.
            if (foods.size() > 0) {
                dialog = new PutawayDialog(FoodSortActivity.this, "确定保存排序吗？");
                dialog.setOkListener(new PutawayDialog.PutawayListener() {
                    @Override
                    public void clickOk() {
                        submitSort();
                    }

                    @Override
                    public void clickcancle() {

                    }
                });
                dialog.show();
            }
        } else {
            ViewUtils.showToast("请拖动排序");
        }
    }

    /**
     * A time reset sends delType "1" and a sales reset sends "0"; with no goods loaded, the click
     * is ignored.
     */
    void onTimeSortClick(View view) {
        if (foods.size() > 0) {
            sortChanged = true;
            resetSort("1");
        }
    }

    void onSortFoodLoaded(FoodsListBean r) {
        // When the status check fails, the current grid is left unchanged and no message is shown.
        if (TextDateUtils.isSuccessCode(r.op_flag, r.info)) {
            foods.clear();
            foods.addAll(r.objs);
            adapter.notifyDataSetChanged();
        }
    }

    void onSortFoodLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    void onSalesSortClick(View view) {
        if (foods.size() > 0) {
            sortChanged = true;
            resetSort("0");
        }
    }

    private void resetSort(String delType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsClassId", goodsClassId);
        map.put("delType", delType);
        // flatMap chains the reset with a fresh sortFood load for the same class, so the grid
        // shows the order the server produced; a failure of either request reaches
        // onResetFoodLoadError.
        Network.getObserve().resetFoodSort(new Gson().toJson(map))
                .flatMap(new Func1<TaskReceive, Observable<FoodsListBean>>() {
                    @Override
                    public Observable<FoodsListBean> call(TaskReceive r) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("goodsClassId", goodsClassId);
                        return Network.getObserve().sortFood(new Gson().toJson(map));
                    }
                })
                .compose(applySchedulers("正在重置，请稍后..."))
                .subscribe(this::onResetFoodLoaded, this::onResetFoodLoadError);
    }

    void onResetFoodLoaded(FoodsListBean r) {
        if (TextDateUtils.isSuccessCode(r.op_flag, r.info)) {
            foods.clear();
            foods.addAll(r.objs);
            adapter.notifyDataSetChanged();
        }
    }

    void onResetFoodLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    /**
     * Builds {goodsClassId, objs}, where objs lists each goods group id in the order foods now
     * holds it; for example, goods A, B, C with C dragged to the front gives objs [C, A, B].
     */
    private void submitSort() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsClassId", goodsClassId);
        ArrayList<FoodSortRequ> sortList = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            FoodSortRequ requ = new FoodSortRequ();
            requ.goodsGroupId = foods.get(i).goodsGroupId;
            sortList.add(requ);
        }
        map.put("objs", sortList);
        Network.getObserve().submitFoodSort(new Gson().toJson(map))
                .compose(applySchedulers("正在提交，请稍后..."))
                .subscribe(this::onSortFinished, this::onSortError);
    }

    void onSortFinished(TaskReceive r) {
        // Only a success code closes the screen with RESULT_OK; a failure code keeps it open
        // without a message.
        if (TextDateUtils.isSuccessCode(r.op_flag, r.info)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    void onSortError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }
}
