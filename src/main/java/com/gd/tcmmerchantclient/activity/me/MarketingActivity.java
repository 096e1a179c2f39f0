/*
 * Hosts two fragment pages in a ViewPager with a two-button radio tab bar and an add button.
 * initViews creates the pager adapter, adding pages in tab order. initEvents keeps tabs and pager
 * in step in both directions and swaps the add button's icon per tab. The add button opens the
 * single-goods picker unless the store's status name marks it closed for business.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SingleSelectGoodsActivity;
import com.gd.tcmmerchantclient.adapter.FragmentListPagerAdapter;
import com.gd.tcmmerchantclient.fragment.AdvertFragment;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.fragment.MarketingActiviFragment;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;

/**
 * 我的--营销推广
 */
public class MarketingActivity extends BaseActivity {

    private RadioGroup tabGroup;
    private RadioButton marketTab;
    private RadioButton advertTab;
    /**
     * Indexed by pager position: element 0 must match the first fragment added and element 1 the
     * second, because onPageSelected checks tabButtons[i].
     */
    private RadioButton[] tabButtons;

    private ViewPager contentPager;
    private FragmentListPagerAdapter pagerAdapter;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private ImageView addButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_marketing;
    }

    @Override
    protected void initEvents() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A swipe checks the tab through onPageSelected, which re-enters this listener, so
                // the icon follows swipes as well as taps.
                switch (i) {
                    case R.id.rb_market:
                        contentPager.setCurrentItem(0);
                        addButton.setImageResource(R.drawable.trace_jhb);
                        break;
                    case R.id.rb_advert:
                        contentPager.setCurrentItem(1);
                        addButton.setImageResource(R.drawable.activity_lan);
                        break;
                    default:
                        break;
                }
            }
        });
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabButtons[i].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A closed store gets a toast and no picker; otherwise the picker opens the same
                // way whichever tab is selected.
                if("歇业中".equals(ServerConfig.storeStatusName)){
                    ViewUtils.showToast("您已处于歇业中");
                    return;
                }
                Intent intent = new Intent(MarketingActivity.this, SingleSelectGoodsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("市场活动");
        tabGroup = findViewById(R.id.rg_order_line);
        marketTab = findViewById(R.id.rb_market);
        advertTab = findViewById(R.id.rb_advert);
        tabButtons = new RadioButton[]{marketTab, advertTab};

        contentPager = findViewById(R.id.vp_content);

        addButton = findViewById(R.id.tv_add);

        // The order of addFragment calls fixes page indices 0 and 1 used by the tab listener and
        // tabButtons.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new MarketingActiviFragment());
        pagerAdapter.addFragment(new AdvertFragment());
        contentPager.setAdapter(pagerAdapter);
    }
}
