package com.gd.tcmmerchantclient.callback;

/**
 * The two buttons of a confirm dialog.
 */
public interface DialogClickListener {
    void clickOk();

    void clickCancel();
}
