/*
 * Exercises FoodManageActivity's list of the store's goods. It covers filtering by shelf status
 * and category, shelving one or many, deleting off-shelf groups, reordering in FoodSortActivity,
 * batch trace info in TraceActivity and fixing prices in PriceAdjustMentActivity. The @Before
 * opens the screen from Home and waits for 本地菠菜, so each test starts on the on-shelf list with its
 * rows loaded. Tests act through the screens and then check the stub store, where
 * goods_group_status "0" means on the shelf and "1" means off it.
 */
package com.gd.tcmmerchantclient.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodManageActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodSortActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.TraceActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's goods in FoodManageActivity (HomeActivity tv_food_manager). */
public class GoodsManageTest extends GoodsScreens {

    /**
     * Both fields are set anew for each test by open() and are shared by every test and helper
     * below.
     */
    private FoodManageActivity screen;
    private RecyclerView goods;

    /**
     * This no-argument open() is an overload of the inherited open(activity, id) it calls, not a
     * replacement for it.
     */
    @Before
    public void open() {
        screen = open(home(), R.id.tv_food_manager);
        goods = (RecyclerView) screen.findViewById(R.id.rv_food);
        awaitRow(goods, "本地菠菜");
    }

    /**
     * tv_state opens a choice and pick selects the label. settle then lets the reload run, so rows
     * read right after belong to the new status.
     */
    private void showStatus(String label) {
        click(screen.findViewById(R.id.tv_state));
        pick(label);
        settle();
    }

    /**
     * The status list swaps 奶油生菜 and 黄心土豆 between on and off shelf. A category pick then narrows
     * the off-shelf list and becomes tv_classify's text.
     */
    @Test
    public void browseGoodsByShelfStatusAndCategory() {
        // on the shelf first: the low-stock lettuce too; the over-priced oranges raise the warning bar
        assertNotNull(row(goods, "奶油生菜"));
        assertNull(row(goods, "黄心土豆"));
        // ll_handler is the bar that fixOverPricedGoods clicks to open the price screen. It
        // appears only after the goods have loaded, hence the await.
        await(() -> screen.findViewById(R.id.ll_handler).getVisibility() == View.VISIBLE);

        showStatus("下架");
        awaitRow(goods, "黄心土豆");
        assertNotNull(row(goods, "赣南脐橙"));
        assertNull(row(goods, "本地菠菜"));

        click(screen.findViewById(R.id.tv_classify));
        pick("根茎类");
        await(() -> row(goods, "赣南脐橙") == null);
        assertNotNull(row(goods, "黄心土豆"));
        assertEquals("根茎类", text(screen, R.id.tv_classify));
    }

    @Test
    public void shelveSingleAndBulk() {
        // the lettuce is signed up for an activity: taking it off warns first, then it leaves the list
        click(row(goods, "奶油生菜").findViewById(R.id.tv_reduce));
        assertTrue(awaitConfirm().contains("正在参加活动"));
        confirm();
        await(() -> row(goods, "奶油生菜") == null);
        // Taking the group off writes status "1" to group 3002 and drops its activityGoods entry
        // for good 70021.
        assertEquals("1", get(stored("goodsGroups", "goodsGroupId", "3002"), "goods_group_status"));
        assertNull(stored("activityGoods", "goods_id", "70021"));

        // off-shelf goods: select the potatoes and put the selection on the shelf in bulk
        showStatus("下架");
        // Each row is selected with its own iv_select. tv_add then shelves every selected group
        // once confirmed.
        click(awaitRow(goods, "黄心土豆").findViewById(R.id.iv_select));
        click(screen.findViewById(R.id.tv_add));
        confirm();
        await(() -> row(goods, "黄心土豆") == null);
        assertEquals("0", get(stored("goodsGroups", "goodsGroupId", "3003"), "goods_group_status"));
    }

    /**
     * dialog() is compared by identity before and after the long press; if the latest dialog is
     * still the same one, the press opened none.
     */
    @Test
    public void longPressDeletesOffShelfGroup() {
        // an on-shelf group offers no delete
        android.app.Dialog before = dialog();
        row(goods, "本地菠菜").performLongClick();
        settle();
        assertEquals(before, dialog());

        showStatus("下架");
        awaitRow(goods, "黄心土豆").performLongClick();
        confirm();
        await(() -> row(goods, "黄心土豆") == null);
        assertNull(stored("goodsGroups", "goodsGroupId", "3003"));
        assertNotNull(row(goods, "赣南脐橙"));
    }

    /**
     * The sort screen first lists 本地菠菜 on top. tv_time puts 奶油生菜 on top, and dragging row 0 to row
     * 1 swaps them back. Confirming the save finishes with RESULT_OK and rewrites the order of the
     * stub's goodsGroups list, which order() reads.
     */
    @Test
    public void reorderByTimeAndDragThenSave() {
        click(screen.findViewById(R.id.tv_sort));
        FoodSortActivity sort = start(FoodSortActivity.class, nextStarted(screen));
        RecyclerView list = (RecyclerView) sort.findViewById(R.id.rv_food);
        awaitRow(list, "奶油生菜");
        assertEquals("本地菠菜", name(list, 0));

        click(sort.findViewById(R.id.tv_time));
        await(() -> "奶油生菜".equals(name(list, 0)));
        drag(list, 0, 1);
        assertEquals("本地菠菜", name(list, 0));

        click(sort.findViewById(R.id.tv_ensure));
        confirm();
        await(sort::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(sort).getResultCode());
        // newest first, then the drag put the spinach before the lettuce
        assertEquals("[3004, 3001, 3002, 3003]", order());
    }

    /**
     * The producer field is filled from the group's stored trace, with rb_self checked.
     * Robolectric renders no page, so onPageFinished is called by hand. This makes the screen push
     * the selected goods into the asset page through a javascript:setFoods URL. The asset itself
     * is read to confirm it defines that function. Choosing rb_commerce saves trace_item_info_type
     * "0" together with the code into group 3001.
     */
    @Test
    public void batchTraceInfoForSelectedGoods() throws Exception {
        click(row(goods, "本地菠菜").findViewById(R.id.iv_select));
        click(screen.findViewById(R.id.tv_change));
        TraceActivity trace = start(TraceActivity.class, nextStarted(screen));
        await(() -> "山东寿光".equals(text(trace, R.id.et_producer)));
        assertTrue(((RadioButton) trace.findViewById(R.id.rb_self)).isChecked());

        // the page lists the selected goods once it has loaded
        WebView table = (WebView) trace.findViewById(R.id.wv_table);
        assertEquals("file:///android_asset/trace_foods.html", shadowOf(table).getLastLoadedUrl());
        shadowOf(table).getWebViewClient().onPageFinished(table, shadowOf(table).getLastLoadedUrl());
        assertTrue(shadowOf(table).getLastLoadedUrl().startsWith("javascript:setFoods([{"));
        assertTrue(shadowOf(table).getLastLoadedUrl().contains("本地菠菜"));
        try (java.util.Scanner page = new java.util.Scanner(trace.getAssets().open("trace_foods.html"), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("function setFoods(foods)"));
        }

        click(trace.findViewById(R.id.rb_commerce));
        ((EditText) trace.findViewById(R.id.et_tracecode)).setText("AB12");
        click(trace.findViewById(R.id.tv_ok));
        await(trace::isFinishing);
        JsonObject saved = stored("goodsGroups", "goodsGroupId", "3001").getAsJsonObject("trace");
        assertEquals("0", get(saved, "trace_item_info_type"));
        assertEquals("AB12", get(saved, "trace_code"));
    }

    /**
     * The 500g box's suggested price starts at 10. Its 2500g row is dropped by long press and
     * confirm, and the rest is sent with bt_sure. Afterwards the store holds 10 for good 70041 and
     * 50 for 70042.
     */
    @Test
    public void fixOverPricedGoods() {
        click(screen.findViewById(R.id.ll_handler));
        PriceAdjustMentActivity prices = start(PriceAdjustMentActivity.class, nextStarted(screen));
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.rv_adjustment_price);
        View small = awaitRow(list, "赣南脐橙 500g");
        assertEquals("10", ((EditText) small.findViewById(R.id.ev_suggestion_price)).getText().toString());

        // the large box keeps its price: it is dropped from the list, then the rest is submitted
        row(list, "赣南脐橙 2500g").performLongClick();
        confirm();
        await(() -> row(list, "赣南脐橙 2500g") == null);
        click(prices.findViewById(R.id.bt_sure));
        await(prices::isFinishing);
        assertEquals("价格调整成功", lastToast());
        assertEquals("10", get(storedGood("70041"), "store_price"));
        assertEquals("50", get(storedGood("70042"), "store_price"));
    }

    /**
     * Lays the list out first, then reads tv_name of the row at that adapter position. It returns
     * null when that position has no view on screen.
     */
    private static String name(RecyclerView list, int position) {
        laidOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The stub's goods groups, in their order. */
    private static String order() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        // Walks the stub's live list, so a save that reorders goodsGroups shows here as, for
        // example, [3004, 3001, 3002, 3003].
        for (com.google.gson.JsonElement g : stubserver.StubServer.store().list("goodsGroups")) {
            ids.add(get(g.getAsJsonObject(), "goodsGroupId"));
        }
        return ids.toString();
    }
}
