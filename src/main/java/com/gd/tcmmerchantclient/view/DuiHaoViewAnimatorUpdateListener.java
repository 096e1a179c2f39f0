/*
 * Listens to one ValueAnimator and hands each animation frame to one DuiHaoView's
 * onProgressUpdate. The view receives the animator itself rather than an extracted value.
 */
package com.gd.tcmmerchantclient.view;

import android.animation.ValueAnimator;

final /* synthetic */ class DuiHaoViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DuiHaoView duiHaoView;

    private DuiHaoViewAnimatorUpdateListener(DuiHaoView duiHaoView) {
        this.duiHaoView = duiHaoView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DuiHaoView duiHaoView) {
        return new DuiHaoViewAnimatorUpdateListener(duiHaoView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.duiHaoView.onProgressUpdate(valueAnimator);
    }
}
