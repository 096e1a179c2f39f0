/*
 * Binds each ApplySkuBean.ObjsBean to an item_apply row through BaseQuickAdapter. convert casts
 * the item and hands it to bindSkuView, which loads the photo, fills the text fields and shows or
 * hides the optional sections. Each optional section (brand, description, details, refusal reason)
 * appears only when its text is non-empty. A status image is then picked from apply_status.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ApplySkuBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.List;

public class ApplySkuAdapter extends BaseQuickAdapter {
    private Activity activity;

    public ApplySkuAdapter(int layoutResId, List<ApplySkuBean.ObjsBean> data, Activity activity) {
        super(R.layout.item_apply, data);
        this.activity = activity;
    }

    /**
     * Every view is set on every call because BaseQuickAdapter reuses holders, so a row must not
     * keep anything from the item it showed before.
     */
    protected void bindSkuView(BaseViewHolder holder, ApplySkuBean.ObjsBean request) {
        ImageView photoView = (ImageView) holder.getView(R.id.iv_photo);
        ImageLoader.loadImageView(activity, request.skuUrl, photoView);

        ((TextView)holder.getView(R.id.tv_addtime)).setText(request.addTime);
        ((TextView)holder.getView(R.id.tv_firstname)).setText(request.apply_sku_name);
        ((TextView)holder.getView(R.id.tv_classify)).setText(request.apply_sku_name+">"+request.spu_name);
        ((TextView)holder.getView(R.id.tv_weight)).setText(request.standard_description);

        // Each section is set visible or hidden in both branches because a recycled holder may
        // still carry the previous item's visibility. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(request.goods_brand)) {
            holder.setVisible(R.id.ll_brand,false);
        } else {
            holder.setVisible(R.id.ll_brand,true);
            ((TextView)holder.getView(R.id.tv_brand)).setText(request.goods_brand);
        }

        if (TextUtils.isEmpty(request.apply_content)) {
            holder.setVisible(R.id.ll_desc,false);
        } else {
            holder.setVisible(R.id.ll_desc,true);
            ((TextView)holder.getView(R.id.tv_desc)).setText(request.apply_content);
        }

        if (TextUtils.isEmpty(request.goods_details)) {
            holder.setVisible(R.id.ll_retroduce,false);
        } else {
            holder.setVisible(R.id.ll_retroduce,true);
            ((TextView)holder.getView(R.id.tv_retroduce)).setText(request.goods_details);
        }

        if (TextUtils.isEmpty(request.refuse_reason)) {
            holder.setVisible(R.id.ll_refuse_reason,false);
        } else {
            holder.setVisible(R.id.ll_refuse_reason,true);
            ((TextView)holder.getView(R.id.tv_refuse_reason)).setText(request.refuse_reason);
        }

        // Status "1", "0" and "2" each map to their own drawable, and any other value, null
        // included, gets list_refuse. The state view is made visible in every branch.
        if ("1".equals(request.apply_status)) {
            holder.setVisible(R.id.iv_state, true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(activity, R.drawable.list_check));
        } else if ("0".equals(request.apply_status)){
            holder.setVisible(R.id.iv_state, true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(activity, R.drawable.list_audit));
        } else if ("2".equals(request.apply_status)){
            holder.setVisible(R.id.iv_state, true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(activity, R.drawable.list_pass));
        } else {
            holder.setVisible(R.id.iv_state, true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(activity, R.drawable.list_refuse));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be ObjsBean; any other type fails here with ClassCastException.
        ApplySkuBean.ObjsBean requestBean = (ApplySkuBean.ObjsBean) item;
        bindSkuView(holder, requestBean);
    }
}
