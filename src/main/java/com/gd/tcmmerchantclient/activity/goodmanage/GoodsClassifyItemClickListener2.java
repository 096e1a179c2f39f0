/*
 * Recycler item click listener that binds three strings at creation. On each click it hands them
 * to GoodsClassifyActivity together with the clicked view and position.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter;

final class GoodsClassifyItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener {
    private final GoodsClassifyActivity activity;
    /**
     * The level, gcId1 and gc2Name fields are final, so a click with other values needs a new
     * listener from create.
     */
    private final String level;
    private final String gcId1;
    private final String gc2Name;

    private GoodsClassifyItemClickListener2(GoodsClassifyActivity activity, String level, String gcId1, String gc2Name) {
        this.activity = activity;
        this.level = level;
        this.gcId1 = gcId1;
        this.gc2Name = gc2Name;
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(GoodsClassifyActivity activity, String level, String gcId1, String gc2Name) {
        return new GoodsClassifyItemClickListener2(activity, level, gcId1, gc2Name);
    }

    @Override
    public void OnItemClick(View view, int position) {
        // The captured values come first, then the view and position from the adapter.
        this.activity.onRightItemClick(this.level, this.gcId1, this.gc2Name, view, position);
    }
}
