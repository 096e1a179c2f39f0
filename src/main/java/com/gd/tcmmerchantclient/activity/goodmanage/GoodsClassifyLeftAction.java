/*
 * Success callback that passes each GoodsClassifyLeftBean to activity.onLeftClassesLoaded as
 * received.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.GoodsClassifyLeftBean;

import rx.functions.Action1;

final class GoodsClassifyLeftAction implements Action1<GoodsClassifyLeftBean> {
    private final GoodsClassifyActivity activity;

    private GoodsClassifyLeftAction(GoodsClassifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike GoodsClassifyRightAction it captures nothing but the activity, because the left-list
     * handler it calls takes only the bean.
     */
    public static Action1<GoodsClassifyLeftBean> create(GoodsClassifyActivity activity) {
        return new GoodsClassifyLeftAction(activity);
    }

    @Override
    public void call(GoodsClassifyLeftBean goodsClassifyBean) {
        activity.onLeftClassesLoaded(goodsClassifyBean);
    }
}
