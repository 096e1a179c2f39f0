/*
 * Shows a full-screen drop-down list of store food groups and reports which group the user taps.
 * The constructor inflates the layout, attaches a vertical RecyclerView to a FoodGroupAdapter over
 * the caller's list, and installs the click handlers before the window settings are applied.
 * Tapping a row marks that position as selected in the adapter, redraws the list, passes the
 * group's id and name to the registered OnItemSelectListener, and closes the popup. Tapping the
 * "all" row only closes the popup.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FoodGroupAdapter;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private LinearLayout allLayout;
    private Context context;
    private ArrayList<StoreFoodGroup.ObjsBean> groupList;
    private FoodGroupAdapter adapter;

    public ClassifyPopup(Context context, ArrayList<StoreFoodGroup.ObjsBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_classify, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_classify);
        allLayout = (LinearLayout) view.findViewById(R.id.ll_all);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list reference held in groupList is the one passed here. onItemClick reads ids and
        // names from groupList by the adapter position, so the two must keep the same order.
        adapter = new FoodGroupAdapter(1, groupList, true);
        recyclerView.setAdapter(adapter);
        setListener();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Outside touches are enabled just above, and a non-null background drawable lets those
        // touches close the popup.
        setBackgroundDrawable(new BitmapDrawable()); // 这里设置空白的背景
        setFocusable(true);
        update();
        setContentView(view);

    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener registered, a tap does nothing: the selection is not updated and the
        // popup stays open.
        if (itemClickListener != null) {
            this.adapter.setSelectPos(position);
            this.adapter.notifyDataSetChanged();
            // The position comes straight from the adapter click, so it indexes groupList
            // directly. For example, the third row reads groupList.get(2).
            itemClickListener.itemClick(groupList.get(position).goodsClassId, groupList.get(position).goodsClassName);
            dismiss();
        }
    }

    void onAllClick(View view) {
        dismiss();
    }

    public void notifyList(List<StoreFoodGroup.ObjsBean> objs) {
        adapter.notifyDataSetChanged();
        // Marks the last entry of objs as selected. For example, three groups give position 2.
        adapter.setSelectPos(objs.size() - 1);
    }

    public interface OnItemSelectListener {
        void itemClick(String groupId, String groupName);
    }

    public void setListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        allLayout.setOnClickListener(view -> onAllClick(view));
    }

    private OnItemSelectListener itemClickListener;

    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void show(View anchor) {
        // Drops down directly below the anchor with no offset. Because the width and height are
        // MATCH_PARENT, it fills the space below the anchor.
        showAsDropDown(anchor);
    }
}
