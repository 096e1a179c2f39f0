/*
 * Base class for the app's fragments, built on RxFragment so subclasses can bind requests with
 * bindToLifecycle. onCreateView builds the view once through initView and then initEvent, and
 * reuses it afterwards. onActivityCreated calls initData once per instance, so subclasses can rely
 * on their views existing when initData runs. The class keeps the host activity, a lazily created
 * progress dialog, and transformers that move work to the io scheduler and results to the main
 * thread.
 */
package com.gd.tcmmerchantclient.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gd.tcmmerchantclient.MyApplication;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends RxFragment {

  public MyApplication app;
  public ProgressDialog progressDialog;
  public Activity activity;
  //标记数据是否已加载
  private Boolean dataLoaded = false;
  /**
   * Cached view returned by every onCreateView call after the first.
   */
  private View rootView;
  protected Subscription subscription;
  protected CompositeSubscription subscriptions;

  /**
   * 加载数据
   */
  public void fillData(){

  }

  /**
   * 初始化界面信息
   */
  public void initData() {

  }

  /**
   * 初始化视图
   */
  public abstract View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (!dataLoaded) {
      //数据加载
      initData();
      // Set after initData returns, so a later onActivityCreated on the same instance skips
      // loading.
      dataLoaded = true;
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a FragmentActivity; any other context makes this cast throw
    // ClassCastException.
    activity = (FragmentActivity)context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
    app = MyApplication.getSingleInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = initView(inflater, container, savedInstanceState);
      // Runs only for a new view, after initView, so listeners find the widgets and adapters
      // initView created.
      initEvent();
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unsubscribeRequest();
    clearSubscriptions();
    // The cached view is removed from its parent so it can be attached again when the view is
    // recreated.
    ViewGroup vg =  (ViewGroup)rootView.getParent();
    vg.removeView(rootView);
  }

  /**
   * 取消上一个未执行的请求
   */
  protected void unsubscribeRequest() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  /**
   * 清除所有订阅
   */
  protected void clearSubscriptions() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared on detach; callbacks that arrive later see null here.
    activity = null;
  }

  public void initEvent(){
    //子类实现
  }

  /**
   * 显示进度条,“正在加载...”
   */
  public void showProgressDialog() {
    showProgressDialog("正在加载，请稍候...");
  }

  /**
   * 显示进度条,默认“正在加载...”
   *
   * @param content 自定义进度提示语
   */
  public void showProgressDialog(String content) {
    if (progressDialog == null)
      progressDialog = new ProgressDialog(activity, 0);
    // Used when content is null or empty, e.g. showProgressDialog("") shows this default.
    String contentText = "正在加载，请稍后...";
    if (!TextUtils.isEmpty(content)) {
      contentText = content;
    }
    progressDialog.setMessage(contentText);
    progressDialog.show();
  }

  /**
   * 隐藏进度条
   */
  public void hideProgressDialog() {
    // Skipped once the fragment is no longer added.
    if (progressDialog != null && isAdded()) {
      progressDialog.dismiss();
    }
  }

  public <T> Observable.Transformer<T, T> applySchedulers(final String hint) {
    return observable -> applyProgressSchedulers(hint, observable);
  }

  void showProgress(String hint) {
    showProgressDialog(hint);
  }

  Observable applyIoSchedulers(Observable observable) {
    return observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  Observable applyProgressSchedulers(String hint,
      Observable observable) {
    // doOnSubscribe runs on the scheduler of the nearest subscribeOn below it, here the main
    // thread, so the dialog is shown on the UI thread. The request still runs on io, because the
    // subscribeOn closest to the source takes effect there. doAfterTerminate hides the dialog
    // after both success and error.
    return observable.compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> showProgress(hint))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(() -> hideProgressDialog());
  }

  public <T> Observable.Transformer<T, T> switchSchedulers() {
    return  observable -> applyIoSchedulers(observable);
  }
}
