/*
 * Adapts a PriceAdjustPopup to PopupWindow.OnDismissListener. Each dismiss callback is passed on
 * to that popup's dismissAnimated method, and instances are made only through the static of
 * factory.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.widget.PopupWindow;

final class PopupDismissWrapper implements PopupWindow.OnDismissListener {

    private final PriceAdjustPopup owner;

    private PopupDismissWrapper(PriceAdjustPopup owner) {
        this.owner = owner;
    }

    public static PopupWindow.OnDismissListener of(PriceAdjustPopup owner) {
        return new PopupDismissWrapper(owner);
    }

    @Override
    public void onDismiss() {
        owner.dismissAnimated();
    }
}
