/*
 * ExpandableListView group-click listener that forwards all four click arguments unchanged to the
 * fragment's onGroupClick, so all of the click handling lives in the fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class ReserveGetGoodsGroupClick implements ExpandableListView.OnGroupClickListener {
    private final ReserveGetGoodsFragment fragment;

    private ReserveGetGoodsGroupClick(ReserveGetGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnGroupClickListener create(ReserveGetGoodsFragment fragment) {
        return new ReserveGetGoodsGroupClick(fragment);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The fragment's boolean is returned as is; under the ExpandableListView contract, true
        // marks the click as handled and skips the default expand or collapse.
        return fragment.onGroupClick(parent, v, groupPosition, id);
    }
}
