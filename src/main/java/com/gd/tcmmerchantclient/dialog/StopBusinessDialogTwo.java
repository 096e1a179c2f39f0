/*
 * A support-library DialogFragment that shows a time string with cancel and OK buttons, reporting
 * each tap to a DialogClickListener before closing. The time travels through the fragment
 * arguments set in newInstance, so it comes back when the fragment is recreated. The listener is a
 * plain field and must be set again through setClickListener after recreation.
 */
package com.gd.tcmmerchantclient.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.callback.DialogClickListener;

public class StopBusinessDialogTwo extends DialogFragment {

    private TextView timeView,cancelView,okView;
    private String time;
    DialogClickListener clickListener;

    /**
     * Use this instead of the constructor, so the time is stored in the arguments bundle under the
     * key that onCreateView reads back.
     */
    public static StopBusinessDialogTwo newInstance(String time) {
        Bundle args = new Bundle();
        args.putString("time",time);
        StopBusinessDialogTwo fragment = new StopBusinessDialogTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Without arguments, time stays null and the time view shows empty text.
        if (getArguments()!=null){
            time =getArguments().getString("time");
        }
        View view = inflater.inflate(R.layout.dialog_stopbusiness_two,container,false);
        timeView = view.findViewById(R.id.tv_time);
        timeView.setText(time);
        cancelView = view.findViewById(R.id.tv_cancel);
        okView = view.findViewById(R.id.tv_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.clickCancel();

                }
                // Dismissal runs after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.clickOk();
                }
                dismiss();
            }
        });
        return view;
    }

    public void setClickListener(DialogClickListener clickListener){
        this.clickListener = clickListener;
    }
}
