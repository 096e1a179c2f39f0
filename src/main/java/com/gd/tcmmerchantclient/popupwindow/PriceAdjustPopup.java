/*
 * Offers two price-adjustment choices in a small fixed-size popup and reports the pick as a code
 * string. The caller registers a PriceAdjustListener and calls show with the FrameLayout that
 * hosts the mask view and with the anchor. show adds the mask with a fade-in and the dismiss
 * listener removes it, so show must run before any dismissal. Either choice calls the listener, if
 * one is set, and then closes the popup.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.ViewUtils;

public class PriceAdjustPopup extends PopupWindow {

    private Context context;
    private int popupWidth;
    private int popupHeight;
    private int[] anchorLocation;
    private TextView allText;
    private TextView onlyText;
    private PriceAdjustListener listener;
    private View maskView;
    private FrameLayout parentLayout;

    public PriceAdjustPopup(Context c, View mask) {
        anchorLocation = new int[2];
        context = c;
        maskView = mask;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popuwindow_price_adjustment, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();

        allText = (TextView) contentView.findViewById(R.id.tv_all);
        onlyText = (TextView) contentView.findViewById(R.id.tv_only);

        bindListeners();

        // The window is fixed at 140dp by 80dp whatever the size of the inflated content.
        setWidth(ViewUtils.dip2px(140.0f));
        setHeight(ViewUtils.dip2px(80.0f));
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        update();
        setContentView(contentView);
    }

    private void bindListeners() {
        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllClick(v);
            }
        });

        onlyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOnlyClick(v);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAnimated();
            }
        });
    }

    /**
     * The all choice reports an empty string and the only choice reports "1"; the popup closes
     * even when no listener is set.
     */
    void onAllClick(View view) {
        if (listener != null) {
            listener.itemClick("");
        }
        dismiss();
    }

    void onOnlyClick(View view) {
        if (listener != null) {
            listener.itemClick("1");
        }
        dismiss();
    }

    public interface PriceAdjustListener {
        void itemClick(String confirm);
    }

    public void setOnItemClickListener(PriceAdjustListener listener) {
        this.listener = listener;
    }

    public void show(FrameLayout parentLayout, View contentView) {
        this.parentLayout = parentLayout;

        // Sits 90dp left of the anchor's left edge and one extra anchor height below the usual
        // drop-down spot, so with a 48px anchor the popup's top lands 96px below the anchor's top.
        showAsDropDown(contentView, -ViewUtils.dip2px(90.0f), contentView.getHeight());

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.addView(maskView);
    }

    /**
     * Fades the mask out over 600ms and detaches it from parentLayout so the next show can add the
     * same view again.
     */
    void dismissAnimated() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.removeView(maskView);
        dismiss();
    }

}
