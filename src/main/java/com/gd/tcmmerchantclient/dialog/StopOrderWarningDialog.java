/*
 * Shows a warning with a time, a sentence built from an order count and a money amount, and a hint
 * that repeats the count, with cancel and OK buttons reported to a DialogClickListener.
 * newInstance stores the three strings as arguments, and onCreateView reads them back and fills
 * the views. bindClickListeners then wires the buttons, once the views exist.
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

public class StopOrderWarningDialog extends DialogFragment {

    private TextView timeView,hintView,contentView,cancelView,okView;
    private String time,num,money;
    DialogClickListener clickListener;

    /**
     * num and money are preformatted strings that are concatenated as they are; for example, num
     * "3" and money "45.5" give a sentence naming 3 orders and 45.5 yuan.
     */
    public static StopOrderWarningDialog newInstance(String time, String num, String money) {
        Bundle args = new Bundle();
        args.putString("time",time);
        args.putString("num",num);
        args.putString("money",money);
        StopOrderWarningDialog fragment = new StopOrderWarningDialog();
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
        Bundle args = getArguments();
        // With no arguments, all three fields stay null, and the concatenations below print "null"
        // in their place.
        if (args!=null){
            time = args.getString("time");
            num = args.getString("num");
            money = args.getString("money");
        }
        View view = inflater.inflate(R.layout.dialog_stop_order_warning,container,false);
        timeView = view.findViewById(R.id.tv_time);
        hintView = view.findViewById(R.id.tv_hint);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        okView = view.findViewById(R.id.tv_ok);
        timeView.setText(time);
        contentView.setText("的时间段内总计有"+num+"笔订单需要处理，预计损失收入"+money+"元。");
        hintView.setText("请务必处理好"+num+"笔订单，若因此产生用户投诉，则按《示例平台投诉分类标准》进行处理！");

        // This must run after the findViewById calls above, because it uses cancelView and okView.
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.clickCancel();

                }
                // The dialog closes whether or not a listener exists, after any callback.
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
    }

    public void setClickListener(DialogClickListener clickListener){
        this.clickListener = clickListener;
    }

}
