/*
 * A three-tab sales analysis screen in which radio buttons and a ViewPager with by-store, by-city
 * and customer fragments follow each other. Checking a tab moves the pager to that tab's index,
 * and swiping selects the tab at the same index in tabs. The tab order in tabs, the indexes in the
 * switch and the order of addFragment calls must all agree.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FragmentListPagerAdapter;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.fragment.CustomerAnalysisFragment;
import com.gd.tcmmerchantclient.fragment.OrderByCityFragment;
import com.gd.tcmmerchantclient.fragment.OrderByStoreFragment;

import java.util.ArrayList;

/**
 * 销售分析
 */
public class SalesAnalysisActivity extends BaseActivity {
    private RadioGroup tabGroup;
    private RadioButton storeTab;
    private RadioButton cityTab;
    private RadioButton customerTab;

    private ViewPager contentPager;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    //按页面位置排列的标签，翻页时用来选中对应的标签
    private RadioButton[] tabs;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_analysis;
    }

    @Override
    protected void initEvents() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The indexes 0, 1 and 2 match the order in which initViews adds the fragments. An
                // id not listed here leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_bystore:
                        contentPager.setCurrentItem(0);
                        break;
                    case R.id.rb_bycity:
                        contentPager.setCurrentItem(1);
                        break;
                    case R.id.rb_customer:
                        contentPager.setCurrentItem(2);
                        break;
                }
            }
        });

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires onCheckedChanged, which asks the pager for the page it
                // already shows, so the two listeners do not keep calling each other.
                tabs[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("销售分析");

        tabGroup = (RadioGroup) findViewById(R.id.rg_order_line);
        storeTab = (RadioButton) findViewById(R.id.rb_bystore);
        cityTab = (RadioButton) findViewById(R.id.rb_bycity);
        customerTab = (RadioButton) findViewById(R.id.rb_customer);

        contentPager = (ViewPager) findViewById(R.id.vp_content);

        // The array position is the pager position used by onPageSelected.
        tabs = new RadioButton[]{storeTab, cityTab, customerTab};

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new OrderByStoreFragment());
        pagerAdapter.addFragment(new OrderByCityFragment());
        pagerAdapter.addFragment(new CustomerAnalysisFragment());

        // The listeners set in initEvents use tabGroup and contentPager, so those fields must
        // already be assigned here.
        contentPager.setAdapter(pagerAdapter);
    }
}
