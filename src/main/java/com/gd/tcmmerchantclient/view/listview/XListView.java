/*
 * Turns drags into two gestures: at the top of the list a downward pull grows the header, and at
 * the end of the list an upward pull adds up in pullUp and switches the footer to STATE_READY. On
 * release, onTouchEvent starts a refresh or a load, and these call XListViewListener. The
 * refreshing and loading flags then block new gestures until the caller calls stopRefresh or
 * stopLoadMore. Tapping the footer and, with auto load, an idle scroll at the end lead to the same
 * guarded startLoadMore.
 */
package com.gd.tcmmerchantclient.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. The header is always the first
 * row, so the adapter's items start at position 1. More is loaded by tapping the footer, pulling
 * up at the end of the list or, with auto load, by scrolling to the end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    /**
     * No more data: the footer says so and no more is loaded until stopLoadMore.
     */
    public static final int STATE_NO_MORE = 3;

    /**
     * Pulling moves the header by the finger's distance divided by this.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final TextView headerText;
    private final TextView footerText;
    /**
     * Header height from which a release refreshes, and pull-up distance from which it loads.
     */
    private final int readyHeight;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = true;
    private boolean enableAutoLoad;
    private boolean refreshing;
    private boolean loading;
    private int footState;
    private float lastY = -1;
    private float pullUp;
    private XListViewListener listener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this is 120 px, so a release refreshes once the finger has pulled down 216
        // px (120 × 1.8).
        readyHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // The header row starts at zero height; setHeaderHeight changes this height to show and
        // hide it.
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // The header and footer rows are not selectable (false).
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setOnClickListener(v -> startLoadMore());
        // The footer is five sixths of readyHeight, e.g. 100 px at density 2.
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, readyHeight * 5 / 6));
        addFooterView(footer, null, false);
        setFootState(STATE_NORMAL);

        // The list is its own scroll listener, so auto load works through onScrollStateChanged.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            // Collapses a header that is already shown, so it does not stay open with refreshing
            // turned off.
            setHeaderHeight(0);
        }
    }

    /**
     * Shows or hides the footer.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        enableAutoLoad = enable;
    }

    /**
     * Hides the footer and stops loading more, for lists shorter than one page.
     */
    public void setFootViewGone() {
        setPullLoadEnable(false);
    }

    public void setFootState(int state) {
        footState = state;
        if (state == STATE_READY) {
            footerText.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            footerText.setText("正在加载...");
        } else if (state == STATE_NO_MORE) {
            footerText.setText("没有更多数据了");
        } else {
            footerText.setText("查看更多");
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Also clears STATE_NO_MORE, so the footer can load again after this.
        setFootState(STATE_NORMAL);
    }

    private void startRefresh() {
        refreshing = true;
        // While refreshing, the header stays open at readyHeight and shows the refreshing text
        // until stopRefresh.
        setHeaderHeight(readyHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Leaves without calling the listener while a load or refresh is running, when loading is
        // off, or when there is no more data.
        if (!enablePullLoad || loading || refreshing || footState == STATE_NO_MORE) {
            return;
        }
        loading = true;
        setFootState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(float height) {
        // Clamps to zero, so pushing back past the top closes the header without giving it a
        // negative height.
        int h = Math.max(0, (int) height);
        headerText.getLayoutParams().height = h;
        headerText.requestLayout();
        if (refreshing) {
            headerText.setText("正在刷新...");
        } else {
            headerText.setText(h >= readyHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private boolean atEnd() {
        // ListView's getAdapter includes the added header and footer, so this holds once the
        // footer row is the last one visible.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is -1 after a pointer change, so the next move sets a new starting point
                // and the list does not jump by the distance between the fingers.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + deltaY / OFFSET_RADIO);
                    // Keeps the header row pinned at the top while it grows.
                    setSelection(0);
                } else if (enablePullLoad && !loading && footState != STATE_NO_MORE && atEnd()) {
                    // Moving the finger up gives a negative deltaY, so pullUp grows. Moving back
                    // down reduces it, never below zero.
                    pullUp = Math.max(0, pullUp - deltaY / OFFSET_RADIO);
                    setFootState(pullUp >= readyHeight ? STATE_READY : STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastY = -1;
                break;
            default:
                // up or cancel
                lastY = -1;
                // A header released below readyHeight closes again without refreshing.
                if (!refreshing && getHeaderHeight() > 0) {
                    if (enablePullRefresh && getHeaderHeight() >= readyHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (footState == STATE_READY) {
                    // Resets the footer first, so the state check in startLoadMore does not block
                    // this load.
                    setFootState(STATE_NORMAL);
                    startLoadMore();
                }
                pullUp = 0;
                break;
        }
        // The event always goes on to ListView, so normal scrolling keeps working during the
        // gestures.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && enableAutoLoad && atEnd()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
