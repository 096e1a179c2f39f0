/*
 * Shows the next level of goods categories in a RecyclerView through BaseRecyclerAdapter. Each row
 * shows the gcName_3 text and an image from spuImageUrl, loaded through ImageLoader. Click
 * handling and the row list come from the base class.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.ArrayList;

/**
 * 商品分类次一级分类适配器
 *
 */

public class GoodsClassifyAdapter extends BaseRecyclerAdapter<GoodsClassifyRightBean.ObjsBean> {

    /**
     * The list is passed on and held by the base adapter, which reads it for getItemCount and
     * binding.
     */
    public GoodsClassifyAdapter(Context context, ArrayList<GoodsClassifyRightBean.ObjsBean> data) {
        super(context, data);
    }



    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, GoodsClassifyRightBean.ObjsBean bean) {
        if (holder instanceof GoodsClassifyHolder) {
            // Holders of any other type are left untouched.
            GoodsClassifyHolder classifyHolder = (GoodsClassifyHolder) holder;
            // Empty names and image URLs clear the view, so a recycled holder shows
            // nothing from the previous row.
            if(!TextUtils.isEmpty(bean.gcName_3)){
                classifyHolder.name.setText(bean.gcName_3);
            } else {
                classifyHolder.name.setText("");
            }
            if (! TextUtils.isEmpty(bean.spuImageUrl)) {
                // ImageLoader needs an Activity, so this adapter must be built with an Activity as
                // its context or the cast throws.
                ImageLoader.loadImageView((Activity) context, bean.spuImageUrl,((GoodsClassifyHolder)holder).image);
            } else {
                // Clearing the Glide request for this view cancels a load still running for the
                // previous row, which could otherwise finish later and put the wrong image on
                // screen.
                Glide.clear(classifyHolder.image);
                classifyHolder.image.setImageDrawable(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Uses the same row layout as the goods list adapter, so both share the view ids read in
        // the holder.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_caishi2right_gv, parent, false);

        return new GoodsClassifyHolder(itemLayout);
    }

    /**
     * Looks up the image and name views once per inflated row so binding does not search the
     * layout again.
     */
    class GoodsClassifyHolder extends BaseRecyclerHolder {
        ImageView image;
        TextView name;
        public GoodsClassifyHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_caishi2rightgvada_iv);
            name = (TextView) itemView.findViewById(R.id.tv_caishi2rightgvada_tv);
        }
    }

}
