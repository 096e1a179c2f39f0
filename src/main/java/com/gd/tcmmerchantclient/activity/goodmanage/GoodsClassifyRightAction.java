/*
 * Success callback that passes each GoodsClassifyRightBean to activity.onRightClassesLoaded along
 * with three strings captured at creation.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.GoodsClassifyRightBean;

import rx.functions.Action1;

final class GoodsClassifyRightAction implements Action1<GoodsClassifyRightBean> {
    private final GoodsClassifyActivity activity;
    /**
     * Fixing level, gcId1 and gcId2 per instance lets each result be matched to the values the
     * action was created with, even when several such actions exist at once.
     */
    private final String level;
    private final String gcId1;
    private final String gcId2;

    private GoodsClassifyRightAction(GoodsClassifyActivity activity, String level, String gcId1, String gcId2) {
        this.activity = activity;
        this.level = level;
        this.gcId1 = gcId1;
        this.gcId2 = gcId2;
    }

    public static Action1<GoodsClassifyRightBean> create(GoodsClassifyActivity activity, String level,
            String gcId1, String gcId2) {
        return new GoodsClassifyRightAction(activity, level, gcId1, gcId2);
    }

    @Override
    public void call(GoodsClassifyRightBean goodsClassifyRightBean) {
        // The captured strings go first and the bean last, matching the parameter order of
        // onRightClassesLoaded.
        activity.onRightClassesLoaded(level, gcId1, gcId2, goodsClassifyRightBean);
    }
}
