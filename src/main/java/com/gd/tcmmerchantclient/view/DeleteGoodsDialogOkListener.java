/*
 * Sends OK-button clicks of one DeleteGoodsDialog to its onOkClick. That method dismisses the
 * dialog and notifies the callback, but only when a callback is set.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final /* synthetic */ class DeleteGoodsDialogOkListener implements View.OnClickListener {
    private final DeleteGoodsDialog deleteGoodsDialog;

    private DeleteGoodsDialogOkListener(DeleteGoodsDialog deleteGoodsDialog) {
        this.deleteGoodsDialog = deleteGoodsDialog;
    }

    public static View.OnClickListener create(DeleteGoodsDialog deleteGoodsDialog) {
        return new DeleteGoodsDialogOkListener(deleteGoodsDialog);
    }

    @Override
    public void onClick(View view) {
        this.deleteGoodsDialog.onOkClick(view);
    }
}
