/*
 * Adapts BaseQuickAdapter's item-click callback to the NoticeActivity. It passes the adapter, the
 * clicked view and the item position unchanged to onNoticeClicked, so all click handling happens
 * in the activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final NoticeActivity activity;

    private NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(NoticeActivity activity) {
        return new NoticeItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onNoticeClicked(baseQuickAdapter, view, i);
    }
}
