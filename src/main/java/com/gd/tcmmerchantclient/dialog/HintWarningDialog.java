/*
 * A framework DialogFragment, not the support-library one, that inflates a warning layout without
 * a window title and keeps its title and content views. It sets no text itself, so what shows
 * comes from the layout.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class HintWarningDialog extends DialogFragment {

    private TextView titleView,contentView;

    public static HintWarningDialog newInstance() {
        return new HintWarningDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is installed, and the
        // fragment installs the returned view only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_hint_warning, container, false);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        return view;
    }

}
