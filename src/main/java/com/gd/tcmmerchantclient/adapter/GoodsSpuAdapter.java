/*
 * Shows the goods (SPU) of a category in a RecyclerView through BaseRecyclerAdapter. Each row
 * shows goodsSpuName and an image from spuImageUrl. The row layout and view ids are the same as
 * the category adapter's; only the bound fields differ.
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
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightSpuBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.ArrayList;

/**
 * 商品分类右侧商品适配器
 *
 */

public class GoodsSpuAdapter extends BaseRecyclerAdapter<GoodsClassifyRightSpuBean.ObjsBean> {

    /**
     * The list handed in becomes the base adapter's items. Rows can be appended later through the
     * base addList.
     */
    public GoodsSpuAdapter(Context context, ArrayList<GoodsClassifyRightSpuBean.ObjsBean> data) {
        super(context, data);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, GoodsClassifyRightSpuBean.ObjsBean bean) {
        if (holder instanceof GoodsSpuHolder) {
            // Rows whose holder is not a GoodsSpuHolder are skipped.
            GoodsSpuHolder spuHolder = (GoodsSpuHolder) holder;
            // Empty names and image URLs clear the view, so a recycled holder does not
            // keep the previous row's text or image.
            if(!TextUtils.isEmpty(bean.goodsSpuName)){
                spuHolder.name.setText(bean.goodsSpuName);
            } else {
                spuHolder.name.setText("");
            }
            if (!TextUtils.isEmpty(bean.spuImageUrl)) {
                // The cast means context must be an Activity; anything else throws here on the
                // first row with an image URL.
                ImageLoader.loadImageView((Activity) context, bean.spuImageUrl,((GoodsSpuHolder)holder).image);
            } else {
                // Glide.clear stops any image request still tied to this recycled view before the
                // drawable is emptied, so an older request cannot repaint the row.
                Glide.clear(spuHolder.image);
                spuHolder.image.setImageDrawable(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the grid's layout params apply
        // while RecyclerView itself attaches the view.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_caishi2right_gv, parent, false);
        return new GoodsSpuHolder(itemLayout);
    }

    /**
     * Holds the image and name views found once when the row is created.
     */
    class GoodsSpuHolder extends BaseRecyclerHolder {
        ImageView image;
        TextView name;

        public GoodsSpuHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_caishi2rightgvada_iv);
            name = (TextView) itemView.findViewById(R.id.tv_caishi2rightgvada_tv);
        }
    }

}
