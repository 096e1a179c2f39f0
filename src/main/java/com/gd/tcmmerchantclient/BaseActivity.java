/*
 * Abstract base for screens that fixes the setup order in onCreate: layout, initViews, initEvents,
 * then fillData. It keeps one plain and one composite Rx subscription, both cancelled in onStop.
 * Two transformers bind an observable to the activity lifecycle, subscribe on the io scheduler and
 * deliver on the main thread; applySchedulers also shows the shared progress dialog while the
 * stream runs.
 */
package com.gd.tcmmerchantclient;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

import rx.Observable.Transformer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends RxAppCompatActivity {
    public MyApplication app;
    public HashMap<String, Boolean> mUrlMap = new HashMap<>();
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    /**
     * Cancelled in onStop by unsubscribe.
     */
    protected Subscription subscription;
    protected CompositeSubscription compositeSubscription;

    /**
     * Creates the composite on first use, so subclasses may add subscriptions before anything else
     * has touched it.
     */
    protected void addSubscription(Subscription sub) {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.add(sub);
        } else {
            this.compositeSubscription = new CompositeSubscription();
            this.compositeSubscription.add(sub);
        }
    }

    /**
     * The url argument becomes the progress dialog's message. The later subscribeOn(mainThread)
     * makes the doOnSubscribe action, and so the dialog, run on the main thread, while the
     * upstream work still subscribes on io. doAfterTerminate hides the dialog only after
     * onCompleted or onError.
     */
    public <T> Transformer<T, T> applySchedulers(final String url) {
        return observable ->
                observable.compose(BaseActivity.this.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            showProgressDialog(url);
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            hideProgressDialog();
                        });
    }

    /**
     * No-op hook, run last in onCreate after views and events are set up.
     */
    public void fillData() {
    }

    public abstract int getLayoutId();

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected abstract void initEvents();

    /**
     * Stores the toolbar only in a local variable, so the toolbar field stays unset and no
     * navigation icon or back handler is added. Both view ids must exist in the layout, or
     * findViewById returns null and setText throws.
     */
    public void initToolBarNoIco(String title) {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
        titleTv.setText(title);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Same title setup as initToolBarNoIco, but it keeps the toolbar in the field and adds a back
     * icon that calls onBackPressed.
     */
    public void initToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
        titleTv.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.delivery_fh);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the subclass hooks run, so initViews, initEvents and fillData can use
        // it.
        app = MyApplication.getSingleInstance();
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initEvents();
        fillData();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing before the window goes away.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests still in flight are dropped whenever the screen stops, not only when it is
        // destroyed.
        unsubscribe();
        unCPSubscribe();
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载，请稍候...");
    }

    public void showProgressDialog(String msg) {
        // One dialog is created lazily and reused; the back key can cancel it but a touch outside
        // cannot.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty message falls back to the default loading text.
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? "正在加载，请稍后..." : msg);
        progressDialog.show();
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same threading and lifecycle binding as applySchedulers, without the progress dialog.
     */
    public <T> Transformer<T, T> switchSchedulers() {
        return observable ->
                observable.compose(BaseActivity.this.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    protected void unCPSubscribe() {
        if (this.compositeSubscription != null) {
            // clear cancels the current members but leaves the composite usable, so subscriptions
            // added after a restart still work.
            this.compositeSubscription.clear();
        }
    }

    protected void unsubscribe() {
        // Skips the call when there is no subscription or it has already been cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
