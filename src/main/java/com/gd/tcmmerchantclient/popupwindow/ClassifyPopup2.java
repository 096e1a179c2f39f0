/*
 * Shows a full-screen drop-down list of four fixed stock filters and reports the one the user
 * picks. The constructor builds the list entries from the parallel labels and ids arrays, hands
 * them to a FoodGroupAdapter, and wires the item clicks and the all-layout click. The caller
 * registers a ClassifyListener and then calls show with an anchor view. A tap on an entry moves
 * the adapter's selection, passes that entry's id and label to the listener and closes the popup,
 * while a tap on the all-layout only closes it.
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

public class ClassifyPopup2 extends PopupWindow {

    private Context context;

    private LinearLayout allLayout;
    private RecyclerView classifyRecycler;
    private FoodGroupAdapter classifyAdapter;
    /**
     * Labels and ids pair by index, so both arrays must keep the same length and order; the last
     * entry, 全部, carries an empty id.
     */
    private String[] labels = new String[]{"上架", "下架", "紧张", "全部"};
    private String[] ids = new String[]{"0", "1", "2", ""};
    private ArrayList<StoreFoodGroup.ObjsBean> classifyGroups = new ArrayList<>();

    private ClassifyListener listener;

    public ClassifyPopup2(Context c) {
        context = c;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popuwindow_classify, null);
        classifyRecycler = (RecyclerView) contentView.findViewById(R.id.rv_classify);
        allLayout = (LinearLayout) contentView.findViewById(R.id.ll_all);

        // Each pass wraps one label/id pair in an ObjsBean, so the list ends with four entries in
        // array order.
        for (int i = 0; i < ids.length; i++) {
            StoreFoodGroup.ObjsBean supplement = new StoreFoodGroup.ObjsBean();
            supplement.goodsClassName = labels[i];
            supplement.goodsClassId = ids[i];
            classifyGroups.add(supplement);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        classifyRecycler.setLayoutManager(layoutManager);
        classifyAdapter = new FoodGroupAdapter(1, classifyGroups, false);
        classifyRecycler.setAdapter(classifyAdapter);
        // Position 0 (上架, id "0") is marked selected before the popup is first shown.
        classifyAdapter.setSelectPos(0);
        classifyAdapter.notifyDataSetChanged();

        setListener();

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // The non-null background, together with outside-touchable and focusable, lets a tap
        // outside or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        update();
        setContentView(contentView);
    }

    public void setListener() {


        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyPopup2.this.onItemClick(adapter, view, position);
            }
        });

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllClick(v);
            }
        });
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a registered listener the tap is ignored entirely: the selection does not move
        // and the popup stays open. With one, picking index 2 sends ("2", "紧张").
        if (listener != null) {
            classifyAdapter.setSelectPos(position);
            classifyAdapter.notifyDataSetChanged();
            listener.itemClick(classifyGroups.get(position).goodsClassId,classifyGroups.get(position).goodsClassName);
            dismiss();
        }
    }

    void onAllClick(View view) {
        dismiss();
    }

    public interface ClassifyListener {
        void itemClick(String id,String name);
    }

    public void setOnItemClickListener(ClassifyListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

}
