/*
 * Shows application records as two tabs, closure (歇业) and transfer (转送), each backed by its own
 * fragment in a ViewPager. The TabLayout takes its tabs and titles from the pager adapter, and the
 * toolbar's navigation icon acts as a back button.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.TabFragmentAdapter;
import com.gd.tcmmerchantclient.fragment.ApplyStopFragment;
import com.gd.tcmmerchantclient.fragment.ApplyTransferFragment;

/**
 * 申请记录
 */

public class ApplicationRecordActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private TabFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_application_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ApplyStopFragment.newInstance(), "歇业");
        // Tab order follows the order of addFragment calls: closure is at position 0 and transfer
        // at position 1.
        pagerAdapter.addFragment(new ApplyTransferFragment(), "转送");
        viewPager.setAdapter(pagerAdapter);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        // setupWithViewPager comes after the pager has its adapter, so the tabs can be created
        // from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }

    void onBackClicked(final View view) {
        onBackPressed();//回退一个Activity
    }
}
