/*
 * Adapts a view click into a call to ExplainDialog.onOkClick with the clicked view. The
 * constructor is private, so create is the only way to get one.
 */
package com.gd.tcmmerchantclient.dialog;

import android.view.View;

/**
 * Forwards view clicks to the given ExplainDialog.
 */
final class ExplainDialogOkClickListener implements View.OnClickListener{

    private final ExplainDialog target;

    private ExplainDialogOkClickListener(ExplainDialog target){
        this.target = target;
    }

    public static View.OnClickListener create(ExplainDialog target){
        return new ExplainDialogOkClickListener(target);
    }

    @Override
    public void onClick(View v){
        target.onOkClick(v);
    }

}
