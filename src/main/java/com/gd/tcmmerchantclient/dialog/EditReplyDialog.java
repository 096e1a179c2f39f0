/*
 * Collects a text reply, posts it with the two ids to the reply call on Network, and reports the
 * outcome through ReplyListener. A click on OK trims the input and, if anything is left, starts
 * submitReply and closes this dialog at once. The request keeps running after that, and its
 * progress dialog and toasts use the stored context rather than this dialog. The RxJava chain does
 * the call on the io scheduler and delivers onNext or onError on the main thread; both close the
 * progress dialog and call the listener.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class EditReplyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText editText;
    private Button okButton, cancelButton;
    /**
     * Sent unchanged as of_id and evaluate_id in every reply this dialog submits.
     */
    private String ofId, evaluateId;
    /**
     * Reset to false before each request, so afterReply gets true only when that response's
     * op_flag passes TextDateUtils.isSuccess.
     */
    private boolean replySuccess = false;
    private ReplyListener listener;
    public EditReplyDialog(Context context, String ofId,String evaluateId,ReplyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.ofId = ofId;
        this.evaluateId = evaluateId;
    }
    private void bindViews() {
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        okButton = (Button) findViewById(R.id.ok_btn);
        editText = (EditText) findViewById(R.id.edit_msg);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    /**
     * The three fields go into a map that Gson serialises into one JSON string for reply(); plMsg
     * is final so the callbacks can hand the text back to the listener.
     */
    private void submitReply(String ofId,String plId,final String plMsg){
        Map<String, String> reply= new HashMap<>();
        reply.put("of_id",ofId);
        reply.put("evaluate_id",plId);
        reply.put("replyInfo",plMsg);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在保存……");
        progressDialog.show();
        replySuccess = false;
        Network.getObserve().reply(new Gson().toJson(reply))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the progress dialog closes, a message is shown and the listener gets false.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(context,"回复失败",Toast.LENGTH_SHORT).show();
                        listener.afterReply(false,plMsg);
                    }
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A response that fails the check gets no success toast here, and the
                        // listener receives false.
                        if (TextDateUtils.isSuccess(context, baseBean.getOp_flag())){
                            replySuccess = true;
                            Toast.makeText(context,"回复成功",Toast.LENGTH_SHORT).show();
                        }
                        listener.afterReply(replySuccess,plMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok_btn:
                String msg = editText.getText().toString().trim();
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // is rejected with a toast, and the dialog stays open.
                if (msg != null && !"".equals(msg)){
                    submitReply(ofId,evaluateId,msg);
                    dismiss();
                }else {
                    Toast.makeText(context,"请输入回复内容",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edittext_dialog);
        bindViews();
    }
    public interface ReplyListener{
        void afterReply(boolean success,String replyInfo);
    }
    /**
     * Replaces the listener from the constructor; the callbacks read this field when the response
     * arrives, so a change made before then is the one that gets called.
     */
    public void setAfterListener(ReplyListener listener) {
        this.listener = listener;
    }
}
