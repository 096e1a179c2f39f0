/*
 * Connects ZXing's decoder to the overlay: each possible result point the decoder reports is added
 * to the ViewfinderView's pending set and drawn on its next frame.
 */
package com.gd.tcmmerchantclient.view;

/**
 * A ResultPointCallback implementation notifying the ViewfinderView.
 */
public final class ViewfinderPointListener implements com.google.zxing.ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ViewfinderPointListener(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(com.google.zxing.ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
