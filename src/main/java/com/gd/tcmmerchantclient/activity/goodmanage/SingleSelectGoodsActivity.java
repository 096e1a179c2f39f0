/*
 * Screen that lists goods page by page, filtered by goods class, so the user can pick one item and
 * carry it to area selection. loadClasses fetches the store's classes, puts an "all" entry with an
 * empty id first, and on success loads the first page. Tapping the title opens a popup of these
 * classes, and choosing one resets paging and reloads. currentPage and classId are shared paging
 * state read by loadGoods: load-more advances the page, while refresh, resume and a class choice
 * reset it to 1. Each reply replaces or extends the goods list shown by the adapter, and the
 * adapter reports picks through selectItem.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.GreenClassifyAdapter;
import com.gd.tcmmerchantclient.adapter.SingleSelectGoodsAdapter;
import com.gd.tcmmerchantclient.entity.GoodGreens;
import com.gd.tcmmerchantclient.entity.GreenSclassify;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.DebugLog;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 单选菜品
 */
public class SingleSelectGoodsActivity extends BaseActivity implements SingleSelectGoodsAdapter.OnSelectItemListener, XListView.XListViewListener {
    /**
     * Title text view; it opens the class popup when clicked, anchors that popup, and shows the
     * picked item's name after selectItem runs.
     */
    TextView titleView;
    private SwipeRefreshLayout refreshLayout;
    private XListView goodsListView;
    private View popupView;
    private PopupWindow popupWindow;
    private ListView groupListView;
    private SingleSelectGoodsAdapter goodsAdapter;
    /**
     * 1-based page number of the latest request; onLoadMore increments it before asking, and a
     * failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Data for the class popup; after a successful loadClasses its first entry is the "all" entry
     * with an empty id.
     */
    private ArrayList<GreenSclassify> classes = new ArrayList<>();
    /**
     * Backing list of goodsAdapter; loadGoods changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Greens> goods = new ArrayList<>();
    /**
     * Class filter sent as goods_class_id; the empty string is both the starting value and the id
     * of the "all" entry.
     */
    private String classId = "";
    //当前选中的商品
    private Greens selectedGoods = null;


    /**
     * 菜品分类
     */
    private void showClassPopup(View view) {

        // The popup, its list and its adapter are built on the first show only and reused on later
        // shows.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.include_dialog_otherfeedlist, null);
            groupListView = (ListView) popupView.findViewById(R.id.lv_Group);
            GreenClassifyAdapter classifyAdapter = new GreenClassifyAdapter(this,
                    classes);
            groupListView.setAdapter(classifyAdapter);
            // Fixed size of 150 by 190 dp, converted to pixels for the screen density.
            int width = NetworkUtils.dip2px(this, 150);
            int height = NetworkUtils.dip2px(this, 190);
            popupWindow = new PopupWindow(popupView, width, height);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Moves the popup left of the anchor's left edge by half its width, less 30 px; for
        // example, a 300 px wide popup gets an xoff of -150 + 30 = -120.
        int xoff = -popupWindow.getWidth() / 2 + 30;
        popupWindow.showAsDropDown(view, xoff, 0);

        // The item listener is set again on every show. Position indexes classes directly, so
        // position 0 picks the "all" entry and clears the filter.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                currentPage = 1;
                classId = classes.get(position).id;
                DebugLog.Log("", "type::::" + classId);
                loadGoods(classId, currentPage, LoadStatus.REFRESH);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Builds a JSON body with currentPage, goods_class_id and show_special "0", and requests one
     * page of goods. On the main thread, a REFRESH reply replaces the goods list and a LOADMORE
     * reply appends to it.
     */
    private void loadGoods(String goodsClassId, final int page, final LoadStatus loadStatus) {

        Map<String, String> params = new HashMap<>();
        params.put("currentPage", page + "");
        params.put("goods_class_id", goodsClassId);
        params.put("show_special", "0");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Network.getObserve().goods_list(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GreensListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshing();
                        // Undoes the onLoadMore increment only when no newer request has moved
                        // currentPage. For example, if page 3 fails while currentPage is still 3,
                        // currentPage goes back to 2 and the next load-more asks for 3 again.
                        if (loadStatus == LoadStatus.LOADMORE && page == currentPage) {
                            currentPage = page - 1;
                        }
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(GreensListBean greensListBean) {
                        stopRefreshing();
                        if ("success".equals(greensListBean.op_flag)) {
                            // totalPage arrives as a string and is parsed with Integer.parseInt,
                            // so it must be a decimal integer.
                            int totalPage = Integer.parseInt(greensListBean.totalPage);
                            ArrayList<Greens> greens = greensListBean.objs;
                            // Zero pages means the class has no goods, so the list is emptied
                            // whatever the load mode.
                            if (totalPage == 0) {
                                goods.clear();
                                goodsAdapter.notifyDataSetChanged();
                            } else {

                                // Asking past the last page, for example page 4 of 3, leaves the
                                // list as it is and only marks the footer as having no more items.
                                if (page > totalPage) {
                                    goodsListView.setFootState(XListView.STATE_NO_MORE);
                                } else {

                                    if (loadStatus == LoadStatus.REFRESH) {
                                        goods.clear();
                                        goods.addAll(greens);
                                        goodsAdapter.notifyDataSetChanged();
                                    } else {

                                        goods.addAll(greens);
                                        goodsAdapter.notifyDataSetChanged();
                                    }

                                    // After the update, the footer is hidden when the whole list
                                    // holds fewer than 5 items.
                                    if (goods.size() < 5) {
                                        goodsListView.setFootViewGone();
                                    }
                                }

                            }

                        } else {
                            // A non-success reply leaves the list unchanged and shows the server's
                            // info text, if it isn't blank.
                            String info = greensListBean.info;
                            if (!TextDateUtils.isBlank(info)) {
                                ViewUtils.showToast(info);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the stored store id as store_id and fetches that store's goods classes; a successful
     * reply fills classes and starts the first goods load.
     */
    private void loadClasses() {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", PrefsHelper.getStoreID(this));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Network.getObserve().goods_class(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodGreens>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(GoodGreens goodGreens) {
                        if ("success".equals(goodGreens.getOp_flag())) {
                            // Synthetic "all" entry with an empty id, added before the server's
                            // classes so it sits at popup position 0.
                            GreenSclassify all = new GreenSclassify();
                            all.class_name = "全部";
                            all.id = "";
                            classes.add(all);
                            ArrayList<GreenSclassify> classifies = goodGreens.getList();
                            classes.addAll(classifies);
                            // classes already holds the "all" entry at this point, so this check
                            // passes on every successful reply.
                            if (classes.size() != 0) {
                                loadGoods(classId, 1, LoadStatus.REFRESH);
                            }

                        } else {
                            String info = goodGreens.getInfo();
                            if (!TextDateUtils.isBlank(info)) {
                                ViewUtils.showToast(info);
                            }
                        }

                    }
                });
    }

    /**
     * 跳转到区域选择页
     */
    private void gotoSelectAreas() {
        // Sends the current pick under the extra "greens"; selectedGoods stays null until
        // selectItem has run.
        startActivity(new Intent(this, SelectAreasActivity.class).putExtra("greens", selectedGoods));
    }


    /**
     * Stops the list's own refresh and load-more indicators and the swipe layout's spinner;
     * loadGoods calls this on every reply, success or failure.
     */
    private void stopRefreshing() {
        goodsListView.stopRefresh();
        goodsListView.stopLoadMore();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same reset-to-page-1 reload as onRefresh, reachable from other classes in the package.
     */
    void reloadGoods() {
        currentPage = 1;
        loadGoods(classId, currentPage, LoadStatus.REFRESH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void initEvents() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPopup(view);
            }
        });
        findViewById(R.id.communal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSelectAreas();
            }
        });
        // Pull-down refresh comes from the SwipeRefreshLayout, whose listener is built from this
        // activity.
        refreshLayout.setOnRefreshListener(SingleSelectGoodsRefreshListener.create(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.include_communal_tob_bar_back).setVisibility(View.VISIBLE);
        findViewById(R.id.include_communal_tob_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.communal_title);
        titleView.setText("请选择菜品");
        goodsListView = (XListView) findViewById(R.id.list_all);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_weipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        // The spinner shows from the start and stops when stopRefreshing runs on a goods reply.
        refreshLayout.setRefreshing(true);
        goodsAdapter = new SingleSelectGoodsAdapter(this, goods, this);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setFocusable(true);
        // Only bottom load-more is enabled on the list; its own pull-to-refresh is turned off
        // because the SwipeRefreshLayout handles pull-down.
        goodsListView.setPullLoadEnable(true);
        goodsListView.setPullRefreshEnable(false);
        goodsListView.setXListViewListener(this);

        // Starts the class request; its success triggers the first goods page.
        loadClasses();
    }


    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and loadGoods' onError undoes this if the
        // request fails.
        currentPage++;
        loadGoods(classId, currentPage, LoadStatus.LOADMORE);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadGoods(classId, currentPage, LoadStatus.REFRESH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first one after creation, reloads page 1 of
        // the current class and drops any appended pages.
        currentPage = 1;
        //刷新数据
        loadGoods(classId, currentPage, LoadStatus.REFRESH);
    }

    @Override
    public void selectItem(Greens greens) {
        selectedGoods = greens;
        titleView.setText("已选中" + selectedGoods.goods_name);
    }
}
