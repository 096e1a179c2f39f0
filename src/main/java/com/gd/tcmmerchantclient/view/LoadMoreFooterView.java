/*
 * Tells the adapter library's load-more support to use the custom_quick_view_load_more layout. It
 * also gives the ids of the loading, load-failed and end-of-list views inside that layout, which
 * the library shows according to the load state.
 */
package com.gd.tcmmerchantclient.view;

import com.gd.tcmmerchantclient.R;

/**
 * 自定义的加载更多的View
 */
public class LoadMoreFooterView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    /** 加载中视图的id */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    /** 加载失败视图的id */
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /** 底线视图的id */
    @Override
    protected int getLoadEndViewId() {
        return R.id.bottom_line_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_quick_view_load_more;
    }
}
