/*
 * Pairs a BaseFragment with a title. The constructor stores both exactly as given, with no null
 * checks.
 */
package com.gd.tcmmerchantclient.entity;

import com.gd.tcmmerchantclient.fragment.BaseFragment;

public class FragmentInfo {

    public BaseFragment fragment;
    public String title;

    public FragmentInfo(BaseFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
