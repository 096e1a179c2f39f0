/*
 * Wraps Glide requests for the app's pictures. Every loader shows the same drawable while loading
 * and after a failed load. All but loadBitmapListener catch and print any exception thrown while
 * the request is built. The loaders differ in disk caching, in sizing and in where the bitmap
 * goes: an ImageView, a view resized to a width, or a caller's SimpleTarget.
 */
package com.gd.tcmmerchantclient.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.gd.tcmmerchantclient.R;

public class ImageLoader {
    /**
     * SOURCE keeps the downloaded data on disk, so later loads of the same url at other sizes skip
     * the network.
     */
    public static void loadImageView(Activity activity, String url,
                                     ImageView imageView) {
        try {
            Glide.with(activity).load(url).asBitmap()
                    .error(R.drawable.sctp)                             // 设置错误图片
                    .placeholder(R.drawable.sctp)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载自适应图片
    public static void LoadGlide(Activity activity, String url, final ImageView imageView, final int maxWidth) {
        try {
            // Asks for the bitmap at its original size, so the view can be sized from the picture
            // instead of the picture from the view.
            Glide.with(activity).load(url).asBitmap()
                    .error(R.drawable.sctp)
                    .placeholder(R.drawable.sctp)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)  // 设置图片的缓存
                    .centerCrop().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Scales the height by maxWidth over the bitmap width to keep the aspect
                    // ratio. For example, maxWidth 1080 and a 540 × 300 bitmap give radio 2.0 and
                    // a height of 600. The int cast drops any fraction.
                    float radio = (float) maxWidth / (float) width;
                    float w = height * radio;
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    para.height = (int) w;
                    // -1 is MATCH_PARENT. The view's layout params must already exist, as they do
                    // once the view sits in a parent.
                    para.width = -1;
                    imageView.setLayoutParams(para);
                    imageView.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadLocationImage(Activity activity, String url,
                                         ImageView imageView) {
        try {
            // NONE means no disk cache, so each call reads the url again.
            Glide.with(activity).load(url).asBitmap()
                    .error(R.drawable.sctp)                             // 设置错误图片
                    .placeholder(R.drawable.sctp)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPicSizeImage(Activity activity, ImageView imageView,
                                        String url, int width, int height) {
        try {
            // Here the view comes before the url. override makes Glide decode at width by height
            // pixels instead of at the view's size.
            Glide.with(activity).load(url)
                    .override(width, height)                        // 设置图片的大小
                    .error(R.drawable.sctp)                             // 设置错误图片
                    .placeholder(R.drawable.sctp)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片监听
     */
    public static void loadBitmapListener(Activity activity, String imageview, SimpleTarget<Bitmap> bitmap) {
        // This request has no try/catch, so errors while building it reach the caller. The
        // imageview parameter is the url, and the given target receives the center-cropped bitmap.
        Glide.with(activity).load(imageview).asBitmap()
                .centerCrop()
                .error(R.drawable.sctp)                             // 设置错误图片
                .placeholder(R.drawable.sctp)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(bitmap);
    }
}
