/*
 * Supplies a view pager with pages from a list of FragmentInfo entries, each giving the fragment
 * at a position and its tab title.
 */
package com.gd.tcmmerchantclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gd.tcmmerchantclient.entity.FragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class FragmentInfoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    /**
     * Stays empty when the one-argument constructor is used, so the pager then has no pages.
     */
    private List<FragmentInfo> fragmentInfos = new ArrayList<>();

    public FragmentInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentInfoPagerAdapter(FragmentManager fm, List<FragmentInfo> fragmentInfos) {
        super(fm);
        // Stores the caller's list itself, not a copy.
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance rather than creating a new one.
        return fragmentInfos.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentInfos.get(position).title;
    }
}
