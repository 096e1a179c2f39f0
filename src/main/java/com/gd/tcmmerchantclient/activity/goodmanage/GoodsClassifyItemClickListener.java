/*
 * Item-click listener for BaseRecyclerAdapter that carries three strings fixed at creation and
 * passes them, with the clicked view and position, to activity.onRightItemClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter;

final class GoodsClassifyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final GoodsClassifyActivity activity;
    /**
     * level, gcId1 and gc2Name are captured once, so each list built for a different level or
     * parent needs its own listener to report those values.
     */
    private final String level;
    private final String gcId1;
    private final String gc2Name;

    private GoodsClassifyItemClickListener(GoodsClassifyActivity activity, String level, String gcId1, String gc2Name) {
        this.activity = activity;
        this.level = level;
        this.gcId1 = gcId1;
        this.gc2Name = gc2Name;
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(GoodsClassifyActivity activity, String level,
            String gcId1, String gc2Name) {
        return new GoodsClassifyItemClickListener(activity, level, gcId1, gc2Name);
    }

    @Override
    public void OnItemClick(View view, int position) {
        // The argument order differs from the callback's: the captured strings come first, then
        // the view and position.
        activity.onRightItemClick(level, gcId1, gc2Name, view, position);
    }
}
