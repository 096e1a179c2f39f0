/*
 * A non-cancelable popup for entering a code sent to a phone number, with a countdown on the send
 * button. The countdown starts in the constructor and re-enables sending when it ends. Commit
 * passes the typed code to a CommitListener without closing. Send closes the dialog and hands
 * control to a SendListener. dismiss also stops the timer.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.view.SWTextView;

public class VerifyCodeDialog extends Dialog {


    private SWTextView tipView;
    private EditText codeEdit;
    private RadioButton sendButton;
    private Button commitButton;
    private ImageView cancelView;

    private String phone;
    private CommitListener commitListener;
    private SendListener sendListener;
    private CountDownTimer countDownTimer;


    public VerifyCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * seconds must be a decimal integer string, or Integer.parseInt throws NumberFormatException
     * here.
     */
    public VerifyCodeDialog(Context context, String phone,String seconds) {
        super(context);
        this.phone = phone;
        startCountDown(Integer.parseInt(seconds));

    }

    /**
     * Any running timer is cancelled first, so only one timer counts down. The total is seconds
     * times 1000 ms, with one tick per second; for 60, onFinish runs after 60000 ms.
     */
    private void startCountDown(int seconds) {
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(1000*seconds,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2500 ms left shows as 2s.
                long time = millisUntilFinished/1000;
                sendButton.setText(time+"s");
                sendButton.setTextColor(0XFF333333);
                sendButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                sendButton.setText("重新获取");
                sendButton.setTextColor(0XFF0193E8);
                // When the countdown ends, the button is enabled and checked again, so a new code
                // can be requested.
                sendButton.setChecked(true);
                sendButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public void clearText(){
        codeEdit.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here keeps the timer from updating the button of a closed dialog.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        // The back key does not close it, so the close icon is the way out.
        this.setCancelable(false);
        setContentView(R.layout.dialog_stopbusiness);
        tipView = findViewById(R.id.tv_text);
        codeEdit = findViewById(R.id.et_yzm);
        sendButton = findViewById(R.id.rb_fsyzm);
        commitButton = findViewById(R.id.btn_commit);
        cancelView = findViewById(R.id.iv_cancel);
        tipView.setText("已发送验证码至"+phone+"（店铺联系电话）");
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitListener!=null){
                    // The dialog stays open after commit, so the caller decides when to call
                    // clearText or dismiss.
                    commitListener.onCommit(codeEdit.getText().toString());
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener!=null){
                    // Dismissal, which also cancels the timer, happens before onSend; without a
                    // listener the tap does nothing.
                    dismiss();
                    sendListener.onSend();
                }
            }
        });
    }

    public interface CommitListener{

        void onCommit(String code);
    }

    public void setOnCommitListener(CommitListener commitListener){
        this.commitListener = commitListener;
    }

    public interface SendListener{

        void onSend();
    }

    public void setOnSendListener(SendListener sendListener){
        this.sendListener = sendListener;
    }

}
