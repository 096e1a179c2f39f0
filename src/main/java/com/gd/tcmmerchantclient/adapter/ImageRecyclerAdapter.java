/*
 * RecyclerView adapter that shows each URL in the list as a full-width ImageView with a fixed
 * 750:535 aspect ratio, scaled to 90% of the screen width.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.ArrayList;

/**
 * <p>
 * 用于显示限定宽高比图片的recyclerView的adapter
 * 这里使用的都是同样比例的图片
 */

public class ImageRecyclerAdapter extends BaseRecyclerAdapter<String> {
    public ImageRecyclerAdapter( Context context, ArrayList<String> datas ) {
        super( context, datas );
    }

    @Override
    public void onBind( RecyclerView.ViewHolder viewHolder, int RealPosition, String data ) {
        ImageView imageView = (ImageView) viewHolder.itemView;
        // The stored context is cast to Activity, so the adapter must be built with an Activity
        // context.
        ImageLoader.loadImageView( (Activity) context, data, imageView );
    }

    @Override
    public RecyclerView.ViewHolder onCreate( ViewGroup parent, int viewType ) {
        ImageView imageView = new ImageView( context );
        // Example: with a 1080 px screen width, the width is 972; 972 / 750 = 1.296, and 1.296 ×
        // 535 ≈ 693.4, which is cast to a height of 693 px.
        double windowWidth = MyApplication.getSingleInstance().screenWidth * 0.9;
        double realHeight = (float) windowWidth / 750f;
        realHeight = (float) (535f * realHeight);
        ViewGroup.LayoutParams ll = new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, // 宽
            (int) realHeight ); // 高
        imageView.setLayoutParams( ll );
        return new ImageViewHolder( imageView );
    }

    class ImageViewHolder extends BaseRecyclerAdapter.BaseRecyclerHolder {

        public ImageViewHolder( View itemView ) {
            super( itemView );
        }
    }
}
