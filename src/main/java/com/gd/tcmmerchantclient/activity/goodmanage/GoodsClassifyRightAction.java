package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.GoodsClassifyRightBean;

import rx.functions.Action1;

/**
 * Success callback that binds three strings when created and passes them, in the same order and
 * before the GoodsClassifyRightBean, to activity.onRightClassesLoaded. New values need a new
 * instance.
 */
final class GoodsClassifyRightAction implements Action1<GoodsClassifyRightBean> {
    private final GoodsClassifyActivity activity;
    private final String value1;
    private final String value2;
    private final String value3;

    private GoodsClassifyRightAction(GoodsClassifyActivity activity, String value1, String value2, String value3) {
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public static Action1<GoodsClassifyRightBean> create(GoodsClassifyActivity activity, String value1,
            String value2, String value3) {
        return new GoodsClassifyRightAction(activity, value1, value2, value3);
    }

    @Override
    public void call(GoodsClassifyRightBean goodsClassifyRightBean) {
        activity.onRightClassesLoaded(value1, value2, value3, goodsClassifyRightBean);
    }
}
