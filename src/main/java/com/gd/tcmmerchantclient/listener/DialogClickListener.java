package com.gd.tcmmerchantclient.listener;

/**
 * The same two-button callback under the name HomeActivity imports; the dialogs take the parent
 * type.
 */
public interface DialogClickListener extends com.gd.tcmmerchantclient.callback.DialogClickListener {
}
