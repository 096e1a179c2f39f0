/*
 * Binds an ApplySkuView and a FlowLayout into an ExplainDialog callback. When OK is pressed, the
 * entered text goes to addUnit together with that layout, so each dialog adds its unit to the
 * layout it was opened for.
 */
package com.gd.tcmmerchantclient.view;

import com.gd.tcmmerchantclient.dialog.ExplainDialog;
import com.zhy.view.flowlayout.FlowLayout;

final /* synthetic */ class ApplySkuUnitOkForwarder implements ExplainDialog.ExplainCallback {
    private final ApplySkuView applySkuView;
    private final FlowLayout flowLayout;

    private ApplySkuUnitOkForwarder(ApplySkuView applySkuView, FlowLayout flowLayout) {
        this.applySkuView = applySkuView;
        this.flowLayout = flowLayout;
    }

    public static ExplainDialog.ExplainCallback create(ApplySkuView applySkuView, FlowLayout flowLayout) {
        return new ApplySkuUnitOkForwarder(applySkuView, flowLayout);
    }

    @Override
    public void clickOk(String text) {
        this.applySkuView.addUnit(this.flowLayout, text);
    }
}
