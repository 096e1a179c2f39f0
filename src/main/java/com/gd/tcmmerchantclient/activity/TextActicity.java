/*
 * Single-tab test screen with a toolbar titled 预定订单. It shows one PrepareSendGoods fragment,
 * titled 测试, in a pager linked to a tab strip. The strip has a partly transparent background, red
 * tab text and the main_222_0193e8 indicator colour.
 */
package com.gd.tcmmerchantclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FragmentInfoPagerAdapter;
import com.gd.tcmmerchantclient.entity.FragmentInfo;
import com.gd.tcmmerchantclient.fragment.PrepareSendGoods;

import java.util.ArrayList;
import java.util.List;

public class TextActicity extends BaseActivity {

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private List<FragmentInfo> fragmentInfos = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_text_acticity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("预定订单");
        viewPager = (ViewPager) findViewById(R.id.vp_main_show);
        tabLayout = (TabLayout) findViewById(R.id.tab_main_titles);
        fragmentInfos.add(new FragmentInfo(PrepareSendGoods.newInstance(), "测试"));

        viewPager.setAdapter(new FragmentInfoPagerAdapter(getSupportFragmentManager(), fragmentInfos));
        // setAlpha takes 0 to 255, so 83 leaves the background about a third opaque (83/255 ≈
        // 0.33). The layout must give the TabLayout a background, because getBackground returns
        // null otherwise.
        tabLayout.getBackground().setAlpha(83);

        tabLayout.setupWithViewPager(viewPager);

        // Normal and selected text share one colour, so only the indicator marks the selected tab.
        tabLayout.setTabTextColors(Color.RED,Color.RED);

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.main_222_0193e8));
    }

    @Override
    protected void initEvents() {

    }
}
