/*
 * Drives the goods flows against the stub server: picking a category and SPU in
 * GoodsClassifyActivity, searching SPUs and classes in FindFoodActivity, and adding or editing a
 * good in AddGoodActivity. Each test opens its first screen from home() and moves on by tapping
 * rows found by their visible text. It then checks either the Intent the screen started or, once a
 * screen has finished, the records the stub store holds. Screens reached through startActivity are
 * built from the started intent, so they receive the same extras a real tap would give them.
 */
package com.gd.tcmmerchantclient.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.AddGoodActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FindFoodActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodManageActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.GoodsClassifyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Categories and SPUs (GoodsClassifyActivity, FindFoodActivity), adding and editing a good. */
public class AddGoodTest extends GoodsScreens {

    /**
     * Casts the view found by id so that row, tap and awaitRow can search its children; an id
     * naming a plain view makes this throw ClassCastException.
     */
    private static ViewGroup list(Activity screen, int id) {
        return (ViewGroup) screen.findViewById(id);
    }

    /** Fills a spec row of AddGoodActivity: original price, current price, stock. */
    private static void fill(View row, String was, String now, String stock) {
        ((EditText) row.findViewById(R.id.et_privious_price)).setText(was);
        ((EditText) row.findViewById(R.id.et_now_price)).setText(now);
        ((EditText) row.findViewById(R.id.et_stock)).setText(stock);
    }

    /**
     * Walks three list levels. The second-level list first shows the default category's classes.
     * Picking 根茎类 on the left replaces them, 土豆 then fills the third-level list, and 黄心土豆 starts
     * AddGoodActivity. The extras checked are the SPU ids the stub data gives that product, with
     * type add and where manager.
     */
    @Test
    public void pickCategoryAndSpu() {
        // the goods screen's toolbar_sub opens it with from=classify2
        GoodsClassifyActivity screen = open(open(home(), R.id.tv_food_manager), R.id.toolbar_sub);
        ViewGroup classes = list(screen, R.id.lv_cookmarket_caishi2right);
        awaitRow(classes, "生菜");
        assertNotNull(row(classes, "土豆"));

        tap(list(screen, R.id.lv_cookmarket_caishi2left), "根茎类");
        // The test waits for 生菜 to leave the list rather than for 土豆 to appear, because 土豆 was
        // already listed before the category changed; tapping right away could hit the old rows.
        await(() -> row(list(screen, R.id.lv_cookmarket_caishi2right), "生菜") == null);
        tap(list(screen, R.id.lv_cookmarket_caishi2right), "土豆");
        tap(list(screen, R.id.lv_cookmarket_caishi3right), "黄心土豆");

        // The started intent is only read, never opened, so this test covers just what the
        // category screen hands to AddGoodActivity.
        Intent add = nextStarted(screen);
        assertEquals(AddGoodActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("5003", add.getStringExtra("spu_new_id"));
        assertEquals("121", add.getStringExtra("spu_id"));
        assertEquals("add", add.getStringExtra("type"));
        assertEquals("manager", add.getStringExtra("where"));
    }

    /**
     * Searching 菠菜 lists its SPUs and records the word in rv_history. Tapping the class row
     * finishes the search with RESULT_OK and goodsClass3Id 111. The shadow's receiveResult then
     * delivers that intent to the category screen, as the system would through onActivityResult,
     * and the screen loads the class's SPUs.
     */
    @Test
    public void searchSpusAndClassesWithHistory() {
        GoodsClassifyActivity screen = open(home(), R.id.tv_add_sku);
        awaitRow(list(screen, R.id.lv_cookmarket_caishi2right), "生菜");
        click(screen.findViewById(R.id.iv_search));
        Intent search = nextStarted(screen);
        FindFoodActivity find = start(FindFoodActivity.class, search);
        EditText word = (EditText) find.findViewById(R.id.et_find);
        word.setText("菠菜");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which is what
        // starts the search here.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup found = list(find, R.id.rv_foods);
        awaitRow(found, "紫皮菠菜");
        assertNotNull(row(found, "本地菠菜"));
        assertNotNull(row(list(find, R.id.rv_history), "菠菜"));

        // the class "菠菜" goes back to the category screen, which shows its SPUs
        tap(found, "菠菜");
        // The result code and intent are read from the finished search screen's shadow before
        // being handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        Intent result = shadowOf(find).getResultIntent();
        assertEquals("111", result.getStringExtra("goodsClass3Id"));
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, result);
        awaitRow(list(screen, R.id.lv_cookmarket_caishi3right), "紫皮菠菜");

        // the history is kept for the next search
        FindFoodActivity again = start(FindFoodActivity.class, search);
        // A second FindFoodActivity, built from the same intent, still lists 菠菜, so the history is
        // not held in the first screen's fields.
        assertNotNull(row(list(again, R.id.rv_history), "菠菜"));
    }

    /**
     * Opened from tv_get_money, the category screen shows another category first. The result of
     * searching 橙子 is handed over without checking its code. The SPU picked afterwards must then
     * carry goodsClassId 2 from the searched class's data, not the id of the category on display.
     */
    @Test
    public void searchedClassForwardsItsOwnCategory() {
        GoodsClassifyActivity classify = open(home(), R.id.tv_get_money);
        awaitRow(list(classify, R.id.lv_cookmarket_caishi2right), "生菜");
        click(classify.findViewById(R.id.iv_search));
        Intent search = nextStarted(classify);
        FindFoodActivity find = start(FindFoodActivity.class, search);
        EditText word = (EditText) find.findViewById(R.id.et_find);
        word.setText("橙子");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(list(find, R.id.rv_foods), "橙子");
        shadowOf(classify).receiveResult(search, Activity.RESULT_OK, shadowOf(find).getResultIntent());

        // the orange sits under 水果, not under the first category shown
        tap(list(classify, R.id.lv_cookmarket_caishi3right), "赣南脐橙");
        Intent add = nextStarted(classify);
        assertEquals("5004", add.getStringExtra("spu_new_id"));
        assertEquals("2", add.getStringExtra("goodsClassId"));
    }

    /**
     * Adds a new good from 紫皮菠菜 and saves it with bt_keep. The saved group is looked up in the
     * stub store by spuNewId 5005. goods_group_status "0" is the value the shelving tests read as
     * on the shelf. The trace province is taken from et_area.
     */
    @Test
    public void addGoodAndPutItOnTheShelf() {
        GoodsClassifyActivity classify = open(home(), R.id.tv_get_money);
        tap(list(classify, R.id.lv_cookmarket_caishi2right), "菠菜");
        tap(list(classify, R.id.lv_cookmarket_caishi3right), "紫皮菠菜");
        AddGoodActivity screen = opened(classify);
        // The spec row exists only once its tag is tapped, so it has to be tapped before the row
        // is filled.
        tap(list(screen, R.id.id_flowlayout), "400g");
        // fill takes original, current, stock in that order: 14, 9.5, 20. These come back as
        // store_price 9.5 and goods_inventory 20.
        fill(row(list(screen, R.id.ll_size_information), "400g"), "14", "9.5", "20");
        ((EditText) screen.findViewById(R.id.et_area)).setText("山东寿光");
        ((EditText) screen.findViewById(R.id.et_market)).setText("寿光蔬菜批发市场");
        ((EditText) screen.findViewById(R.id.et_suppliers_name)).setText("王记蔬菜");
        click(screen.findViewById(R.id.bt_keep));

        // opened from Home, it closes once saved
        await(screen::isFinishing);
        JsonObject group = stored("goodsGroups", "spuNewId", "5005");
        assertEquals("0", get(group, "goods_group_status"));
        assertEquals("山东寿光", get(group.getAsJsonObject("trace"), "province"));
        // Only the first entry of goodsList is read, as exactly one spec (400g) was chosen.
        JsonObject good = group.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("9.5", get(good, "store_price"));
        assertEquals("20", get(good, "goods_inventory"));
    }

    /**
     * Edits the existing 本地菠菜 group: its 500g row shows 6.5, which is changed to 7 and saved. Good
     * 70012, not touched, must keep goods_price 15, so the save keeps the other spec's values. The
     * lettuce part then expects the screen to finish and group 3002 to be gone from the store.
     */
    @Test
    public void editGroupThenRemoveItsLastSpec() {
        FoodManageActivity goods = open(home(), R.id.tv_food_manager);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_food);
        tap(grid, "本地菠菜");
        AddGoodActivity edit = start(AddGoodActivity.class, nextStarted(goods));
        View small = awaitRow(list(edit, R.id.ll_size_information), "500g");
        assertEquals("6.5", ((EditText) small.findViewById(R.id.et_now_price)).getText().toString());
        ((EditText) small.findViewById(R.id.et_now_price)).setText("7");
        click(edit.findViewById(R.id.bt_keep));
        await(edit::isFinishing);
        assertEquals("7", get(storedGood("70011"), "store_price"));
        assertEquals("15", get(storedGood("70012"), "goods_price"));

        // the lettuce has one spec: deleting it deletes the group
        tap(grid, "奶油生菜");
        AddGoodActivity lettuce = start(AddGoodActivity.class, nextStarted(goods));
        // The delete icon asks first. Only after confirm() accepts that dialog does the screen
        // delete the spec and finish.
        click(awaitRow(list(lettuce, R.id.ll_size_information), "300g").findViewById(R.id.iv_delete));
        confirm();
        await(lettuce::isFinishing);
        assertNull(stored("goodsGroups", "goodsGroupId", "3002"));
    }

    /**
     * The 1000g spec's original price is cleared and the spec is deleted, yet saving still fails
     * with a toast naming 1000g. So the deleted row is still checked on save, the screen stays
     * open, and good 70012 keeps goods_price 15 because nothing was written.
     */
    @Test
    public void removedSpecWithBlankPriceIsNamed() {
        FoodManageActivity goods = open(home(), R.id.tv_food_manager);
        tap((RecyclerView) goods.findViewById(R.id.rv_food), "本地菠菜");
        AddGoodActivity edit = start(AddGoodActivity.class, nextStarted(goods));
        View big = awaitRow(list(edit, R.id.ll_size_information), "1000g");
        ((EditText) big.findViewById(R.id.et_privious_price)).setText("");
        click(big.findViewById(R.id.iv_delete));
        confirm();
        click(edit.findViewById(R.id.bt_keep));

        assertEquals("请输入1000g的商品原价", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("15", get(storedGood("70012"), "goods_price"));
    }
}
