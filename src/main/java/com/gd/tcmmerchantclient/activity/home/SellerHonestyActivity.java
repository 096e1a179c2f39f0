/*
 * Shows the merchant credit-score screen: a gauge of five sub-scores and a total, five score tiers
 * with the one holding the total highlighted, yesterday's market rank, and a rotating tip line.
 * fillData requests the ranking from the network and applyRanking fills the views with it. The
 * received object is kept so openRanking can pass it to RankingActivity as the "data" extra. A
 * main-thread interval bound to the lifecycle advances the tip every three seconds, and both
 * applyRanking and showNextTip use views that initViews looks up.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.HomeRanking;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.AutoVerticalScrollTextView;
import com.gd.tcmmerchantclient.view.SesameCreditView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SellerHonestyActivity extends BaseActivity {


    private AutoVerticalScrollTextView scrollText;
    /**
     * Cycled by showNextTip in array order, wrapping back to the first entry after the last.
     */
    private String[] tips = {"做生意讲究天时地利，信用分越高，在淘菜猫上的 曝光机会就越多，客源越多，财源滚滚进",
            "做生意：要成功，先发疯，闭着眼睛往前冲",
            "路见不平一声吼，吼完继续往前走~!",
            "老板，来一条翻身咸鱼~",
            "别得瑟，看看别人家的孩子，再看看别人家的信用分，就一个字：“干”"};

    private int tipIndex = 0;
    private boolean active = true;
    private ProgressDialog progressDialog;
    private SesameCreditView creditView;
    private TextView rankingLink;
    private TextView toobadScore;
    private TextView middleScore;
    private TextView goodScore;
    private TextView prettyGoodScore;
    private TextView veryGoodScore;
    private ImageView toobadIcon;
    private ImageView middleIcon;
    private ImageView goodIcon;
    private ImageView prettyGoodIcon;
    private ImageView veryGoodIcon;
    private TextView rankText;
    /**
     * Stays null until a successful response, so opening the ranking before then passes a null
     * extra.
     */
    private HomeRanking.ObjsBean rankingData;

    void openRanking(View view) {
        Intent intent = new Intent(this,RankingActivity.class);
        intent.putExtra("data", rankingData);
        startActivity(intent);
    }

    void applyRanking(HomeRanking ranking) {

        // Only a response that TextDateUtils.isSuccessCode accepts touches the views; otherwise
        // they keep their layout defaults.
        if (TextDateUtils.isSuccessCode(ranking.op_flag, ranking.info)) {

            rankingData = ranking.obj;

            // Tiers are 10–119, 120–249, 250–319, 320–409 and 410–500 inclusive; for example "260"
            // lands in the third, turning goodScore white and showing goodIcon. Totals below 10 or
            // above 500 highlight nothing, and a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(rankingData.totalScore)) {
                if (Integer.valueOf(rankingData.totalScore) >= 10 && Integer.valueOf(rankingData.totalScore) < 120) {
                    toobadScore.setTextColor(Color.WHITE);
                    toobadIcon.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(rankingData.totalScore) >= 120 && Integer.valueOf(rankingData.totalScore) < 250) {
                    middleScore.setTextColor(Color.WHITE);
                    middleIcon.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(rankingData.totalScore) >= 250 && Integer.valueOf(rankingData.totalScore) < 320) {
                    goodScore.setTextColor(Color.WHITE);
                    goodIcon.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(rankingData.totalScore) >= 320 && Integer.valueOf(rankingData.totalScore) < 410) {
                    prettyGoodScore.setTextColor(Color.WHITE);
                    prettyGoodIcon.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(rankingData.totalScore) >= 410 && Integer.valueOf(rankingData.totalScore) <= 500) {
                    veryGoodScore.setTextColor(Color.WHITE);
                    veryGoodIcon.setVisibility(View.VISIBLE);
                }
            }
            // An empty rank or "0" shows a dash instead of a number, and that text is turned
            // white.
            if (TextUtils.isEmpty(rankingData.yesterday_rank) || "0".equals(rankingData.yesterday_rank)) {
                rankText.setText("市场排名:—");
                rankText.setTextColor(Color.WHITE);
            } else {
                rankText.setText("市场排名:" + rankingData.yesterday_rank);
            }
            // Each empty sub-score is set to "0" so every gauge label has a number before its
            // suffix.
            if (TextUtils.isEmpty(rankingData.freshScore)) {
                rankingData.freshScore = "0";
            }

            if (TextUtils.isEmpty(rankingData.facileScore)) {
                rankingData.facileScore = "0";
            }

            if (TextUtils.isEmpty(rankingData.healthyScore)) {
                rankingData.healthyScore = "0";
            }

            if (TextUtils.isEmpty(rankingData.cheapScore)) {
                rankingData.cheapScore = "0";
            }

            if (TextUtils.isEmpty(rankingData.safeScore)) {
                rankingData.safeScore = "0";
            }

            // This default comes after the tier check, so an empty total highlights no tier but
            // still reaches the gauge as "0".
            if (TextUtils.isEmpty(rankingData.totalScore)) {
                rankingData.totalScore = "0";
            }

            // Sub-score labels are passed in a fixed order (fresh, facile, healthy, cheap, safe)
            // together with the total.
            creditView.setScales(
                    new String[]
                            {
                                    rankingData.freshScore + "分",
                                    rankingData.facileScore + "分",
                                    rankingData.healthyScore + "分",
                                    rankingData.cheapScore + "分",
                                    rankingData.safeScore + "分"
                            }, rankingData.totalScore);

        }

    }

    /**
     * Interval values count 0, 1, 2 and so on; value 7 gives 7 % 5 = 2, the third tip. The first
     * tick (value 0) shows tips[0] again.
     */
    void showNextTip(Long value) {
        scrollText.next();
        scrollText.setText(tips[(int) (value.longValue() % tips.length)]);
    }

    @Override
    public void fillData() {
        super.fillData();
        // Successful responses go to applyRanking, and a failure only shows a toast.
        Network.getObserve().getHomeRanking()
                .compose(applySchedulers(""))
                .subscribe(this::applyRanking, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_honesty;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("喵喵信用分");

        rankingLink = (TextView) findViewById(R.id.tv_ranking);

        toobadScore = (TextView) findViewById(R.id.tv_toobad);
        middleScore = (TextView) findViewById(R.id.tv_middle);
        goodScore = (TextView) findViewById(R.id.tv_good);
        prettyGoodScore = (TextView) findViewById(R.id.tv_prettygood);
        veryGoodScore = (TextView) findViewById(R.id.tv_verygood);

        toobadIcon = (ImageView) findViewById(R.id.iv_toobad);
        middleIcon = (ImageView) findViewById(R.id.iv_middle);
        goodIcon = (ImageView) findViewById(R.id.iv_good);
        prettyGoodIcon = (ImageView) findViewById(R.id.iv_prettygood);
        veryGoodIcon = (ImageView) findViewById(R.id.iv_verygood);

        scrollText = (AutoVerticalScrollTextView) findViewById(R.id.ast_content);
        // Shows the first tip right away, because the interval's first tick comes three seconds
        // later.
        scrollText.setText(tips[0]);

        rankText = (TextView) findViewById(R.id.tv_rank);
        creditView = (SesameCreditView) findViewById(R.id.scv);
    }

    @Override
    protected void initEvents() {
        // The tip interval is bound with bindToLifecycle, so its ticks end with the screen's
        // lifecycle, and its errors are ignored.
        rankingLink.setOnClickListener(v -> openRanking(v));
        // rotates the tip text every three seconds
        Observable.interval(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(this::showNextTip, throwable -> {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }

    /**
     * Each call creates a new ProgressDialog and replaces the stored reference.
     */
    public void showDialog(String msg) {
        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }


}
