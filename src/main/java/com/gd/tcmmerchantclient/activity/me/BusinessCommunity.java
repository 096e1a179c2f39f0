/*
 * Shows the merchant community screen: a header with active store count, level and icon loaded
 * from group_info, and three ranking fragments in a ViewPager switched by a radio group. initViews
 * binds the views and builds the pager, initEvents keeps the radio buttons and pager pages in step
 * both ways, and fillData fetches the header on the io scheduler and applies it on the main thread
 * behind a progress dialog.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FragmentListPagerAdapter;
import com.gd.tcmmerchantclient.entity.SocialInfo;
import com.gd.tcmmerchantclient.fragment.IncomeRankingFragment;
import com.gd.tcmmerchantclient.fragment.MarketRankingFragment;
import com.gd.tcmmerchantclient.fragment.StarsStoreFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.RoundImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class BusinessCommunity extends BaseActivity {
    private RoundImageView iconView;
    private RadioButton incomeRankingButton;
    private TextView levelText;
    private RadioButton marketRankingButton;
    private TextView noDataText;
    private TextView numberText;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Indexed by pager position, so its order must match the order fragments are added to
     * pagerAdapter; onPageSelected uses the page index directly as the array index.
     */
    private RadioButton[] rankingButtons;
    private RadioGroup rankingGroup;
    private RadioButton starsStoreButton;
    private ViewPager viewPager;

    @Override
    public void fillData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // and onError may touch views; both dismiss the dialog first.
        Network.getObserve().group_info().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SocialInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A network or parsing failure shows only a toast; the no-data text stays hidden
                // in this case.
                ViewUtils.showToast("服务器繁忙");
            }

            @Override
            public void onNext(SocialInfo socialInfo) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only an op_flag of exactly "success" fills the header; any other flag, including
                // null, leaves the header untouched and reveals the no-data text instead.
                if ("success".equals(socialInfo.getOp_flag())) {
                    SocialInfo.GroupInfoBean groupInfo = socialInfo.getGroupInfo();
                    BusinessCommunity.this.numberText.setText("活跃人数：" + groupInfo.getStoreCount());
                    BusinessCommunity.this.levelText.setText(groupInfo.getLevel());
                    // When isBlank reports the photo URL blank, no image load starts and the icon
                    // keeps whatever it already showed.
                    if (!TextDateUtils.isBlank(groupInfo.getPhotoUrl())) {
                        ImageLoader.loadImageView(BusinessCommunity.this, groupInfo.getPhotoUrl(), BusinessCommunity.this.iconView);
                    }
                    return;
                }
                BusinessCommunity.this.noDataText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_community;
    }

    @Override
    protected void initEvents() {
        this.rankingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each radio id to a fixed page: income 0, stars store 1, market 2; any other
                // id changes nothing.
                switch (i) {
                    case R.id.rb_income_ranking:
                        BusinessCommunity.this.viewPager.setCurrentItem(0);
                        return;
                    case R.id.rb_stars_store:
                        BusinessCommunity.this.viewPager.setCurrentItem(1);
                        return;
                    case R.id.rb_market_ranking:
                        BusinessCommunity.this.viewPager.setCurrentItem(2);
                        return;
                    default:
                        return;
                }
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Checking the button fires onCheckedChanged, which calls setCurrentItem with the
                // same index; for example swiping to page 2 checks the market button, which asks
                // for page 2 again while it is already current.
                BusinessCommunity.this.rankingButtons[i].setChecked(true);
            }
        });
        this.noDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {
        initToolbar("商户社群");
        this.iconView = (RoundImageView) findViewById(R.id.riv_icon);
        this.numberText = (TextView) findViewById(R.id.tv_number);
        this.levelText = (TextView) findViewById(R.id.tv_level);
        this.noDataText = (TextView) findViewById(R.id.tv_nodata);
        this.rankingGroup = (RadioGroup) findViewById(R.id.rg_ranking);
        this.incomeRankingButton = (RadioButton) findViewById(R.id.rb_income_ranking);
        this.starsStoreButton = (RadioButton) findViewById(R.id.rb_stars_store);
        this.marketRankingButton = (RadioButton) findViewById(R.id.rb_market_ranking);
        // Array order income, stars store, market matches the addFragment order below and the page
        // numbers in the switch in initEvents.
        this.rankingButtons = new RadioButton[]{this.incomeRankingButton, this.starsStoreButton, this.marketRankingButton};
        this.viewPager = (ViewPager) findViewById(R.id.vp_content);
        this.pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(new IncomeRankingFragment());
        this.pagerAdapter.addFragment(new StarsStoreFragment());
        this.pagerAdapter.addFragment(new MarketRankingFragment());
        this.viewPager.setAdapter(this.pagerAdapter);
    }
}
