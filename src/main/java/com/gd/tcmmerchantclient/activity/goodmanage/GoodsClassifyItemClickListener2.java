package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter;

/**
 * Binds three strings at creation, so each row click carries the context it was built with. When
 * those strings change, a new listener is needed.
 */
final class GoodsClassifyItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener {
    private final GoodsClassifyActivity activity;
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    private GoodsClassifyItemClickListener2(GoodsClassifyActivity goodsClassifyActivity, String str, String str2, String str3) {
        this.activity = goodsClassifyActivity;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(GoodsClassifyActivity goodsClassifyActivity, String str, String str2, String str3) {
        GoodsClassifyItemClickListener2 goodsClassifyItemClickListener2 = new GoodsClassifyItemClickListener2(goodsClassifyActivity, str, str2, str3);
        return goodsClassifyItemClickListener2;
    }

    @Override // com.gd.tcmmerchantclient.adapter.BaseRecyclerAdapter.OnItemClickListener
    public void OnItemClick(View view, int i) {
        // The position is passed through exactly as the adapter reports it, after the captured
        // strings.
        this.activity.onRightItemClick(this.firstText, this.secondText, this.thirdText, view, i);
    }
}
