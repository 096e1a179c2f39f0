/*
 * Adapter click listener that passes the clicked view and its position, unchanged, to the
 * fragment's openStopDetail; create returns a new listener holding just that one fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter;

final class ApplyStopItemClick implements BaseRecyclerAdapter.OnItemClickListener {
    private final ApplyStopFragment fragment;

    private ApplyStopItemClick(ApplyStopFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(ApplyStopFragment fragment) {
        return new ApplyStopItemClick(fragment);
    }

    @Override
    public void OnItemClick(View view, int position) {
        fragment.openStopDetail(view, position);
    }
}
