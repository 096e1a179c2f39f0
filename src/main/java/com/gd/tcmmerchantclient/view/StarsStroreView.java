/*
 * Compound view for one star-rated shop entry. initView inflates the layout into this view and
 * binds the logo, name and content views, and initData then fills them from a StarStoreInfo.
 * initData uses fields that are set only in initView, so it can work only after inflation.
 */
package com.gd.tcmmerchantclient.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.StarStoreInfo;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;

/**
 * Describe:星级名店CustomView
 */
public class StarsStroreView extends MyCustomView {
    private TextView nameView;
    private TextView contentView;
    private CircleImageView logoImage;

    public StarsStroreView(Context context) {
        super(context);
    }

    public StarsStroreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarsStroreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(StarStoreInfo info) {

        // The logo is loaded only for a non-blank photo; otherwise the logo view keeps whatever it
        // already shows.
        if (!TextDateUtils.isBlank(info.getPhoto())) {
            // The cast requires the view's context to be an Activity.
            ImageLoader.loadImageView((Activity) context, info.getPhoto(), logoImage);
        }
        nameView.setText(info.getStoreName());
        contentView.setText(info.getContent());
    }

    /**
     * No custom XML attributes are read.
     */
    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Attaching to this view (true) lets the following findViewById calls find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_stars_store, this, true);
        logoImage = (CircleImageView) findViewById(R.id.me_logo);
        nameView = (TextView) findViewById(R.id.tv_nameone);
        contentView = (TextView) findViewById(R.id.tv_contentone);
    }
}
