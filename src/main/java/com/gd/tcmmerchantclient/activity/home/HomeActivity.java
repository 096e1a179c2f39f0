/*
 * Runs the merchant home screen. It shows the store's status, today's order counts, yesterday's
 * ranking, the monthly check panel, an unread-message badge and a scrolling notice ticker, and it
 * sends taps to the other screens. initViews looks up the widgets, initEvents wires the clicks and
 * starts the ranking bar animation, fillData loads the ranking and the notices, and onResume
 * reloads the store account, unread count and reward policy each time the screen comes back. The
 * loads that set schedulers here make the call on the io scheduler and apply the result on the
 * main thread. Fields such as storeName, storeStatusName, monthCheckData and notices carry those
 * results to later taps or later steps.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.BonusPolicy;
import com.gd.tcmmerchantclient.activity.ReserveOrder;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodManageActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.GoodsClassifyActivity;
import com.gd.tcmmerchantclient.activity.me.DailyReconciliationActivity;
import com.gd.tcmmerchantclient.activity.me.MarketingActivity;
import com.gd.tcmmerchantclient.activity.me.QRcodeActivity;
import com.gd.tcmmerchantclient.activity.other.MessageActivity;
import com.gd.tcmmerchantclient.dialog.GoOpenDialog;
import com.gd.tcmmerchantclient.dialog.NoticeDialog;
import com.gd.tcmmerchantclient.entity.CustomerServiceTime;
import com.gd.tcmmerchantclient.entity.HomeBean;
import com.gd.tcmmerchantclient.entity.MessageRed;
import com.gd.tcmmerchantclient.entity.MonthCheckBean;
import com.gd.tcmmerchantclient.entity.NoticeBean;
import com.gd.tcmmerchantclient.entity.NoticeInfoBean;
import com.gd.tcmmerchantclient.entity.StoreRewardBean;
import com.gd.tcmmerchantclient.entity.YestodayLevel;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.listener.DialogClickListener;
import com.gd.tcmmerchantclient.util.AnalyticsTracker;
import com.gd.tcmmerchantclient.util.LogUtil;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.MonthCheckView;
import com.gd.tcmmerchantclient.view.ScrollTextView;
import com.gd.tcmmerchantclient.view.SpringProgressView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements XNSDKListener so it can be registered with the Ntalker chat SDK in initEvents; the
 * customer-service icon opens that chat through checkServiceWorkTime.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, XNSDKListener {
    private TextView titleText, marketingText, catTaskText, foodManagerText, storeNameText, statusText, messageBadge,
            confirmText, confirmCountText, sendText, sendCountText, getText, getCountText, prepareText,
            prepareCountText, oldOrderText, walletText, awardText, rankingText, getMoneyText, addSkuText,
            expandButton;
    private ImageView messageIcon, kefuIcon;
    private LinearLayout noticeLayout, powerLayout, checkLayout, monthCheckContainer;
    private ScrollTextView noticeText;

    /**
     * storeName starts as an empty string and is replaced on each successful account load;
     * startCustomerService sends it as the chat trail title. storeStatusName stays null until
     * bindStoreAccount runs, and the status tap reads it.
     */
    private String storeName = "", storeStatusName;
    /**
     * Set only by a successful showMonthCheck and passed on to MonthCheckActivity, so a tap on the
     * check layout before that call returns sends null.
     */
    private MonthCheckBean.ObjBean monthCheckData;
    private SpringProgressView rankingProgress;
    /**
     * Starts true and is cleared after the first successful account load, so the go-open dialog
     * can appear at most once per activity instance even though onResume reloads the account each
     * time.
     */
    private boolean shouldShowDialog = true;
    /**
     * Titles for the notice ticker. Titles are only ever appended here, never cleared.
     */
    private ArrayList<String> noticeTitles = new ArrayList<>();
    /**
     * The full notice list from the last getNotice response, stored inside the first flatMap in
     * loadNotices so that collectNoticeTitles can walk it after the dialog chain ends.
     */
    private ArrayList<NoticeBean.ObjsBean> notices;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void fillData() {
        // The base call comes first, then the two one-time loads; the ranking and notices are not
        // refreshed in onResume.
        super.fillData();
        loadYesterdayLevel();
        loadNotices();
    }

    @Override
    protected void initEvents() {
        // Every view used here is looked up in initViews, which must have run first or these calls
        // would hit null fields.
        prepareText.setOnClickListener(this);
        getText.setOnClickListener(this);
        sendText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        walletText.setOnClickListener(this);
        oldOrderText.setOnClickListener(this);
        awardText.setOnClickListener(this);
        getMoneyText.setOnClickListener(this);
        foodManagerText.setOnClickListener(this);
        marketingText.setOnClickListener(this);
        catTaskText.setOnClickListener(this);
        addSkuText.setOnClickListener(this);

        Ntalker.getInstance().setSDKListener(this);
        messageIcon.setOnClickListener(this);
        statusText.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        powerLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        kefuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkServiceWorkTime();
            }
        });
        // The animation counts from 0 up to 300 over 1.5 seconds after a 1 second delay, and 300
        // matches the max count set on the progress view in initViews, so the bar ends full.
        // Example: halfway through, the update listener passes about 150 to setCurrentCount (after
        // interpolation).
        ValueAnimator animator = ValueAnimator.ofInt(300);
        animator.addUpdateListener(this::updateRankingProgress);
        animator.setDuration(1500);
        animator.setStartDelay(1000);
        animator.start();
    }

    void updateRankingProgress(ValueAnimator animation) {
        // getAnimatedValue returns an Integer for an int animator, so the cast is safe for this
        // animator only.
        int value = (int) animation.getAnimatedValue();
        rankingProgress.setCurrentCount(value);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.include_communal_tob_bar_title1);
        titleText.setText("果蔬通");
        messageIcon = (ImageView) findViewById(R.id.include_communal_tob_bar_right1);
        messageBadge = (TextView) findViewById(R.id.include_communal_tob_bar_circle);
        kefuIcon = (ImageView) findViewById(R.id.image_kefu);
        messageIcon.setVisibility(View.VISIBLE);
        messageIcon.setBackgroundResource(R.drawable.home_news);

        storeNameText = (TextView) findViewById(R.id.seller_store_name);
        statusText = (TextView) findViewById(R.id.seller_staute);

        prepareText = (TextView) findViewById(R.id.tv_prepare);

        prepareCountText = (TextView) findViewById(R.id.tv_prepare_number);
        getText = (TextView) findViewById(R.id.tv_get);
        getCountText = (TextView) findViewById(R.id.tv_get_number);

        sendText = (TextView) findViewById(R.id.tv_send);
        sendCountText = (TextView) findViewById(R.id.tv_send_number);
        confirmText = (TextView) findViewById(R.id.tv_true);
        confirmCountText = (TextView) findViewById(R.id.tv_true_number);

        walletText = (TextView) findViewById(R.id.tv_my_wallet);
        oldOrderText = (TextView) findViewById(R.id.tv_old_order);
        foodManagerText = (TextView) findViewById(R.id.tv_food_manager);
        awardText = (TextView) findViewById(R.id.tv_award);
        addSkuText = (TextView) findViewById(R.id.tv_add_sku);
        getMoneyText = (TextView) findViewById(R.id.tv_get_money);
        marketingText = (TextView) findViewById(R.id.tv_market_activity);
        catTaskText = (TextView) findViewById(R.id.tv_cat_task);

        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        noticeText = (ScrollTextView) findViewById(R.id.tv_notice);
        rankingText = (TextView) findViewById(R.id.tv_ranking);

        powerLayout = (LinearLayout) findViewById(R.id.ll_go_power);
        expandButton = (TextView) findViewById(R.id.tv_zhankai);
        checkLayout = (LinearLayout) findViewById(R.id.ll_gocheck);
        monthCheckContainer = (LinearLayout) findViewById(R.id.ll_shit);
        rankingProgress = (SpringProgressView) findViewById(R.id.psv_ranking);
        // Must match the end value of the animator built in initEvents, or the bar would stop
        // short of full or run past its maximum.
        rankingProgress.setMaxCount(300);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Several widgets share this listener, so the view id decides the target screen.
        switch (v.getId()) {
            case R.id.include_communal_tob_bar_right1:
                intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_prepare:
                // The four order buttons all restart MTabActivity in a fresh task, because
                // CLEAR_TASK together with NEW_TASK removes this activity and the rest of the
                // task. They differ only in the mode extra (prepareOrder, shipLabel,
                // unFinishOrder, toSure) that MTabActivity receives.
                Intent tabIntent1 = new Intent(this, MTabActivity.class);
                tabIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                tabIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent1.putExtra("mode", "prepareOrder");
                tabIntent1.putExtra("changetab", "changetab");
                startActivity(tabIntent1);
                break;
            case R.id.tv_get:
                Intent tabIntent2 = new Intent(this, MTabActivity.class);
                tabIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                tabIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent2.putExtra("mode", "shipLabel");
                tabIntent2.putExtra("changetab", "changetab");
                startActivity(tabIntent2);
                break;
            case R.id.tv_send:
                Intent tabIntent3 = new Intent(this, MTabActivity.class);
                tabIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                tabIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent3.putExtra("mode", "unFinishOrder");
                tabIntent3.putExtra("changetab", "changetab");
                startActivity(tabIntent3);
                break;
            case R.id.tv_true:
                Intent tabIntent4 = new Intent(this, MTabActivity.class);
                tabIntent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                tabIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabIntent4.putExtra("mode", "toSure");
                tabIntent4.putExtra("changetab", "changetab");
                startActivity(tabIntent4);
                break;
            case R.id.tv_my_wallet:
                intent = new Intent(this, DailyReconciliationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_old_order:
                intent = new Intent(this, ReserveOrder.class);
                startActivity(intent);
                break;
            case R.id.tv_cat_task:
                intent = new Intent(this, QRcodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_award:
                intent = new Intent(this, BonusPolicy.class);
                startActivity(intent);
                break;
            case R.id.tv_food_manager:
                intent = new Intent(this, FoodManageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_money:
                // The get-money and add-SKU buttons open the same GoodsClassifyActivity and are
                // told apart only by the from extra, "classify" or "find".
                intent = new Intent(this, GoodsClassifyActivity.class);
                intent.putExtra("from", "classify");
                startActivity(intent);
                break;
            case R.id.tv_add_sku:
                intent = new Intent(this, GoodsClassifyActivity.class);
                intent.putExtra("from", "find");
                startActivity(intent);
                break;
            case R.id.tv_market_activity:
                intent = new Intent(this, MarketingActivity.class);
                startActivity(intent);
                break;
            case R.id.seller_staute:
                // Nothing happens until bindStoreAccount has stored a status name. When the store
                // is in the 歇业中 state the tap opens the application record screen; any other
                // status opens StopBusiness.
                if (!TextDateUtils.isBlank(storeStatusName)) {
                    if ("歇业中".equals(storeStatusName)) {
                        intent = new Intent(this, ApplicationRecordActivity.class);
                    } else {
                        intent = new Intent(this, StopBusiness.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_notice:
                intent = new Intent(this, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_go_power:
                intent = new Intent(this, SellerHonestyActivity.class);
                startActivity(intent);
                // Logs an analytics event after the honesty screen starts, and does so only on
                // this route.
                AnalyticsTracker.onEvent("诚信体系");
                break;
            case R.id.ll_gocheck:
                intent = new Intent(this, MonthCheckActivity.class);
                // monthCheckData may still be null here if the month check has not loaded or the
                // reward policy skipped it.
                intent.putExtra("monthcheck", monthCheckData);
                startActivity(intent);
                break;
            case R.id.tv_zhankai:
                // Toggles the indicator rows, and the label and right-hand arrow drawable are
                // swapped to match the new state.
                if (monthCheckContainer.getVisibility() == View.VISIBLE) {
                    monthCheckContainer.setVisibility(View.GONE);
                    expandButton.setText("展开查看各项指标");
                    expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.development_zk), null);
                } else {
                    monthCheckContainer.setVisibility(View.VISIBLE);
                    expandButton.setText("点击关闭各项指标");
                    expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.development_zm), null);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three loads repeat on every resume, so the counts, badge and check panel refresh
        // whenever the user returns from another screen.
        loadStoreAccount();
        loadUnreadMessages();
        loadRewardPolicy();
    }

    private void loadRewardPolicy() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. Errors are
        // swallowed, so a failed call leaves the check layout as it was.
        Network.getObserve().getStoreRewardPolicy()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRewardPolicy, throwable -> {
                });
    }

    private void loadUnreadMessages() {
        // Only the op_flag and the count decide the badge: a non-success response hides it, a
        // count of 0 hides it, and any other count is shown as text. Example: a count of "3" shows
        // the badge with 3 in white. Errors are ignored and leave the badge unchanged.
        Network.getObserve().messagered().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageRed>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageRed messageRed) {
                        if ("success".equals(messageRed.getOp_flag())) {
                            if (Integer.parseInt(messageRed.getUnReadMessageCount()) != 0) {
                                messageBadge.setVisibility(View.VISIBLE);
                                messageBadge.setText(messageRed.getUnReadMessageCount());
                                messageBadge.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                messageBadge.setVisibility(View.GONE);
                            }
                        } else {
                            messageBadge.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void checkServiceWorkTime() {
        // A failed call shows a connection toast; a successful response goes to
        // startCustomerService, which decides whether the chat opens.
        Network.getObserve().inServiceWorkTime()
                .compose(applySchedulers(""))
                .subscribe(this::startCustomerService, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    private void loadYesterdayLevel() {
        Network.getObserve().yesterday_level().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YestodayLevel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(YestodayLevel yestodayLevel) {
                        // Nothing changes on a non-success flag or on an error. An empty or "0"
                        // rank is shown as a grey dash at 26 size instead of a number.
                        if ("success".equals(yestodayLevel.op_flag)) {
                            if (TextUtils.isEmpty(yestodayLevel.yesterday_rank) || "0".equals(yestodayLevel.yesterday_rank)) {
                                rankingText.setText("—");
                                rankingText.setTextSize(26);
                                rankingText.setTextColor(Color.parseColor("#999999"));
                            } else {
                                // This branch sets only the text and leaves the size and colour as
                                // they are in the layout or as an earlier dash branch set them.
                                rankingText.setText(yestodayLevel.yesterday_rank);
                            }
                        }
                    }
                });
    }

    private void loadMonthCheck() {
        HashMap<String, String> body = new HashMap<>();
        body.put("year", "");
        body.put("month", "");
        // Called only from handleRewardPolicy when the policy version is not "2"; errors are
        // swallowed and the check panel stays as it was.
        Network.getObserve().monthCheck(new Gson().toJson(body))
                .compose(switchSchedulers())
                .subscribe(this::showMonthCheck, throwable -> {
                });
    }

    // Shows the first pop-up notice that has not been shown or read yet, then collects the titles for the ticker
    private void loadNotices() {
        HashMap<String, String> data = new HashMap<>();
        data.put("233", "233");
        Network.getObserve().getNotice(new Gson().toJson(data))
                .flatMap(new Func1<NoticeBean, Observable<? extends NoticeBean.ObjsBean>>() {
                    @Override
                    public Observable<? extends NoticeBean.ObjsBean> call(NoticeBean noticeBean) {
                        // Storing the list here, before any filtering, is what lets
                        // collectNoticeTitles build the ticker from every notice even when none
                        // qualifies for the dialog.
                        notices = noticeBean.objs;
                        return Observable.from(noticeBean.objs);
                    }
                })
                .filter(this::isUnreadNotice)
                .takeFirst(objsBean -> objsBean.jumpStatus)
                .flatMap(new Func1<NoticeBean.ObjsBean, Observable<NoticeInfoBean>>() {
                    @Override
                    public Observable<NoticeInfoBean> call(NoticeBean.ObjsBean objsBean) {
                        HashMap<String, String> body = new HashMap<>();
                        body.put("id", objsBean.id);
                        return Network.getObserve().getNoticeInfo(new Gson().toJson(body));
                    }
                })
                .compose(switchSchedulers())
                .doAfterTerminate(this::collectNoticeTitles)
                .subscribe(this::showNoticeDialog, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * Returns at once when getNotice never delivered a list. Otherwise each notice whose
     * readStatus is false adds its title, and once that pass ends startNoticeScroll shows the
     * ticker.
     */
    final void collectNoticeTitles() {
        if (notices == null) {
            return;
        }
        Observable.from(notices).filter(objsBean -> !objsBean.readStatus)
                .doAfterTerminate(this::startNoticeScroll)
                .subscribe(this::addNoticeTitle, throwable -> LogUtil.e(throwable.getMessage()));
    }

    private void loadStoreAccount() {
        // Errors are ignored, so a failed load keeps the previous status, name and counts on
        // screen.
        Network.getObserve().store_account().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final HomeBean homeBean) {
                        bindStoreAccount(homeBean);
                    }
                });
    }

    void startNoticeScroll() {
        // The notice layout is made visible only when at least one title was collected; otherwise
        // it keeps its layout visibility.
        if (noticeTitles.size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setTexts(noticeTitles);
        }
    }

    void addNoticeTitle(NoticeBean.ObjsBean objsBean) {
        noticeTitles.add(objsBean.title);
    }

    Boolean isUnreadNotice(NoticeBean.ObjsBean objsBean) {
        // A notice counts as unread when the server has not marked it read and its id differs from
        // the one id saved for this store's telephone. Only the last shown notice is remembered,
        // so an older shown notice can qualify again once a newer one is saved.
        return !PrefsHelper.getNoticeId(PrefsHelper.getStoreTelephone(HomeActivity.this)).equals(objsBean.id) &&
                !objsBean.readStatus;
    }

    void showNoticeDialog(NoticeInfoBean noticeInfoBean) {
        if (TextDateUtils.isSuccessCode(noticeInfoBean.op_flag, noticeInfoBean.info)) {
            NoticeInfoBean.ObjBean objBean = noticeInfoBean.obj;
            // The id is saved before the dialog shows, so isUnreadNotice skips this notice on the
            // next load and the same pop-up is not shown twice in a row.
            PrefsHelper.setNoticeId(PrefsHelper.getStoreTelephone(this), objBean.id);
            NoticeDialog noticeDialog = new NoticeDialog(this, objBean.title, objBean.content);
            noticeDialog.show();
        }
    }

    void showMonthCheck(MonthCheckBean monthCheckBean) {
        // The data is stored whenever the response succeeds, even if the panel is then hidden.
        if (TextDateUtils.isSuccessCode(monthCheckBean.op_flag, monthCheckBean.info)) {
            monthCheckData = monthCheckBean.obj;
            // showflag is checked only while the check layout is not GONE. Once a false showflag
            // has hidden it, later calls skip this check, rebuild the rows and leave the layout
            // hidden; handleRewardPolicy can also hide it with policy version "2".
            if (checkLayout.getVisibility() != View.GONE) {
                if (monthCheckData.showflag) {
                    checkLayout.setVisibility(View.VISIBLE);
                } else {
                    checkLayout.setVisibility(View.GONE);
                    return;
                }
            }

            // The rows are cleared first, so repeated loads from onResume replace the list rather
            // than add to it.
            monthCheckContainer.removeAllViews();
            // With userflag set, the expand button is hidden and no rows are added. Otherwise six
            // rows are added, or seven when storeflag adds the market delivery row first. Example:
            // storeflag false gives the store delivery, goods rating, delivery rating, on-time,
            // price and trace rows.
            if (monthCheckData.userflag) {
                expandButton.setVisibility(View.GONE);
            } else {
                expandButton.setVisibility(View.VISIBLE);
                if (monthCheckData.storeflag) {
                    MonthCheckView item1 = new MonthCheckView(this);
                    // The two amount rows add a currency sign in front of the raw server value;
                    // the rate and score rows show the server value and its info text as they
                    // come.
                    item1.setData("• 预计市场配送交易额:", "¥" + monthCheckData.marketDeliveryTransactionAmount, "哦");
                    monthCheckContainer.addView(item1);
                }
                MonthCheckView item2 = new MonthCheckView(this);
                item2.setData("• 预计店铺配送交易额:", "¥" + monthCheckData.deliveryTransactionAmount, "哦");
                monthCheckContainer.addView(item2);
                MonthCheckView item3 = new MonthCheckView(this);
                item3.setData("• 商品好评率:", monthCheckData.goodsGoodEvalRate, monthCheckData.goodsGoodEvalRateInfo);
                monthCheckContainer.addView(item3);
                MonthCheckView item4 = new MonthCheckView(this);
                item4.setData("• 配送服务好评率:", monthCheckData.shipGoodEvalRate, monthCheckData.shipGoodEvalRateInfo);
                monthCheckContainer.addView(item4);
                MonthCheckView item5 = new MonthCheckView(this);
                item5.setData("• 配送及时率:", monthCheckData.deliveryOnTimeRate, monthCheckData.deliveryOnTimeRateInfo);
                monthCheckContainer.addView(item5);
                MonthCheckView item6 = new MonthCheckView(this);
                item6.setData("• 价格指标:", monthCheckData.priceScore, monthCheckData.priceScoreInfo);
                monthCheckContainer.addView(item6);
                MonthCheckView item7 = new MonthCheckView(this);
                item7.setData("• 追溯指标:", monthCheckData.traceScore, monthCheckData.traceScoreInfo);
                monthCheckContainer.addView(item7);
            }
        }
    }

    void handleRewardPolicy(StoreRewardBean storeRewardBean) {
        if (TextDateUtils.isSuccessCode(storeRewardBean.op_flag, storeRewardBean.info)) {
            // Policy version "2" hides the monthly check and skips its request; any other version,
            // on a successful response, fetches it again on every resume.
            if ("2".equals(storeRewardBean.policy.policyVersion)) {
                checkLayout.setVisibility(View.GONE);
            } else {
                loadMonthCheck();
            }
        }
    }

    protected void bindStoreAccount(HomeBean homeBean) {
        // Nothing on screen changes unless op_flag is "success".
        if ("success".equals(homeBean.getOp_flag())) {
            storeStatusName = homeBean.getToday_account_data().getStore_status_name();
            statusText.setText(homeBean.getToday_account_data().getStore_status_name());
            statusText.setVisibility(View.VISIBLE);
            // These static fields are written on every successful load. Other screens can read
            // today's status and summary from them.
            ServerConfig.storeStatusName = homeBean.getToday_account_data().getStore_status_name();
            storeNameText.setText(homeBean.getToday_account_data().getStore_name());
            storeName = homeBean.getToday_account_data().getStore_name();
            ServerConfig.todayOrderSummary = "今日订单: " + homeBean.getToday_account_data().getCnt_of_order() + "笔";
            ServerConfig.todayIncomeSummary = "今日入账: ¥" + homeBean.getToday_account_data().getSum_of_income();

            // Each of the four order badges is hidden only when its count is exactly "0" and
            // otherwise shows the raw server string. Example: a prepare count of "2" shows 2 on
            // the prepare badge, while a delivery count of "0" hides the send badge.
            if ("0".equals(homeBean.getToday_account_data().getCnt_of_order_prepare())) {
                prepareCountText.setVisibility(View.GONE);
            } else {
                prepareCountText.setVisibility(View.VISIBLE);
                prepareCountText.setText(homeBean.getToday_account_data().getCnt_of_order_prepare());
            }
            if ("0".equals(homeBean.getToday_account_data().getCnt_of_order_recieve())) {
                getCountText.setVisibility(View.GONE);
            } else {
                getCountText.setVisibility(View.VISIBLE);
                getCountText.setText(homeBean.getToday_account_data().getCnt_of_order_recieve());
            }
            if ("0".equals(homeBean.getToday_account_data().getCnt_of_order_delivery())) {
                sendCountText.setVisibility(View.GONE);
            } else {
                sendCountText.setVisibility(View.VISIBLE);
                sendCountText.setText(homeBean.getToday_account_data().getCnt_of_order_delivery());
            }
            if ("0".equals(homeBean.getToday_account_data().getCnt_of_order_unfinish())) {
                confirmCountText.setVisibility(View.GONE);
            } else {
                confirmCountText.setVisibility(View.VISIBLE);
                confirmCountText.setText(homeBean.getToday_account_data().getCnt_of_order_unfinish());
            }
            // In the 歇业中 state the status label gets the red background, and on the first
            // successful load the go-open dialog also appears; its OK button opens the application
            // record screen and Cancel does nothing.
            if ("歇业中".equals(storeStatusName)) {
                ViewCompat.setBackground(statusText, ContextCompat.getDrawable(this, R.drawable.btn_shape_ff4242));
                if (shouldShowDialog) {
                    final GoOpenDialog openDialog = new GoOpenDialog(this);
                    openDialog.show();
                    openDialog.setClickListener(new DialogClickListener() {
                        @Override
                        public void clickCancel() {

                        }

                        @Override
                        public void clickOk() {
                            Intent intent = new Intent(HomeActivity.this, ApplicationRecordActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                ViewCompat.setBackground(statusText, ContextCompat.getDrawable(this, R.drawable.my_getmoney_btn_shape));
            }
            // Cleared after the first successful load whatever the status, so a store that closes
            // later in the session does not get the dialog on a later resume.
            shouldShowDialog = false;
        }
    }

    /**
     * These XNSDKListener callbacks have empty bodies, so chat messages, SDK errors and SDK unread
     * counts change nothing here; the badge is set only by loadUnreadMessages.
     */
    @Override
    public void onChatMsg(boolean isSelfMsg, String settingId, String userName, String msgContent, String msgTime, long msgTimeMillis) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int contentType, String content) {

    }

    @Override
    public void onUnReadMsg(String settingId, String userName, String msgContent, String msgTime, int unreadCount) {

    }

    @Override
    public void onClickShowGoods(int type, int clientType, String goodsId, String goodsName, String goodsPrice, String goodsImage, String goodsUrl, String goodsShowUrl) {

    }

    @Override
    public void onClickMatchedStr(String str, String type) {

    }


    void startCustomerService(CustomerServiceTime time) {
        // Nothing happens on a non-success response. A working value of "1" records a trail action
        // titled with storeName, which is still empty if the account has not loaded, and then
        // opens the chat.
        if (TextDateUtils.isSuccessCode(time.op_flag, time.info)) {
            if ("1".equals(time.working)) {
                TrailActionBody trailActionBody = new TrailActionBody();
                trailActionBody.ttl = storeName;
                Ntalker.getInstance().startAction(trailActionBody);
                Ntalker.getInstance().startChat(HomeActivity.this,
                        "YOUR_NTALKER_SETTING_ID",
                        "果蔬通商服", null, null, null);
            } else {
                // Any other working value shows the server's serviceWorkInfo text, or a fixed
                // fallback message when that text is blank.
                ViewUtils.showToast(!TextDateUtils.isBlank(time.serviceWorkInfo) ? time.serviceWorkInfo : "客服都回家收麦子去啦!");
            }
        }
    }
}
