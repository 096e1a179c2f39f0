package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

import com.a.a.a.a.c_2;

/**
 * Item-click callback that passes the adapter, clicked view and position straight to
 * NoticeActivity.onNoticeClicked.
 */
final class NoticeItemClickListener implements c_2.c {
    private final NoticeActivity activity;

    private NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public static c_2.c create(NoticeActivity activity) {
        return new NoticeItemClickListener(activity);
    }

    @Override
    public void onItemClick(c_2 baseQuickAdapter, View view, int i) {
        activity.onNoticeClicked(baseQuickAdapter, view, i);
    }
}
