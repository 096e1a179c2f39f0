/*
 * Detail screen for an approved activity, split into two tabs: participating goods
 * (MarkingJoinFragment) and registered goods (MarkingSignFragment), both created from the
 * "SellerMarket" intent item. initViews builds the pager and tabs, and initEvents fills the header
 * and wires buttons that depend on the selected tab. Tab 0 shows a single add button; tab 1 shows
 * the cancel and add bar, and cancel delegates to the sign fragment's commitCancle. initJoinCount
 * and initSignCount are public so callers can replace the tab titles with counts.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.adapter.TabFragmentAdapter;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.fragment.MarkingJoinFragment;
import com.gd.tcmmerchantclient.fragment.MarkingSignFragment;

/**
 * 活动报名已参加
 */
public class DetailMarkingsignandjoin extends BaseActivity {
    private TextView titleText,statusText,dateText,ruleListText,toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout buttonLayout;
    private SellerMarketActivityItem activityItem;
    private TabFragmentAdapter pagerAdapter;
    private Button cancelButton, addGoodButton,addGoodTwoButton;
    private Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_marking_signandjoin;
    }


    @Override
    protected void initEvents() {
        // Without an item the header keeps its layout text, and both add buttons return early.
        if (activityItem != null) {
            titleText.setText(activityItem.getAc_title());
            dateText.setText("活动日期：" + activityItem.getEff_date() + "至" + activityItem.getExpiry_date());
            ruleListText.setText(activityItem.getActivityd_description());
            statusText.setText("已审核");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only fires on a tab change, so before the first change the visibility of buttonLayout
        // and addGoodTwoButton comes from the layout.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {                     //不同tab的Layout显示不同的按钮布局
                if ((tab.getPosition()) == 0) {
                    buttonLayout.setVisibility(View.GONE);
                    addGoodTwoButton.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                } else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    addGoodTwoButton.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //根据tab，提交已报名界面已选商品的取消报名
                int position = tabLayout.getSelectedTabPosition();
                // Acts only on tab 1 and casts the item at that position, relying on position 1
                // holding the MarkingSignFragment added second in initViews.
                if (position == 1) {
                    ((MarkingSignFragment) pagerAdapter.getItem(position)).commitCancle();
                }
            }
        });
    //到添加商品界面
        addGoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityItem == null) {
                    return;
                }
                // Opens goods selection for this activity and finishes this screen, so going back
                // does not return here.
                Intent intent = new Intent(DetailMarkingsignandjoin.this, SelectGoodstwoActivity.class);
                intent.putExtra("activity_id", activityItem.getId());
                startActivity(intent);
                finish();
            }
        });
        //到报名界面
        addGoodTwoButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (activityItem == null) {
                                                        return;
                                                    }
                                                    // Same navigation as the add button in the tab 1
                                                    // bar; this one is the button shown while tab 0 is
                                                    // selected.
                                                    Intent intent = new Intent(DetailMarkingsignandjoin.this, SelectGoodstwoActivity.class);
                                                    intent.putExtra("activity_id", activityItem.getId());
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }



        );
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // May be null; initEvents and the add buttons check for that before using it.
        activityItem = (SellerMarketActivityItem) getIntent().getSerializableExtra("SellerMarket");
        titleText = (TextView) findViewById(R.id.tv_activityname);
        statusText = (TextView) findViewById(R.id.tv_status);
        dateText = (TextView) findViewById(R.id.tv_date);
        ruleListText = (TextView) findViewById(R.id.tv_rule_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        addGoodTwoButton = (Button) findViewById(R.id.btn_addgoodtwo);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        addGoodButton = (Button) findViewById(R.id.btn_addgood);
        toolbarTitle.setText("市场活动");

        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Titles start with a count of 0 and are replaced later through initJoinCount and
        // initSignCount; the add order fixes tab 0 as joined goods and tab 1 as registered goods.
        pagerAdapter.addFragment(MarkingJoinFragment.newInstance(activityItem), "已参加商品（0）");
        pagerAdapter.addFragment(MarkingSignFragment.newInstance(activityItem), "已报名商品（0）");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Index 0 is the joined-goods tab and index 1 the registered-goods tab, matching the
     * addFragment order in initViews.
     */
    public void initJoinCount(String string){
        tabLayout.getTabAt(0).setText(string);
    }
    public void initSignCount(String string){
        tabLayout.getTabAt(1).setText(string);
    }
}
