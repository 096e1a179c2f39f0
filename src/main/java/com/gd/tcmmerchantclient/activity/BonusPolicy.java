/*
 * Shows a reward and penalty policy document, fetched from the server, in a WebView under a title.
 * initViews shows a progress dialog and starts the request. The dialog is dismissed when the
 * request completes or fails. A response that TextDateUtils.isSuccess accepts goes to showPolicy,
 * which renders the HTML content only when the title is not blank.
 */
package com.gd.tcmmerchantclient.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ServiceBonusBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;

import rx.Observer;

public class BonusPolicy extends BaseActivity {


    private WebView webView;
    private TextView titleView;
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_policy_new;

    }

    @Override
    protected void initEvents() {



    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.webview_title);
        initToolbar("奖惩政策");
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载……");
        pd.show();

        // The activity itself is passed as the context for the success check in onNext.
        loadPolicy(this);

    }
    private void loadPolicy(Context context) {
        Network.getObserve().doc_reward()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBonusBean>() {
                    @Override
                    public void onCompleted() {
                        // Dismissing in both terminal callbacks ensures the dialog does not stay
                        // up after a completed or failed request.
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        pd.dismiss();
                    }

                    @Override
                    public void onNext(ServiceBonusBean serviceBonusBean) {
                        // When the flag is not a success, nothing is rendered and the title and
                        // page keep their layout defaults.
                        if (TextDateUtils.isSuccess(context,serviceBonusBean.getOp_flag())){
                            showPolicy(serviceBonusBean);
                        }
                    }
                });
    }

    private void showPolicy(ServiceBonusBean serviceBonusBean) {
        if (serviceBonusBean!=null) {
           // A null or whitespace-only title skips rendering entirely, including the content.
           if (serviceBonusBean.getObj().getTitle()!=null && !"".equals(serviceBonusBean.getObj().getTitle().trim())){
                titleView.setText(serviceBonusBean.getObj().getTitle());
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                webView.setWebChromeClient(new WebChromeClient());
                // The HTML string is loaded directly with a null base URL and UTF-8; the chrome
                // client is set before the load.
                webView.loadDataWithBaseURL(null, serviceBonusBean.getObj().getContent(), "text/html", "UTF-8", null);
            }


        }
    }
}
