/*
 * A goods search screen. Typing in the search box sends a name lookup to the server after a short
 * pause, and the results fill one list. Tapping a result either opens an add-goods screen or hands
 * the chosen category back to the caller. Past searches are kept in preferences as one '#'-joined
 * string, mirrored in an in-memory list that backs a second list. fillData and initEvents use the
 * lists and adapters created in initViews, so initViews must run first. historyKeyword carries a
 * tapped history entry to the next text-change event so that event does not search a second time.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.FindFoodsBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.utils.CheckUtils;
import com.gd.tcmmerchantclient.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class FindFoodActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEdit;
    private ImageView deleteButton;
    private TextView cancelButton;
    private RecyclerView historyList;
    private ImageView clearButton;
    private RecyclerView foodList;
    private LinearLayout noDataLayout;

    private HistoryAdapter historyAdapter;
    /**
     * Backing list of historyAdapter. The code edits it in place and then notifies the adapter, so
     * it must stay the same list instance.
     */
    private ArrayList<String> searchHistory;

    private FoodAdapter foodAdapter;
    /**
     * Replaced by each successful search and handed to foodAdapter, so positions in onFoodClick
     * index the rows that are shown.
     */
    private ArrayList<FindFoodsBean.ObjsBean> foods;
    /**
     * The "type" extra. Whether it is blank decides which screen and extra key onFoodClick uses.
     */
    private String source;
    /**
     * Set by a history tap and cleared by the next text-change event, so only that one event is
     * skipped.
     */
    private String historyKeyword;

    @Override
    public void fillData() {
        super.fillData();
        // The stored string ends with '#', and split drops trailing empty pieces. An empty stored
        // string still yields one empty entry, which the isBlank check skips.
        List<String> historys = Arrays.asList(PreferenceUtils.getSearchHistory().split("#"));
        for (String history : historys) {
            if (!CheckUtils.isBlank(history)) {
                searchHistory.add(history);
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_find;
    }

    @Override
    protected void initEvents() {
        // Debounce waits for 300 ms of no typing before emitting, and it emits off the main
        // thread. observeOn moves the handler back to the main thread so it can touch views.
        RxTextView.textChangeEvents(searchEdit)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTextChanged);


        searchEdit.setOnEditorActionListener(this::onEditorAction);

        searchEdit.setOnKeyListener(this::onSearchKey);

        historyAdapter.setOnItemClickListener(this::onHistoryClick);

        historyAdapter.setOnItemLongClickListener(this::onHistoryLongClick);

        foodAdapter.setOnItemClickListener(this::onFoodClick);

        foodList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a positive dy (content moving up) hides the keyboard. Scrolling the other
                // way leaves it open.
                if (dy > 0) {
                    InputMethodManager inputMethodManager = (InputMethodManager) FindFoodActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            }
        });

        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    void onHistoryClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored trimmed to match the trimmed text in onTextChanged. setText below fires a
        // text-change event that would otherwise repeat this search with no "no data" panel.
        historyKeyword = searchHistory.get(position).trim();
        searchFood(searchHistory.get(position), true);
        searchEdit.setText(searchHistory.get(position));
        searchEdit.setSelection(searchHistory.get(position).length());
    }

    boolean onHistoryLongClick(BaseQuickAdapter adapter, View view, int position) {
        removeHistory(position);
        return true;
    }

    /**
     * historyAdapter holds searchHistory as its data, so removing through the adapter also
     * shortens the list rebuilt below. For example, ["tea","rice"] is saved as "tea#rice#".
     */
    private void removeHistory(int position) {
        historyAdapter.remove(position);
        String history = "";
        for (String temp : searchHistory) {
            if (temp.length() > 0) {
                history += temp + "#";
            }
        }
        PreferenceUtils.setSearchHistory(history);
    }

    void onTextChanged(TextViewTextChangeEvent textChangeEvent) {
        String searchText = textChangeEvent.text().toString().trim();
        if (!CheckUtils.isBlank(searchText)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        // Blank text is still searched, with an empty keyword. Because showNoData is false, an
        // empty result only hides the food list.
        boolean fromHistory = searchText.equals(historyKeyword);
        historyKeyword = null;
        if (!fromHistory) {
            searchFood(searchText, false);
        }
    }

    void onFoodClick(BaseQuickAdapter adapter, View view, int position) {
        saveHistory(foods.get(position).name);
        FindFoodsBean.ObjsBean food = foods.get(position);
        Intent intent1;
        // Level "4" results open an add screen and close this one. Any other level returns its
        // category triple to the caller, where the item itself is the third level.
        if ("4".equals(food.level)) {
            if (!CheckUtils.isBlank(source)) {
                intent1 = new Intent(this, ApplyAddSkuActivity.class);
                intent1.putExtra("classify", food.goodsClass1Name + ">" + food.goodsClass2Name + ">" + food.goodsClass3Name);
            } else {
                intent1 = new Intent(this, AddGoodActivity.class);
            }
            // The id goes under "spu_new_id" for AddGoodActivity when source is blank, and under
            // "spuNew_id" for ApplyAddSkuActivity otherwise.
            intent1.putExtra(CheckUtils.isBlank(source) ? "spu_new_id" : "spuNew_id", food.id);
            intent1.putExtra("spu_id", food.goodsClass3Id);
            intent1.putExtra("gc_id", food.goodsClass2Id);
            intent1.putExtra("spuNew_name", food.name);
            intent1.putExtra("goodsClassId", food.goodsClass1Id);
            intent1.putExtra("type", "add");
            intent1.putExtra("where", "find");
            startActivity(intent1);
            finish();
        } else{
            Intent intent = new Intent();
            intent.putExtra("goodsClass1Id", food.goodsClass1Id);
            intent.putExtra("goodsClass2Id", food.goodsClass2Id);
            intent.putExtra("goodsClass3Id", food.id);
            intent.putExtra("goodsClass1Name", food.goodsClass1Name);
            intent.putExtra("goodsClass2Name", food.goodsClass2Name);
            intent.putExtra("goodsClass3Name", food.name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    void showFoods(boolean showNoData, FindFoodsBean foodsBean) {
        // On a failure code nothing changes, so the previous results stay on screen.
        if (CheckUtils.isSuccessCode(foodsBean.op_flag, foodsBean.info)) {
            foods = (ArrayList<FindFoodsBean.ObjsBean>) foodsBean.objs;
            foodAdapter.setNewData(foods);
            if (foods.size() > 0) {
                foodList.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                foodList.setVisibility(View.GONE);
                // When showNoData is false, the "no data" panel keeps whatever visibility it had
                // before.
                if (showNoData) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only ACTION_DOWN runs the search, so one Enter press searches once. Both the down and up
        // events of Enter are still consumed.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            String searchText = searchEdit.getText().toString().trim();
            if (searchText.length() > 0) {
                saveHistory(searchText);
                searchFood(searchText, true);
            }
            handled = true;
        }
        return handled;
    }

    // The history is kept as a single '#'-separated string, newest first, at most 20 entries
    private void saveHistory(String searchText) {
        // The stored string is wrapped in '#' so that only whole entries match. With "tea#rice#",
        // "rice" finds "#rice#" and is skipped, while "ric" is added. An existing entry is not
        // moved to the front.
        if (!CheckUtils.isBlank(searchText) && !searchText.contains("#") && !("#" + PreferenceUtils.getSearchHistory()).contains("#" + searchText + "#")) {
            searchHistory.add(0, searchText);
            // Adding a 21st entry drops the oldest one, which sits at the end.
            if (searchHistory.size() > 20) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            String history = "";
            for (String temp : searchHistory) {
                if (temp.length() > 0) {
                    history += temp + "#";
                }
            }
            PreferenceUtils.setSearchHistory(history);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void searchFood(String keyword, boolean showNodata) {
        // Drops the previous request before assigning the new one to subscription. The request
        // body is JSON of the form {"goodsSpuName": keyword}.
        unsubscribe();
        Map<String, String> params = new HashMap<>();
        params.put("goodsSpuName", keyword);
        subscription = Network.getObserve().findfood(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(result -> showFoods(showNodata, result),
                        throwable -> {
                            // search errors are ignored
                        });
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either value is accepted as a search action. Every editor action returns true, so all of
        // them are consumed, searching or not.
        if (actionId == KeyEvent.KEYCODE_SEARCH || actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = searchEdit.getText().toString().trim();
            if (searchText.length() > 0) {
                saveHistory(searchText);
                searchFood(searchText, true);
            }
        }
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        source = getIntent().getStringExtra("type");
        searchEdit = (EditText) findViewById(R.id.et_find);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        historyList = (RecyclerView) findViewById(R.id.rv_history);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        foodList = (RecyclerView) findViewById(R.id.rv_foods);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        searchHistory = new ArrayList<>();
        // The layout id argument is ignored. Both adapters always use item_textview.
        historyAdapter = new HistoryAdapter(1, searchHistory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        foodList.setLayoutManager(layoutManager1);
        foods = new ArrayList<>();
        foodAdapter = new FoodAdapter(1, foods);
        foodList.setAdapter(foodAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires a text-change event, which after the debounce runs a
                // search with an empty keyword.
                searchEdit.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                // The in-memory list, the adapter and the stored preference are cleared together
                // so they stay in step.
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                PreferenceUtils.setSearchHistory("");
                break;
        }
    }

    /**
     * Raw-typed adapter whose rows are the history strings. convert casts each item to String.
     */
    public static class HistoryAdapter extends BaseQuickAdapter {

        public HistoryAdapter(int layoutResId, List data) {
            super(R.layout.item_textview, data);
        }

        protected void bindHistory(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindHistory(helper, (String) item);
        }
    }

    /**
     * Raw-typed adapter that shows each result's name. convert casts each item to ObjsBean.
     */
    public class FoodAdapter extends BaseQuickAdapter {
        public FoodAdapter(int layoutResId, List<FindFoodsBean.ObjsBean> data) {
            super(R.layout.item_textview, data);
        }

        protected void bindFood(BaseViewHolder helper, FindFoodsBean.ObjsBean item) {
            helper.setText(R.id.tv_name, item.name);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindFood(helper, (FindFoodsBean.ObjsBean) item);
        }
    }
}
