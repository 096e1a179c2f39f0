/*
 * Lets the user change the account password. A tap on tv_ok reads the old, new and confirm fields
 * and checks that all are filled, that new and confirm match, and that the new one is 6 to 18
 * long. It then builds a JSON body and sends it through Network.getObserveHttps while a progress
 * dialog is up. Every response closes the dialog: success closes the screen, and failures show a
 * toast.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class UpPassword extends BaseActivity{

    private TextView tv_ok;
    private EditText edit_old_password;
    private EditText edit_ok_password;
    private EditText edit_new_password;
    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        edit_old_password = (EditText) findViewById(R.id.edit_old_password);
        edit_new_password = (EditText) findViewById(R.id.edit_new_password);
        edit_ok_password = (EditText) findViewById(R.id.edit_ok_password);
        initToolbar("修改密码");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields are trimmed, so leading or trailing spaces never count toward
                // length or matching.
                String newpassword=edit_new_password.getText().toString().trim();
                String oktpassword=edit_ok_password.getText().toString().trim();
                String oldtpassword=edit_old_password.getText().toString().trim();
                // The checks run in order: blanks first, then the match, then the length. Only the
                // first failing check shows its toast.
                if(!TextDateUtils.isBlank(oldtpassword)&&!TextDateUtils.isBlank(newpassword)&&!TextDateUtils
                        .isBlank(oktpassword)){
                    if(newpassword.equals(oktpassword)){
                        // The bounds are inclusive as TextDateUtils.length counts: a length of 6
                        // or 18 passes, and 5 or 19 fails. Only the length is checked here, not
                        // which characters are used.
                        if(TextDateUtils.length(newpassword)<=18&&TextDateUtils.length(newpassword)>=6){
                            String s = buildPasswordJson(oldtpassword, newpassword);
                            getpass(s);
                        }else{
                            ViewUtils.showToast("请输入6到18位数字和字母");
                        }

                    }else{
                       ViewUtils.showToast("二次密码不一致,请重新输入");
                        // A mismatch clears both new-password fields but keeps the old password.
                        edit_new_password.setText("");
                        edit_ok_password.setText("");
                    }
                }else{
                    ViewUtils.showToast("请填写完整信息");
                }


            }

        });


    }
    /**
     * Builds the request body with the keys old_password and new_password. If put throws, the
     * stack trace is printed and whatever was added so far is returned.
     */
    @NonNull
    private String buildPasswordJson(String oldPasswd, String newpasswd) {
        JSONObject obj=new JSONObject();
        try {
            obj.put("old_password",oldPasswd);
            obj.put("new_password",newpasswd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
    private void getpass(String s){
        // The dialog is final so that the observer callbacks can dismiss it. Each tap that passes
        // the checks opens its own dialog and its own request.
        final ProgressDialog pd=new ProgressDialog(this);
        pd.setMessage("正在加载……");
        pd.show();
        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // the dialog and toasts are touched.
        Network.getObserveHttps().account_password(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both error and next, and onCompleted does
                        // nothing.
                        pd.dismiss();
                        ViewUtils.showToast("密码修改失败,请重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        pd.dismiss();
                        // Success shows a toast and closes the screen. Otherwise the server's info
                        // is shown only when non-blank, so an empty info shows no message.
                        if("success".equals(baseBean.getOp_flag())){
                            ViewUtils.showToast("密码修改成功");
                            finish();
                        }else if (!TextDateUtils.isBlank(baseBean.getInfo())){
                            ViewUtils.showToast(baseBean.getInfo());
                        }
                    }
                });
    }

}
