/*
 * Browses a three-level goods category tree to pick a product SPU. An expandable list on the left
 * shows level-1 groups with their level-2 children, and picking either one loads level-3 classes
 * into a three-column grid. Picking a level-3 class hides the left panel and grid and shows the
 * SPU grid for it; tapping an SPU opens ApplyAddSkuActivity when the screen was opened with from
 * "find", otherwise AddGoodActivity. The search button starts FindFoodActivity for result 850,
 * whose returned ids jump straight to the SPU panel and re-select the matching group and child on
 * the left. classId, gc2Id, gc3Id and the three names hold the current path and feed the intents,
 * while selectedGroup, selectedChild and checkedGroup mirror what the left adapter highlights.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.GoodsClassifyAdapter;
import com.gd.tcmmerchantclient.adapter.GoodsClassifyExpandableAdapter;
import com.gd.tcmmerchantclient.adapter.GoodsSpuAdapter;
import com.gd.tcmmerchantclient.entity.GoodsClassifyLeftBean;
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightBean;
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightSpuBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分类页面
 */
public class GoodsClassifyActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView leftExpandList;
    private RecyclerView rightList;
    private RecyclerView spuListView;
    private LinearLayout leftPanel;
    private LinearLayout spuPanel;
    private ImageView searchButton;
    private ImageView menuButton;
    private TextView applyAddButton;
    private Toolbar toolbar;
    private TextView titleText;

    private GoodsClassifyAdapter rightAdapter;
    private GoodsSpuAdapter spuAdapter;
    private GoodsClassifyExpandableAdapter leftAdapter;

    /**
     * Read from the intent's "from" extra; the values "classify", "classify2" and "find" choose
     * the title, the menu button and which screen an SPU tap opens.
     */
    private String fromSource;

    private ArrayList<GoodsClassifyRightBean.ObjsBean> rightClasses = new ArrayList<GoodsClassifyRightBean.ObjsBean>();

    private ArrayList<GoodsClassifyRightSpuBean.ObjsBean> spuItems = new ArrayList<GoodsClassifyRightSpuBean.ObjsBean>();

    /**
     * Set to "1" when the right grid is loaded for a group and to "2" when it is loaded for a
     * child; it is sent as "level" and later decides how onRightItemClick finds the level-2 name.
     */
    private String level = "";
    /**
     * Id last sent as goodsClassId for the right grid; after a child tap it holds whatever id the
     * adapter passed for that child.
     */
    private String gc1Id = "";
    private String gc2Id;
    private String gc3Id = "";
    /**
     * Level-1 id of the current path, used as goodsClassId when applying from the main screen or
     * in the find flow.
     */
    private String classId = "";
    private String gc3Name = "";
    private String gc2Name = "";
    private String gc1Name = "";

    private List<GoodsClassifyLeftBean.ObjsBean> leftClasses = new ArrayList<>();

    /**
     * Group last expanded through a group tap, or -1 before the first load.
     */
    private int expandedGroup = -1;

    /**
     * Group and child last checked in the left list; selectedChild is -1 until a child is chosen
     * and stays set when only a group is tapped.
     */
    private int selectedGroup = 0;
    private int selectedChild = -1;

    /**
     * Group highlighted through leftAdapter.checkGroup; starts at the first group.
     */
    private int checkedGroup = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        leftExpandList = (ExpandableListView) findViewById(R.id.lv_cookmarket_caishi2left);
        rightList = (RecyclerView) findViewById(R.id.lv_cookmarket_caishi2right);
        spuListView = (RecyclerView) findViewById(R.id.lv_cookmarket_caishi3right);
        leftPanel = (LinearLayout) findViewById(R.id.ll_rv1);
        spuPanel = (LinearLayout) findViewById(R.id.ll_rv2);
        // The left panel with the level-3 grid and the SPU panel are shown alternately, and every
        // switch sets all four views together.
        leftPanel.setVisibility(View.VISIBLE);
        rightList.setVisibility(View.VISIBLE);
        spuPanel.setVisibility(View.INVISIBLE);
        spuListView.setVisibility(View.INVISIBLE);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        menuButton = (ImageView) findViewById(R.id.iv_cailanzi);
        applyAddButton = (TextView) findViewById(R.id.tv_applyAdd);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleText = (TextView) findViewById(R.id.toolbar_titles);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        fromSource = getIntent().getStringExtra("from");
        // Both classify sources get the same title; "find" also shows the menu button, and any
        // other source keeps the layout's defaults.
        if ("classify".equals(fromSource)) {
            titleText.setText("商品分类");
        } else if ("classify2".equals(fromSource)) {
            titleText.setText("商品分类");
        } else if ("find".equals(fromSource)) {
            titleText.setText("第一步选择商品分类");
            menuButton.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        // The category tree loads at once; the left adapter exists only after that load succeeds.
        loadLeftClasses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_classify;
    }

    @Override
    protected void initEvents() {
        searchButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        applyAddButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 850 is the request code used for FindFoodActivity; its extras replace the whole current
        // path.
        if (resultCode == RESULT_OK && requestCode == 850) {

            classId = data.getStringExtra("goodsClass1Id");
            gc1Name = data.getStringExtra("goodsClass1Name");
            gc2Id = data.getStringExtra("goodsClass2Id");
            gc2Name = data.getStringExtra("goodsClass2Name");
            gc3Id = data.getStringExtra("goodsClass3Id");
            gc3Name = data.getStringExtra("goodsClass3Name");

            leftPanel.setVisibility(View.INVISIBLE);
            rightList.setVisibility(View.INVISIBLE);
            spuPanel.setVisibility(View.VISIBLE);
            spuListView.setVisibility(View.VISIBLE);
            // The level-3 grid is emptied so that switching back later does not show stale classes
            // before a reload.
            spuItems.clear();
            rightClasses.clear();
            rightAdapter.notifyDataSetChanged();
            fillSpuData(gc3Id, gc2Id, classId);

            // Scans for the group whose gcId_1 equals the returned level-1 id, expands it (which
            // also collapses the others through collapseOtherGroups) and checks the child whose
            // gcId_2 matches; the break ends only the inner loop.
            for (int i = 0; i < leftAdapter.getGroupCount(); i++) {
                if (classId.equals(leftClasses.get(i).gcId_1)) {
                    leftExpandList.expandGroup(i);
                    selectedGroup = i;
                    checkedGroup = i;
                    for (int j = 0; j < leftAdapter.getChildrenCount(i); j++) {
                        if (gc2Id.equals(leftClasses.get(i).goodsclass2Info.get(j).gcId_2)) {
                            leftAdapter.checkPosition(i, j);
                            leftAdapter.checkGroup(i);
                            leftAdapter.notifyDataSetChanged();
                            selectedChild = j;
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(this, FindFoodActivity.class);
                // In the find flow, the search screen is told so through type FIND.
                if ("find".equals(fromSource)) {
                    intent.putExtra("type", "FIND");
                }
                startActivityForResult(intent, 850);
                break;
            case R.id.iv_cailanzi:
                startActivity(new Intent(this, ApplyListActivity.class));
                break;
            // Applies to add a SKU under the current path; classify joins the three names, so
            // Vegetables, Leafy and Spinach give "Vegetables>Leafy>Spinach".
            case R.id.tv_applyAdd:
                intent = new Intent(this, ApplyAddSkuActivity.class);
                intent.putExtra("goodsClassId", classId);
                intent.putExtra("gc_id", gc2Id);
                intent.putExtra("spu_id", gc3Id);
                intent.putExtra("classify", gc1Name + ">" + gc2Name + ">" + gc3Name);
                startActivity(intent);
                break;
        }
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    private void loadLeftClasses() {
        Network.getObserve().getLeftLists()
                .compose(switchSchedulers())
                .subscribe(this::onLeftClassesLoaded, this::onLeftClassesLoadError);
    }

    /**
     * Only level and gcId1 go to the server; gcId2 is carried to the result handler so a later
     * grid tap knows it, and for level 2 the callers pass the level-2 name there.
     */
    private void loadRightClasses(String level, String gcId1, String gcId2) {
        HashMap<String, String> map = new HashMap<>();
        map.put("level", level);
        map.put("goodsClassId", gcId1);
        Network.getObserve().getRightLists(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(result -> onRightClassesLoaded(level, gcId1, gcId2, result), this::onRightClassesLoadError);
    }

    void onLeftClassesLoaded(GoodsClassifyLeftBean result) {
        if (TextDateUtils.isSuccessCode(result.op_flag, result.info)) {
            // Assumes at least one group: the first group becomes the default path, and its
            // level-3 classes load before the user taps anything.
            leftClasses = result.goodsclass1List;
            //开始设置默认值以备在第一次不点击组的情况下的处理
            level = "1";
            gc1Id = leftClasses.get(0).gcId_1;
            gc1Name = leftClasses.get(0).gcName_1;
            classId = gc1Id;
            loadRightClasses(level, gc1Id, "");

            leftAdapter = new GoodsClassifyExpandableAdapter(GoodsClassifyActivity.this, leftClasses);
            leftExpandList.setAdapter(leftAdapter);
            leftAdapter.notifyDataSetChanged();
            // Opens the first group and highlights checkedGroup, which is still 0 at this point.
            if (leftExpandList.getCount() > 0) {
                leftExpandList.expandGroup(0);
                leftAdapter.checkGroup(checkedGroup);
                leftAdapter.notifyDataSetChanged();
                expandedGroup = 0;
            }
            leftExpandList.setGroupIndicator(null);
            leftAdapter.SetOnItemGroupClickListener(this::onLeftGroupSelected);
            // Any expansion, including those done in code, collapses every other group, so only
            // one group stays open.
            leftExpandList.setOnGroupExpandListener(this::collapseOtherGroups);
            leftAdapter.SetOnItemChildClickListener(this::onClassItemSelected);
        }
    }

    void collapseOtherGroups(int groupPosition) {
        for (int i = 0; i < leftAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                leftExpandList.collapseGroup(i);
            }
        }
    }

    void onLeftGroupSelected(String gId, int position, String name) {
        classId = gId;
        // A group tap reloads the level-3 grid for that group; if the SPU panel was showing, it
        // first switches back and empties the SPU list (spuAdapter is null until the first SPU
        // load).
        if (rightList.getVisibility() == View.VISIBLE) {
            level = "1";
            gc1Id = gId;
            loadRightClasses(level, gc1Id, "");
        } else {
            spuListView.setVisibility(View.INVISIBLE);
            spuPanel.setVisibility(View.INVISIBLE);
            rightList.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.VISIBLE);
            rightClasses.clear();
            if (spuAdapter != null) {
                spuItems.clear();
                spuAdapter.notifyDataSetChanged();
            }
            level = "1";
            gc1Id = gId;
            loadRightClasses(level, gc1Id, "");
        }
        gc1Name = name;
        // Collapses the previously expanded group, then toggles the tapped one; a second tap on an
        // open group closes it while expandedGroup keeps that index.
        if (expandedGroup != -1) {
            if (expandedGroup != position) {
                leftExpandList.collapseGroup(expandedGroup);
            }
        }
        if (leftExpandList.isGroupExpanded(position)) {
            leftExpandList.collapseGroup(position);
        } else {
            leftExpandList.expandGroup(position);
            expandedGroup = position;
        }
        checkedGroup = position;
        leftAdapter.checkGroup(checkedGroup);
        leftAdapter.notifyDataSetChanged();

        // Scrolls the tapped group into view.
        leftExpandList.setSelection(position);

        // If the group holding the checked child is now collapsed, checkPosition is applied once
        // more to that remembered child before selectedGroup moves to the tapped group;
        // selectedChild itself is kept.
        if (!leftExpandList.isGroupExpanded(selectedGroup)) {
            if (selectedChild != -1) {
                leftAdapter.checkPosition(selectedGroup, selectedChild);
                leftAdapter.notifyDataSetChanged();
            }
        }

        selectedGroup = position;

    }

    void onClassItemSelected(View view, int groupPosition, int childPosition, String gId, boolean notIsSpu, ViewGroup parent, String name2) {
        // In both branches, checkPosition is applied first to the previously checked child and
        // then to the tapped one; the branches differ only in when the adapter is notified.
        if (selectedGroup == groupPosition) {
            if (selectedChild != -1) {
                leftAdapter.checkPosition(selectedGroup, selectedChild);
                leftAdapter.notifyDataSetChanged();
            }
            leftAdapter.checkPosition(groupPosition, childPosition);
            leftAdapter.notifyDataSetChanged();
        } else {
            if (selectedChild != -1) {
                leftAdapter.checkPosition(selectedGroup, selectedChild);
            }
            leftAdapter.checkPosition(groupPosition, childPosition);
            leftAdapter.notifyDataSetChanged();
        }
        checkedGroup = groupPosition;
        leftAdapter.checkGroup(checkedGroup);
        leftAdapter.notifyDataSetChanged();

        selectedGroup = groupPosition;
        selectedChild = childPosition;
        // A child tap loads the level-3 grid with level "2", storing the id the adapter passed as
        // gc1Id and the child's name as gc2Name, which travels on as the third argument.
        if (rightList.getVisibility() == View.VISIBLE) {
            level = "2";
            gc1Id = gId;
            gc2Name = name2;
            loadRightClasses(level, gc1Id, gc2Name);
        } else {
            spuListView.setVisibility(View.INVISIBLE);
            spuPanel.setVisibility(View.INVISIBLE);
            rightList.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.VISIBLE);
            rightClasses.clear();
            if (spuAdapter != null) {
                spuItems.clear();
                spuAdapter.notifyDataSetChanged();
            }
            level = "2";
            gc1Id = gId;
            gc2Name = name2;
            loadRightClasses(level, gc1Id, gc2Name);
        }
    }

    void onRightClassesLoaded(String level, String gcId1, String gcId2, GoodsClassifyRightBean result) {
        if (TextDateUtils.isSuccessCode(result.op_flag, result.info)) {
            // The old list is cleared, the field then points at the server's list, and a new
            // layout manager and adapter are built on each load.
            rightClasses.clear();
            rightClasses = result.goodsclass3List;
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            rightList.setLayoutManager(layoutManager);
            rightAdapter = new GoodsClassifyAdapter(this, rightClasses);
            rightList.setAdapter(rightAdapter);
            // The listener captures this load's level and ids, so a tap uses the values the grid
            // was loaded with rather than later field changes.
            rightAdapter.setOnItemClickListener((view, position) -> onRightItemClick(level, gcId1, gcId2, view, position));
        }
    }

    /**
     * Switches to the SPU panel and takes gc3Id, gc2Id and gc3Name from the tapped level-3 class.
     */
    void onRightItemClick(String level, String gcId1, String gc2Name, View view, int position) {
        leftPanel.setVisibility(View.INVISIBLE);
        rightList.setVisibility(View.INVISIBLE);
        spuPanel.setVisibility(View.VISIBLE);
        spuListView.setVisibility(View.VISIBLE);
        spuItems.clear();

        gc3Id = rightClasses.get(position).gcId_3;
        gc2Id = rightClasses.get(position).gcId_2;
        gc3Name = rightClasses.get(position).gcName_3;

        // After a group-level load no child is checked yet, so the left list is searched for the
        // tapped class's group and level-2 child, which is checked and supplies gc2Name; after a
        // child-level load, the carried name is used instead.
        if ("1".equals(level)) {
            for (int i = 0; i < leftAdapter.getGroupCount(); i++) {
                if (gcId1.equals(leftClasses.get(i).gcId_1)) {
                    leftExpandList.expandGroup(i);
                    selectedGroup = i;
                    checkedGroup = i;
                    for (int j = 0; j < leftAdapter.getChildrenCount(i); j++) {
                        if (gc2Id.equals(leftClasses.get(i).goodsclass2Info.get(j).gcId_2)) {
                            leftAdapter.checkPosition(i, j);
                            leftAdapter.checkGroup(i);
                            leftAdapter.notifyDataSetChanged();
                            selectedChild = j;
                            this.gc2Name = leftClasses.get(i).goodsclass2Info.get(j).gcName_2;
                            break;
                        }
                    }

                }
            }
        } else {
            this.gc2Name = gc2Name;
        }
        // The grid data is emptied before the SPU request, while the SPU panel covers the grid.
        rightClasses.clear();
        rightAdapter.notifyDataSetChanged();
        fillSpuData(gc3Id, gc2Id, gcId1);

    }

    /**
     * Sends the level-3 id as goodsClassId; on success, spuItems points at the server's list and a
     * fresh adapter is built whose taps receive the three ids given here.
     */
    public void fillSpuData(String gc3Id, String gc2Id, String gc1Id) {
        rightClasses.clear();
        HashMap<String, String> map = new HashMap<>();
        this.gc3Id = gc3Id;
        map.put("goodsClassId", this.gc3Id);
        Network.getObserve().getRightSpuLists(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(result -> {
                    if (TextDateUtils.isSuccessCode(result.op_flag, result.info)) {
                        spuItems.clear();
                        spuItems = result.newgoodsSpuList;
                        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                        spuListView.setLayoutManager(layoutManager);
                        spuAdapter = new GoodsSpuAdapter(this, spuItems);
                        spuListView.setAdapter(spuAdapter);
                        spuAdapter.setOnItemClickListener((view, position) -> {
                            onSpuItemClick(gc3Id, gc2Id, gc1Id, view, position);
                        });
                    }
                }, this::onSpuLoadError);
    }

    void onSpuItemClick(String gc3Id, String gc2Id, String gc1Id, View view, int position) {
        // The find flow builds its intent from the current fields and classId; the other flows use
        // the ids captured when the SPUs were loaded and mark the request type as "add".
        if ("find".equals(fromSource)) {
            Intent intent = new Intent(GoodsClassifyActivity.this, ApplyAddSkuActivity.class);
            intent.putExtra("goodsClassId", classId);
            intent.putExtra("gc_id", this.gc2Id);
            intent.putExtra("spu_id", this.gc3Id);
            intent.putExtra("spuNew_id", this.spuItems.get(position).goodsSpuId);
            intent.putExtra("spuNew_name", this.spuItems.get(position).goodsSpuName);

            intent.putExtra("classify", gc1Name + ">" + gc2Name + ">" + gc3Name);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AddGoodActivity.class);
            intent.putExtra("spu_new_id", this.spuItems.get(position).goodsSpuId);
            intent.putExtra("spuNew_name", this.spuItems.get(position).goodsSpuName);
            intent.putExtra("spu_id", gc3Id);
            intent.putExtra("gc_id", gc2Id);
            intent.putExtra("goodsClassId", gc1Id);
            intent.putExtra("type", "add");

            // Sets "where" to "home" for classify and to "manager" for classify2; any other source
            // sends no "where".
            if ("classify".equals(fromSource)) {
                intent.putExtra("where", "home");
            } else if ("classify2".equals(fromSource)) {
                intent.putExtra("where", "manager");
            }
            startActivity(intent);
        }
    }

    /**
     * Each load failure only shows a toast; panels and lists stay as they were.
     */
    void onLeftClassesLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    void onRightClassesLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    void onSpuLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }
}
