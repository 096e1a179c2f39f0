/*
 * Feeds a ViewPager with fragments and matching tab titles kept in two parallel lists.
 */
package com.gd.tcmmerchantclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null fragment is skipped together with its title, which keeps both lists the same length
     * so that getPageTitle(i) always names getItem(i).
     */
    public void addFragment(Fragment fragment, String title) {
        if (fragment != null) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
