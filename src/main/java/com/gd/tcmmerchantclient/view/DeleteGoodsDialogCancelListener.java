/*
 * Sends cancel-button clicks of one DeleteGoodsDialog to its onCancelClick. That method dismisses
 * the dialog and notifies the callback, but only when a callback is set.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final /* synthetic */ class DeleteGoodsDialogCancelListener implements View.OnClickListener {
    private final DeleteGoodsDialog deleteGoodsDialog;

    private DeleteGoodsDialogCancelListener(DeleteGoodsDialog deleteGoodsDialog) {
        this.deleteGoodsDialog = deleteGoodsDialog;
    }

    public static View.OnClickListener create(DeleteGoodsDialog deleteGoodsDialog) {
        return new DeleteGoodsDialogCancelListener(deleteGoodsDialog);
    }

    @Override
    public void onClick(View view) {
        this.deleteGoodsDialog.onCancelClick(view);
    }
}
