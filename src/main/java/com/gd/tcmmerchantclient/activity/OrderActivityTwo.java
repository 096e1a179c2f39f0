/*
 * Order screen with four tabbed pages, each a fragment whose fillData loads its contents.
 * initViews builds the pages and tabs, then attaches a page-change listener that calls fillData on
 * whichever page is selected. After the pager's first layout, it picks the start page from the
 * "mode" intent extra. The top-bar scan button opens MipcaActivityCapture for a result with
 * request code 1.
 */
package com.gd.tcmmerchantclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FragmentInfoPagerAdapter;
import com.gd.tcmmerchantclient.entity.FragmentInfo;
import com.gd.tcmmerchantclient.fragment.WaitGetGoods;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.fragment.WaitSure;
import com.gd.tcmmerchantclient.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivityTwo extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView scanButton;

    /**
     * Pages in tab order. Indices 0 to 3 match the modes prepareOrder, shipLabel, unFinishOrder
     * and toSure in initViews, and they are the positions onPageSelected receives.
     */
    private List<FragmentInfo> fragmentInfos = new ArrayList<>();
    private String mode = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This is null when the extra is absent. The checks below call equalsIgnoreCase on the
        // constants, so null matches none of them and falls through to the default branch.
        mode = getIntent().getStringExtra("mode");
        scanButton = (ImageView) findViewById(R.id.include_communal_tob_bar_right);
        scanButton.setImageResource(R.drawable.home_saoma);

        tabLayout = (TabLayout) findViewById(R.id.tab_order_titles);
        viewPager = (ViewPager) findViewById(R.id.vp_order_show);
        // initTabs must run before bindListeners and before the posted block, because both of them
        // index into fragmentInfos.
        initTabs();
        bindListeners();
        // The pager already sits on page 0, so setCurrentItem(0) fires no onPageSelected. Page 0
        // must therefore be filled by hand here and in the else branch. The pages are added at the
        // pager's first layout, so the page is chosen after it.
        viewPager.post(() -> {
        if ("prepareOrder".equalsIgnoreCase(mode))  {
            viewPager.setCurrentItem(0);
            fragmentInfos.get(0).fragment.fillData();
        } else if ("shipLabel".equalsIgnoreCase(mode)) {
            viewPager.setCurrentItem(1);
        } else if ("unFinishOrder".equalsIgnoreCase(mode)) {
            viewPager.setCurrentItem(2);
        } else if ("toSure".equalsIgnoreCase(mode)) {
            viewPager.setCurrentItem(3);
        } else {
            fragmentInfos.get(0).fragment.fillData();
        }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_two;
    }

    @Override
    protected void initEvents() {

    }

    private void initTabs() {
        // The tab_order array needs at least four entries, or order[3] throws
        // ArrayIndexOutOfBoundsException.
        String[] order = NetworkUtils.getStringArray(R.array.tab_order);
        fragmentInfos.add(new FragmentInfo(new WaitPrepare(), order [0]));
        fragmentInfos.add(new FragmentInfo(new WaitGetGoods(), order [1]));
        fragmentInfos.add(new FragmentInfo(new WaitSendGoods(), order [2]));
        fragmentInfos.add(new FragmentInfo(new WaitSure(), order [3]));


        viewPager.setAdapter(new FragmentInfoPagerAdapter(getSupportFragmentManager(), fragmentInfos));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.main_222_0193e8));
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // fillData runs again on every selection, including a return to a tab that was
                // shown before.
                fragmentInfos.get(position).fragment.fillData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderActivityTwo.this, MipcaActivityCapture.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MipcaActivityCapture in the task is
                // brought forward and the activities above it are closed, instead of a second copy
                // being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            }
        });
    }
}
