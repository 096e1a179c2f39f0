/*
 * Rx success callback that carries three strings fixed at creation. When the stream emits, the
 * item is cast to GoodsClassifyRightSpuBean and passed with those strings to the activity's
 * onRightSpuLoaded.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.GoodsClassifyRightSpuBean;

import rx.functions.Action1;

final class GoodsClassifySpuSelectAction implements Action1 {
    private final GoodsClassifyActivity activity;
    /**
     * The three texts keep the order of create's arguments: str, str2 and str3 become first,
     * second and third.
     */
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    private GoodsClassifySpuSelectAction(GoodsClassifyActivity goodsClassifyActivity, String str, String str2, String str3) {
        this.activity = goodsClassifyActivity;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
    }

    public static Action1 create(GoodsClassifyActivity goodsClassifyActivity, String str, String str2, String str3) {
        GoodsClassifySpuSelectAction goodsClassifySpuSelectAction = new GoodsClassifySpuSelectAction(goodsClassifyActivity, str, str2, str3);
        return goodsClassifySpuSelectAction;
    }

    @Override
    public void call(Object obj) {
        // An emitted item of any other type makes the cast throw ClassCastException.
        this.activity.onRightSpuLoaded(this.firstText, this.secondText, this.thirdText, (GoodsClassifyRightSpuBean) obj);
    }
}
