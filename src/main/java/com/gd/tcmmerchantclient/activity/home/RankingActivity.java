/*
 * Shows market and platform rankings as two tabs in a ViewPager under a collapsing app bar whose
 * header holds the top store's name, avatar and a background image. The ranking object from the
 * intent extra "data" is handed to both tab fragments. Top-store data arrives through the two
 * public setters: the market setter refreshes the header at once, while the platform value is only
 * stored and shown when tab 1 is selected. Scrolling the app bar feeds onOffsetChanged, which
 * calls updateTabBar to switch the tab strip between a translucent grey style and an opaque blue
 * style, using the collapsed flag so each switch fires once per crossing of the threshold.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FragmentInfoPagerAdapter;
import com.gd.tcmmerchantclient.entity.FragmentInfo;
import com.gd.tcmmerchantclient.entity.HomeRanking;
import com.gd.tcmmerchantclient.entity.HonestyRanking;
import com.gd.tcmmerchantclient.fragment.MarketRankingsFragment;
import com.gd.tcmmerchantclient.fragment.PlatformRankingFragment;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {


    private TabLayout tabLayout;
    private Toolbar toolbar;

    private ViewPager viewPager;

    private CircleImageView topImage;
    private TextView topName;
    /**
     * Order sets the tab index: 0 is market and 1 is platform, and onPageSelected relies on this.
     */
    private List<FragmentInfo> fragmentInfos = new ArrayList<>();
    /**
     * Shared with both fragments; it is null if the starting intent carried no "data" extra.
     */
    private HomeRanking.ObjsBean rankingData;

    private HonestyRanking.ObjsBean marketOneStore;
    private HonestyRanking.ObjsBean platformOneStore;
    private AppBarLayout appBarLayout;
    /**
     * True while the strip shows the opaque blue style; it stops updateTabBar from restarting the
     * colour change and animation on every offset callback.
     */
    private boolean collapsed = false;

    @Override
    public void fillData() {
        super.fillData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before setupTabs, because both fragments are created from this object.
        rankingData = (HomeRanking.ObjsBean) getIntent().getSerializableExtra("data");
        topImage = (CircleImageView) findViewById(R.id.iv_pictop);
        topName = (TextView) findViewById(R.id.tv_topname);
        viewPager = (ViewPager) findViewById(R.id.vp_main_show);
        tabLayout = (TabLayout) findViewById(R.id.tab_main_titles);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_bg);
        appBarLayout.addOnOffsetChangedListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Built before any image load, since setMarketOneStore and onPageSelected hand this target
        // to ImageLoader.loadBitmapListener.
        imageTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(resource);
                new BitmapDrawable(getResources(), resource);
                // ViewCompat.setBackground sets the background in a way that works across API
                // levels.
                ViewCompat.setBackground(appBarLayout, drawable);
            }
        };
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        setupTabs();
    }

    void onBackClicked(View view) {
        finish();
    }

    private void setupTabs() {
        // The array needs at least two entries; indexing tabTitles[1] on a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] tabTitles = NetworkUtils.getStringArray(R.array.tab_names);


        fragmentInfos.add(new FragmentInfo(MarketRankingsFragment.newInstance(rankingData), tabTitles[0]));
        fragmentInfos.add(new FragmentInfo(PlatformRankingFragment.newInstance(rankingData), tabTitles[1]));


        viewPager.setAdapter(new FragmentInfoPagerAdapter(getSupportFragmentManager(), fragmentInfos));
        // Alpha 120 of 255 makes the expanded strip translucent; updateTabBar restores the same
        // value when the bar expands again.
        tabLayout.getBackground().setAlpha(120);
        // Called after setAdapter so the tabs are built from the adapter just set.
        tabLayout.setupWithViewPager(viewPager);
        // Normal and selected text share one colour, so only the indicator marks the selected tab.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.main_222_0193e8));

    }

    @Override
    protected void initEvents() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 and 1 match the order in which setupTabs added the fragments.
                int currentPosition = viewPager.getCurrentItem();
                if (currentPosition == 0) {
                    // A null top store leaves the header showing whatever the other tab put there
                    // last.
                    if (marketOneStore != null) {
                        if (!TextUtils.isEmpty(marketOneStore.store_name)) {
                            topName.setText(marketOneStore.store_name + "占领了封面");
                        }
                        if (!TextUtils.isEmpty(marketOneStore.photoPath)) {
                            ImageLoader.loadImageView(RankingActivity.this, marketOneStore.photoPath, topImage);
                            ImageLoader.loadBitmapListener(RankingActivity.this, marketOneStore.photoPath, imageTarget);
                        } else {
                            appBarLayout.setBackgroundResource(R.drawable.picture);
                            topImage.setImageResource(R.drawable.picture);
                        }
                    }
                } else if (currentPosition == 1) {
                    if (platformOneStore != null) {
                        if (!TextUtils.isEmpty(platformOneStore.store_name)) {
                            topName.setText(platformOneStore.store_name + "占领了封面");
                        }
                        if (!TextUtils.isEmpty(platformOneStore.photoPath)) {
                            ImageLoader.loadImageView(RankingActivity.this, platformOneStore.photoPath, topImage);
                            ImageLoader.loadBitmapListener(RankingActivity.this, platformOneStore.photoPath, imageTarget);
                        } else {
                            appBarLayout.setBackgroundResource(R.drawable.picture);
                            topImage.setImageResource(R.drawable.picture);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when it is collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();

        System.out.println(verticalOffset);
        // Scales the offset to 0..1; for example a range of 400 and an offset of -300 give 0.75,
        // which crosses the threshold in updateTabBar.
        float factor = Math.abs(verticalOffset) / (float) scrollRange;

        updateTabBar(factor);
    }


    /**
     * Recolors the tab bar once the app bar is scrolled past three quarters of its range.
     *
     * @param d scrolled fraction of the app bar
     */
    private void updateTabBar(float d) {
        if (d >= 0.75f) {
            if (!collapsed) {
                tabLayout.setBackgroundColor(Color.parseColor("#12b7f5"));
                tabLayout.getBackground().setAlpha(255);
                startAlphaAnimation(tabLayout, 400);
                // In this branch collapsed was false, so the toggle sets it to true until the
                // fraction drops below 0.75 again.
                collapsed = !collapsed;
            }

        } else {
            if (collapsed) {
                // Returns to the grey, translucent look that setupTabs applied at start.
                tabLayout.setBackgroundColor(Color.parseColor("#a8a5a5"));
                tabLayout.getBackground().setAlpha(120);
                endAlphaAnimation(tabLayout, 400);
                collapsed = !collapsed;
            }
        }
    }

    /**
     * Runs from alpha 1 to 1 for the given duration, and fillAfter keeps the final alpha once it
     * ends.
     */
    public static void endAlphaAnimation(View view, long duration) {
        AlphaAnimation alpha = new AlphaAnimation(1f, 1f);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
    }

    /**
     * Fades the view from half to full opacity over the given duration and keeps the result
     * afterwards.
     */
    public static void startAlphaAnimation(View view, long duration) {
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1f);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
    }


    /**
     * Glide target that paints each loaded bitmap as the app bar background.
     */
    private SimpleTarget imageTarget;

    /**
     * Refreshes the header at once, whichever tab is showing, as long as the store is not null.
     */
    public void setMarketOneStore(HonestyRanking.ObjsBean marketOneStore) {
        this.marketOneStore = marketOneStore;

        if (marketOneStore != null) {
            if (!TextUtils.isEmpty(marketOneStore.store_name)) {
                topName.setText(marketOneStore.store_name + "占领了封面");
            }
            if (!TextUtils.isEmpty(marketOneStore.photoPath)) {
                ImageLoader.loadImageView(RankingActivity.this, marketOneStore.photoPath, topImage);
                ImageLoader.loadBitmapListener(this, marketOneStore.photoPath, imageTarget);
            } else {
                appBarLayout.setBackgroundResource(R.drawable.picture);
                topImage.setImageResource(R.drawable.picture);
            }
        }
    }

    /**
     * Only stores the value; it reaches the header when onPageSelected runs for tab 1.
     */
    public void setPlatFormOneStore(HonestyRanking.ObjsBean platFormOneStore) {
        this.platformOneStore = platFormOneStore;
    }
}
