package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter;

/**
 * Item click listener that binds three strings when created and passes them, in the same order and
 * ahead of view and position, to activity.onRightItemClick. New values need a new instance.
 */
final class GoodsClassifyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final GoodsClassifyActivity activity;
    private final String value1;
    private final String value2;
    private final String value3;

    private GoodsClassifyItemClickListener(GoodsClassifyActivity activity, String value1, String value2, String value3) {
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(GoodsClassifyActivity activity, String value1,
            String value2, String value3) {
        return new GoodsClassifyItemClickListener(activity, value1, value2, value3);
    }

    @Override
    public void OnItemClick(View view, int position) {
        activity.onRightItemClick(value1, value2, value3, view, position);
    }
}
