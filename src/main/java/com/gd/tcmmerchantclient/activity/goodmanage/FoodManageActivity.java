/*
 * Shows a store's goods as a paged two-column grid, filtered by class and shelf status, and lets
 * the user edit, shelve, unshelve, delete, sort and bulk-select them. The activity is the view for
 * a FoodPresenter: clicks and popups call presenter methods, and the presenter answers through the
 * FoodListView callbacks, which edit the foods list that backs the adapter. The current filter is
 * held in groupStatus and classId, and paging in page and totalPages. A change of either filter,
 * or a RESULT_OK from any screen started with request code 578, reloads from page 1. A bottom
 * sheet of bulk actions collapses while the grid scrolls and expands again when scrolling stops.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FoodsListAdapter;
import com.gd.tcmmerchantclient.contract.food.FoodListView;
import com.gd.tcmmerchantclient.contract.food.FoodPresenter;
import com.gd.tcmmerchantclient.dialog.PutawayDialog;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;
import com.gd.tcmmerchantclient.popupwindow.ClassifyPopup;
import com.gd.tcmmerchantclient.popupwindow.ClassifyPopup2;
import com.gd.tcmmerchantclient.popupwindow.FoodGroupPopup;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.GridSpacingItemDecoration;
import com.gd.tcmmerchantclient.view.NoFoodView;

import java.util.ArrayList;
import java.util.List;

public class FoodManageActivity extends BaseActivity implements View.OnClickListener, FoodListView {


    private RecyclerView foodList;

    private TextView classifyText;
    private TextView stateText;
    private TextView sortText;

    private ImageView toolbarSubIcon;
    // 状态
    private String groupStatus = "0";// 上架：0
    /**
     * Empty means no class filter; "activity" and "gifts" are special classes that disable
     * editing, sorting and the bulk actions.
     */
    private String classId = "";

    // 分页
    private int page = 1;
    /**
     * Parsed from the server's page count on each first-page load, and compared by loadNextPage to
     * stop paging.
     */
    private int totalPages;

    private ClassifyPopup classifyPopup;// 分类选择弹窗
    private ClassifyPopup2 statePopup; // 状态选择弹窗

    private PutawayDialog confirmDialog; //确认框

    /**
     * Handed to classifyPopup at construction and filled by setClassify.
     */
    private ArrayList<StoreFoodGroup.ObjsBean> classifyList;

    /**
     * The list given to the adapter, so adapter.remove and addData change this same list; the size
     * checks in delete and onClick rely on that.
     */
    private ArrayList<FoodsListBean.ObjsBean> foods;
    private FoodsListAdapter adapter;
    private NoFoodView noFoodView;
    private ImageView arrowIcon;
    private LinearLayout bottomLayout;
    private TextView allText;//全选
    private TextView addText;//上架
    private TextView reduceText;//下架
    private TextView changeText;//修改追溯

    private ImageView figureIcon;
    private View divider1, divider2, divider3;

    private LinearLayout handlerLayout;

    private BottomSheetBehavior<LinearLayout> bottomSheet;

    private FoodPresenter presenter;

    /**
     * Index of the item whose FoodGroupPopup was last opened; -1 until showFoodPopup runs, and the
     * popup's callbacks act on this index.
     */
    private int selectedPosition = -1;

    private FoodGroupPopup foodPopup;

    /**
     * Rebuilt by collectSameClassSelection and passed to TraceActivity.
     */
    private ArrayList<FoodsListBean.ObjsBean> selectedFoods = new ArrayList<>();
    private FloatingActionButton fab;

    // 收集选中的商品；未选分类时，选中的商品须属于同一个二级分类
    private boolean collectSameClassSelection() {
        // Cleared first so a failed earlier check leaves no stale items behind.
        selectedFoods.clear();
        boolean CanFurther = true;
        // With no class filter the grid can mix second-level classes, so every selected item is
        // checked against the first one's goodsClassL2Id.
        if ("".equals(classId)) {
            String nextSecondClass = "";
            for (int i = 0; i < foods.size(); i++) {
                // nextSecondClass stays empty until the first selected item is met, so unselected
                // items before it fall through to the else branch and are skipped.
                if ("".equals(nextSecondClass) && foods.get(i).isSelect) { // 第一个选择的
                    nextSecondClass = foods.get(i).goodsClassL2Id;
                    selectedFoods.add(foods.get(i));
                } else {// 第一个后面一个个比较
                    if (foods.get(i).isSelect) {
                        if (nextSecondClass.equals(foods.get(i).goodsClassL2Id)) {
                            selectedFoods.add(foods.get(i));
                        } else {
                            // Example: selected items in classes A, A, B give two entries and then
                            // false at B; the caller then shows the same-class toast.
                            CanFurther = false;
                            break;
                        }
                    }
                }

            }
        } else {
            // A class filter is set, so all listed goods already share a class and each selected
            // one is collected.
            for (int i = 0; i < foods.size(); i++) {
                if (foods.get(i).isSelect) {
                    selectedFoods.add(foods.get(i));
                }
            }
        }
        return CanFurther;

    }

    // 下一页
    void loadNextPage() {
        // page is advanced before the check, and loadFail steps it back on failure so a retry asks
        // for the same page again.
        page++;
        // Example: totalPages 3 and page 3 becomes 4, so the adapter is told there is nothing more
        // and no request is made.
        if (page > totalPages) {
            adapter.loadMoreEnd();
        } else {
            presenter.getFood(groupStatus, classId, page);
        }
    }

    // 单个商品选择框
    void showFoodPopup(int position, View view, View view1) {
        // Stored for the FoodGroupPopup callbacks in initEvents, which have no position argument
        // of their own.
        selectedPosition = position;
        ViewUtils.smoothMoveToPosition(foodList, position);
        foodPopup.setData(foods.get(position), classId);
        // With two columns the last row holds the last two items when the count is even, or only
        // the last item when it is odd; items in that row get showtwo with an offset.
        if (foods.size() % 2 == 0) {
            // Example: 6 goods puts positions 4 and 5 in the last row; with exactly 2 goods there
            // is only one row and the plain show is used.
            if (foods.size() > 2 && position >= foods.size() - 2) {
                // Offset taken from the size of that group's goodsList less two, passed to
                // showtwo.
                int top = foods.get(position).goodsList.size() - 2;
                foodPopup.showtwo((FrameLayout) allText.getRootView(), view, top);
            } else {
                foodPopup.show((FrameLayout) allText.getRootView(), view);
            }
        } else {

            // Example: 5 goods leaves only position 4 alone in the last row; a single good uses
            // the plain show.
            if (foods.size() > 1 && position == foods.size() - 1) {
                int top = foods.get(position).goodsList.size() - 2;
                foodPopup.showtwo((FrameLayout) allText.getRootView(), view, top);
            } else {
                foodPopup.show((FrameLayout) allText.getRootView(), view);
            }
        }

    }

    void scrollToTop(View clickView) {
        ViewUtils.smoothMoveToPosition(foodList, 0);
    }

    // 改变商品状态
    void updateGroupStatus(String status, String label) {

        // 商品状态变化时
        if (!groupStatus.equals(status)) {
            groupStatus = status;
            stateText.setText(label);
            // Sorting is offered only while on-shelf goods are shown (see tv_sort in onClick), so
            // otherwise the sort label is greyed and its icon hidden.
            if (!"0".equals(groupStatus)) {
                // 商品状态为下架、紧张或全部时
                sortText.setTextColor(ContextCompat.getColor(this, R.color.sort_color));
                figureIcon.setVisibility(View.INVISIBLE);
            } else {
                // 商品状态为上架
                sortText.setTextColor(ContextCompat.getColor(this, R.color.default_text_222_333));
                figureIcon.setVisibility(View.VISIBLE);
            }
            // Restarts at page 1, as the old pages belong to the previous filter.
            reloadList();
        }
    }


    boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // 长按下架商品item
        if ("1".equals(foods.get(position).goods_group_status)) {

            confirmDialog = new PutawayDialog(FoodManageActivity.this, "确定删除该商品吗？");
            confirmDialog.setOkListener(new PutawayDialog.PutawayListener() {

                @Override
                public void clickOk() {
                    // position is captured when the dialog is built; the presenter gets it back to
                    // pass to delete(position).
                    presenter.deleteFood(foods.get(position), position);

                }

                @Override
                public void clickcancle() {

                }
            });
            confirmDialog.show();
        }
        // Returning true consumes the long press so the item click (edit) does not also fire.
        return true;
    }

    // 跳转商品修改页面
    void onItemClickEdit(BaseQuickAdapter adapter, View view, int position) {
        // Goods in the activity or gifts classes cannot be edited, so the click is ignored.
        if (!"gifts".equals(classId) && !"activity".equals(classId)) {
            Intent intent = new Intent(FoodManageActivity.this, AddGoodActivity.class);
            intent.putExtra("food", foods.get(position));
            intent.putExtra("type", "edit");
            // 578 is the shared request code; onActivityResult reloads page 1 when the editor
            // returns RESULT_OK.
            startActivityForResult(intent, 578);
        }
    }

    // 改变要展示的商品分类
    void updateClassId(String classId1, String label) {
        // 分类改变时
        if (!classId.equals(classId1)) {

            classId = classId1;
            classifyText.setText(label);

            // 优惠活动或赠品
            if ("activity".equals(classId) || "gifts".equals(classId)) {
                stateText.setTextColor(ContextCompat.getColor(this, R.color.sort_color));
                sortText.setTextColor(ContextCompat.getColor(this, R.color.sort_color));
                bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.sort_color));
                figureIcon.setVisibility(View.INVISIBLE);
                divider1.setBackgroundColor(ContextCompat.getColor(this, R.color.food_line));
                divider2.setBackgroundColor(ContextCompat.getColor(this, R.color.food_line));
                divider3.setBackgroundColor(ContextCompat.getColor(this, R.color.food_line));
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.store_celect));
                allText.setEnabled(false);
                addText.setEnabled(false);
                reduceText.setEnabled(false);
                changeText.setEnabled(false);
                stateText.setEnabled(false);

            } else {
                stateText.setTextColor(ContextCompat.getColor(this, R.color.text_selector));
                bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_selector));
                divider1.setBackgroundColor(ContextCompat.getColor(this, R.color.c_0c75b2));
                divider2.setBackgroundColor(ContextCompat.getColor(this, R.color.c_0c75b2));
                divider3.setBackgroundColor(ContextCompat.getColor(this, R.color.c_0c75b2));
                // Sort colour and icon follow groupStatus, the same rule as updateGroupStatus, so
                // returning from a special class restores the right sort look.
                sortText.setTextColor(ContextCompat.getColor(this, "0".equals(groupStatus) ? R.color.default_text_222_333 : R.color.sort_color));
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.store_triangle_one));
                figureIcon.setVisibility("0".equals(groupStatus) ? View.VISIBLE : View.INVISIBLE);
                allText.setEnabled(true);
                addText.setEnabled(true);
                reduceText.setEnabled(true);
                changeText.setEnabled(true);
                stateText.setEnabled(true);
            }
            // Reload from page 1 for the new class, even though groupStatus is kept.
            reloadList();
        }
    }

    // 子项点击事件
    void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.tv_compile) {

            // Same edit rule as onItemClickEdit: no edit for activity or gifts goods.
            if (!"gifts".equals(classId) && !"activity".equals(classId)) {
                Intent intent = new Intent(FoodManageActivity.this,
                        AddGoodActivity.class);
                intent.putExtra("food", foods.get(position));
                intent.putExtra("type", "edit");
                startActivityForResult(intent, 578);
            }
        } else if (view.getId() == R.id.tv_reduce) {
            FoodsListBean.ObjsBean moBean = foods.get(position);

            // A good with status "1" is put back with target status "0" at once; any other status
            // goes to the presenter's check before taking it down with status "1".
            if ("1".equals(moBean.goods_group_status)) {
                presenter.addOrReduceFood(moBean, "0",
                        position);
            } else {
                presenter.isSpecicalFood(moBean, "1",
                        "1", position);
            }

        } else if (view.getId() == R.id.iv_select) {
            FoodsListBean.ObjsBean moBean = foods.get(position);
            // Only the flag is flipped and only this row is rebound; the bulk actions read the
            // flags later.
            moBean.isSelect = !(moBean.isSelect);
            this.adapter.notifyItemChanged(position);
        }
    }

    /* ************************************************************************** */
    /* ********************************** Override ********************************** */
    /* ************************************************************************** */


    @Override
    public void createHasSpecialDialog(final List<FoodsListBean.ObjsBean> foodBean, boolean hasspecial, final String goods_group_status, String mes) {
        // Batch confirmation: the presenter's message is shown when hasspecial is true, otherwise
        // a fixed batch take-down prompt.
        if (hasspecial) {
            confirmDialog = new PutawayDialog(
                    FoodManageActivity.this, mes);
        } else {
            confirmDialog = new PutawayDialog(
                    FoodManageActivity.this,
                    "确定批量下架商品？？");
        }
        confirmDialog.setOkListener(new PutawayDialog.PutawayListener() {

            @Override
            public void clickOk() {
                // The list and target status are passed back unchanged to the presenter on
                // confirm; cancel does nothing.
                presenter.addOrReduceFoodList(foodBean,
                        goods_group_status);
            }

            @Override
            public void clickcancle() {

            }
        });
        confirmDialog.show();
    }


    @Override
    public void createSpecialDialog(final FoodsListBean.ObjsBean foodBean, boolean hasspecial, final String goods_group_status, final int position, String mes) {
        // Single-item version of the dialog above; position is kept so the presenter can hand it
        // back to singleFood.
        if (hasspecial) {
            confirmDialog = new PutawayDialog(
                    FoodManageActivity.this, mes);
        } else {
            confirmDialog = new PutawayDialog(
                    FoodManageActivity.this,
                    "确定下架商品？？");
        }
        confirmDialog.setOkListener(new PutawayDialog.PutawayListener() {

            @Override
            public void clickOk() {
                presenter.addOrReduceFood(foodBean, goods_group_status, position);
            }

            @Override
            public void clickcancle() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void delete(int position) {
        // Removing the last shown item triggers a reload, so the server is asked for page 1 again
        // rather than leaving an empty grid mid-paging.
        adapter.remove(position);
        if (foods.size() == 0) {
            reloadList();
        }
    }


    @Override
    public void fillData() {
        super.fillData();
        // Startup order: class list for the class popup, first page of goods for the default
        // filter, then the price-adjust entry's visibility.
        presenter.getClassify();
        presenter.getFood(groupStatus, classId, page);
        presenter.hronVisibility(handlerLayout);

    }

    @Override
    public void foodlistChange(List<FoodsListBean.ObjsBean> foodBeans) {
        // The passed list is not used; the grid is always refetched from page 1.
        reloadList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_food_manage;
    }

    @Override
    protected void initEvents() {

        // Method references tie adapter events to the helpers above; load-more calls loadNextPage
        // when the end of foodList is reached.
        adapter.setOnPopuItemListener(this::showFoodPopup);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClickEdit);

        adapter.setOnItemLongClickListener(this::onItemLongClick);

        adapter.setOnLoadMoreListener(this::loadNextPage, foodList);
        foodPopup.setOnFoodPopuClickListener(new FoodGroupPopup.FoodPopupListener() {
            @Override
            public void compile() {
                // compile and reduce repeat the rules of onItemChildClick for the item at
                // selectedPosition.
                if (!"gifts".equals(classId) && !"activity".equals(classId)) {
                    Intent intent = new Intent(FoodManageActivity.this, AddGoodActivity.class);
                    intent.putExtra("food", foods.get(selectedPosition));
                    intent.putExtra("type", "edit");
                    startActivityForResult(intent, 578);
                }
            }

            @Override
            public void selsect() {
                // The -1 guard skips a toggle before any popup has been opened.
                if (selectedPosition != -1) {
                    FoodsListBean.ObjsBean moBean = foods.get(selectedPosition);
                    moBean.isSelect = !(moBean.isSelect);
                    adapter.notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void reduce() {
                if (selectedPosition != -1) {
                    FoodsListBean.ObjsBean moBean = foods.get(selectedPosition);
                    if ("1".equals(moBean.goods_group_status)) {
                        presenter.addOrReduceFood(moBean, "0",
                                selectedPosition);
                    } else {
                        presenter.isSpecicalFood(moBean, "1",
                                "1", selectedPosition);
                    }
                }
            }
        });
        // 分类选择弹窗Item点击事件
        classifyPopup.setOnItemClickListener(this::updateClassId);

        // 状态选择弹窗Item点击事件
        statePopup.setOnItemClickListener(this::updateGroupStatus);

        classifyText.setOnClickListener(this);
        stateText.setOnClickListener(this);
        sortText.setOnClickListener(this);

        allText.setOnClickListener(this);
        addText.setOnClickListener(this);
        reduceText.setOnClickListener(this);
        changeText.setOnClickListener(this);

        toolbarSubIcon.setOnClickListener(this);
        handlerLayout.setOnClickListener(this);

        foodList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bulk-action sheet is collapsed while the grid moves and expanded when it
                // comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();

                // With two columns, positions 0 to 3 fill the first two rows, so the back-to-top
                // button only shows once the first visible item is in row three or below.
                if (position > 3) {
                    fab.show();
                } else {
                    fab.hide();
                }

            }
        });

        fab.setOnClickListener(this::scrollToTop);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("店铺商品");
        toolbar.setNavigationIcon(R.drawable.goods_return);
        // The presenter is given this activity as its FoodListView, so every result arrives
        // through the overrides here.
        presenter = new com.gd.tcmmerchantclient.food.FoodPresenter(this);
        toolbarSubIcon = (ImageView) findViewById(R.id.toolbar_sub);
        figureIcon = (ImageView) findViewById(R.id.iv_figure);
        foodList = (RecyclerView) findViewById(R.id.rv_food);

        classifyText = (TextView) findViewById(R.id.tv_classify);
        stateText = (TextView) findViewById(R.id.tv_state);
        sortText = (TextView) findViewById(R.id.tv_sort);
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        handlerLayout = (LinearLayout) findViewById(R.id.ll_handler);
        allText = (TextView) findViewById(R.id.tv_all);
        addText = (TextView) findViewById(R.id.tv_add);

        divider1 = findViewById(R.id.view_line1);
        divider2 = findViewById(R.id.view_line2);
        divider3 = findViewById(R.id.view_line3);

        reduceText = (TextView) findViewById(R.id.tv_reduce);
        changeText = (TextView) findViewById(R.id.tv_change);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // A peek height of 0 makes the collapsed state hide the bulk bar entirely.
        bottomSheet = BottomSheetBehavior.from(bottomLayout);
        bottomSheet.setPeekHeight(0);

        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, ViewUtils.dip2px(8.0F), true);
        foodList.addItemDecoration(decoration);
        foodList.setLayoutManager(gridLayoutManager);

        foods = new ArrayList<>();
        // foods is given as the adapter's data, so the adapter and this activity share one list.
        adapter = new FoodsListAdapter(1, foods, this);
        foodList.setAdapter(adapter);
        noFoodView = new NoFoodView(this);
        // Shown when the list is empty; setNodataState changes its content for the current class.
        adapter.setEmptyView(noFoodView);
        adapter.disableLoadMoreIfNotFullPage(foodList);


        // Created empty before the popup so the popup holds the list that setClassify later fills.
        classifyList = new ArrayList<>();

        // 分类选择弹窗
        classifyPopup = new ClassifyPopup(this, classifyList);

        // 状态选择弹窗
        statePopup = new ClassifyPopup2(this);

        // A translucent dark view handed to FoodGroupPopup as its backdrop.
        View shadow = new View(this);
        shadow.setBackground(new ColorDrawable(0x70000000));
        foodPopup = new FoodGroupPopup(this, shadow);
    }


    @Override
    public void loadFail() {
        // Only failed load-more pages are undone; a failed first page leaves page at 1.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started with 578 (edit, trace, class settings, price adjust, sort) makes the
        // grid reload from page 1 on success, and the price-adjust entry is checked again.
        if (resultCode == RESULT_OK && requestCode == 578) {
            page = 1;
            presenter.getFood(groupStatus, classId, page);
            presenter.hronVisibility(handlerLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择商品状态
            case R.id.tv_state:
                // Both popups are anchored to classifyText, so they open at the same place.
                statePopup.show(classifyText);

                break;
            // 选择商品分类
            case R.id.tv_classify:
                classifyPopup.show(classifyText);
                break;
            case R.id.tv_all:
                // 全选/取消全选
                if (foods.size() > 0) {
                    // The tag starts unset, so the first tap selects all; the tag then flips
                    // between "clear" and "all" to decide the next tap.
                    if (!"clear".equals((String) allText.getTag())) {
                        // 全选
                        for (int i = 0; i < foods.size(); i++) {
                            foods.get(i).isSelect = true;
                        }
                        allText.setTag("clear");
                    } else {
                        // 取消全选
                        for (int i = 0; i < foods.size(); i++) {
                            foods.get(i).isSelect = false;
                        }
                        allText.setTag("all");
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
            // 上架商品
            case R.id.tv_add:
                confirmDialog = new PutawayDialog(
                        FoodManageActivity.this, "确定批量上架商品？");
                confirmDialog.setOkListener(new PutawayDialog.PutawayListener() {

                    @Override
                    public void clickOk() {
                        // The whole foods list is passed with target status "0"; the selection
                        // flags travel with each item.
                        presenter.addOrReduceFoodList(foods,
                                "0");
                    }

                    @Override
                    public void clickcancle() {

                    }
                });
                confirmDialog.show();
                break;
            // 下架商品
            case R.id.tv_reduce:
                // The batch take-down goes through the presenter's check first; its answer comes
                // back through createHasSpecialDialog.
                presenter.isHasSpecicalFood(foods,
                        "2", "1");
                break;
            // 修改追溯
            case R.id.tv_change:
                // Needs at least one selected item and, with no class filter, all of them in one
                // second-level class; otherwise the same toast is shown.
                if (collectSameClassSelection() && selectedFoods.size()>0) {
                    Intent intent = new Intent(FoodManageActivity.this,
                            TraceActivity.class);
                    intent.putExtra("selectlist",selectedFoods);
                    startActivityForResult(intent, 578);
                }else{
                    ViewUtils.showToast("只有相同品类的商品才能修改追溯");
                }
                break;
            // 商品分类设置
            case R.id.toolbar_sub:
                Intent intent = new Intent(FoodManageActivity.this,
                        GoodsClassifyActivity.class);
                intent.putExtra("from", "classify2");
                startActivityForResult(intent, 578);
                break;
            // 价格调整
            case R.id.ll_handler:
                startActivityForResult(new Intent(FoodManageActivity.this, PriceAdjustMentActivity.class), 578);
                break;
            // 排序
            case R.id.tv_sort:
                // Sort needs the on-shelf view, at least one good and a normal class; the current
                // filter is handed to the sort screen.
                if ("0".equals(groupStatus) && foods.size() > 0 && !"gifts".equals(classId) && !"activity".equals(classId)) {
                    Intent intentsort = new Intent(FoodManageActivity.this,
                            FoodSortActivity.class);
                    intentsort.putExtra("goods_group_status", groupStatus);
                    intentsort.putExtra("goodsClassId", classId);
                    startActivityForResult(intentsort, 578);
                } else {
                    ViewUtils.showToast("暂无可排序商品");
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on any focus change, gained or lost, so the bulk bar is shown again after dialogs
        // and other screens.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // 重新加载商品列表
    @Override
    public void reloadList() {
        // Any reload restarts paging; showFoodList then replaces the list instead of appending.
        page = 1;
        presenter.getFood(groupStatus, classId, page);
    }

    @Override
    public void setClassify(List<StoreFoodGroup.ObjsBean> datas) {
        // Appends, so each call adds to what is already in classifyList.
        classifyList.addAll(datas);
        classifyPopup.notifyList(datas);
    }

    @Override
    public void setNodataState(String classId) {
        noFoodView.setState(classId);
    }

    @Override
    public void showFoodList(List<FoodsListBean.ObjsBean> foodListBean, String pages) {
        // The adapter is told the class on every page so its items render for the current filter.
        adapter.setGoodsClassId(classId);
        if (page == 1) {
            // 当page为1时加载数据
            totalPages = Integer.parseInt(pages);
            foods.clear();
            foods.addAll(foodListBean);
            adapter.setNewData(foods);
            // Fewer than 4 goods fit in two rows, the same bound the scroll listener uses for the
            // back-to-top button.
            if (foods.size() < 4) {
                fab.hide();
            }
        } else {
            // 当page超过1时添加数据
            adapter.addData(foodListBean);
            // Later pages are appended to the shared list and the load-more footer is reset for
            // the next page.
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void singleFood(FoodsListBean.ObjsBean foodBean, int position) {


        // Under a status filter the changed good no longer matches it, so it is dropped from the
        // grid.
        if (!"".equals(groupStatus)) {
            adapter.remove(position);
        } else {
            // In the all-statuses view the good stays and its status flips in place, for example
            // "1" becomes "0".
            if ("1".equals(foodBean.goods_group_status)) {
                foodBean.goods_group_status = "0";
            } else {
                foodBean.goods_group_status = "1";
            }
            adapter.notifyItemChanged(position);
        }

    }


}
