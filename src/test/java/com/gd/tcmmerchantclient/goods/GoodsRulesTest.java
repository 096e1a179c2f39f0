/*
 * Checks the refusals of the goods and marketing screens and of the stub server. Each test drives
 * a screen to an invalid or refused submit. It then asserts the toast or dialog text, that the
 * screen stays open, and that the stub store keeps its old values. The @Before opens Home once per
 * test, and each test starts its screens from it. One test sets the static
 * ServerConfig.storeStatusName and clears it in a finally block, because that value outlives the
 * test.
 */
package com.gd.tcmmerchantclient.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.goodmanage.AddGoodActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyAddSkuActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyListActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FindFoodActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodManageActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.GoodsClassifyActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectAreasActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SingleSelectGoodsActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.TraceActivity;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.DetailMarketingActivity;
import com.gd.tcmmerchantclient.activity.me.MarketingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the goods screens rest on: what the screens refuse, and what the server refuses. */
public class GoodsRulesTest extends GoodsScreens {

    /**
     * Set afresh before each test; the closure test opens a second Home of its own instead of
     * reusing this one.
     */
    private HomeActivity home;

    @Before
    public void session() {
        home = home();
    }

    /**
     * Works under any view: a screen's decor view, a list row or a dialog's decor view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Sends 赣南脐橙 and 黄心土豆 to the shelf together and expects a split answer, one shelved and one
     * refused by name. Then it opens the price warning from the message centre and submits a
     * suggested price that is still refused.
     */
    @Test
    public void overPricedGoodsStayOffTheShelfUntilTheirPriceIsFixed() {
        FoodManageActivity goods = open(home, R.id.tv_food_manager);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_food);
        awaitRow(grid, "本地菠菜");
        click(goods.findViewById(R.id.tv_state));
        pick("下架");
        click(awaitRow(grid, "赣南脐橙").findViewById(R.id.iv_select));
        click(row(grid, "黄心土豆").findViewById(R.id.iv_select));
        click(goods.findViewById(R.id.tv_add));
        confirm();
        // the potatoes go on the shelf, the oranges are refused and stay
        await(() -> row(grid, "黄心土豆") == null);
        // The toast is read only after the potatoes' row has gone, so the answer for the whole
        // batch has already arrived.
        assertEquals("赣南脐橙价格过高，无法上架，请调整", lastToast());
        assertNotNull(row(grid, "赣南脐橙"));

        // the price warning in the message centre: a price still above the warning price is not taken
        PriceAdjustMentActivity prices = message(home, "priceMonitor", "价格预警");
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.rv_adjustment_price);
        // Only the 500g box is edited. Both stored prices are read afterwards, 13 and 45, to prove
        // that no part of the list was saved.
        type(awaitRow(list, "赣南脐橙 500g"), R.id.ev_suggestion_price, "12");
        click(prices.findViewById(R.id.bt_sure));
        assertTrue(awaitConfirm().contains("价格"));
        assertFalse(prices.isFinishing());
        assertEquals("13", get(storedGood("70041"), "store_price"));
        assertEquals("45", get(storedGood("70042"), "store_price"));
    }

    /**
     * A code with a hyphen, AB-12, is refused with a toast; the screen stays open and group 3002
     * gets no trace member at all. For a new good, keeping without prices names the 400g spec in
     * the toast. After prices 20, 15 and 5 are entered, bt_ground is refused with a confirm saying
     * the current price is too high, and no group for SPU 5005 is stored.
     */
    @Test
    public void traceCodesAndGoodFormsAreChecked() throws Exception {
        // a trace code of letters and digits only
        FoodManageActivity goods = open(home, R.id.tv_food_manager);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_food);
        click(awaitRow(grid, "奶油生菜").findViewById(R.id.iv_select));
        click(goods.findViewById(R.id.tv_change));
        TraceActivity trace = start(TraceActivity.class, nextStarted(goods));
        await(() -> ((android.widget.RadioButton) trace.findViewById(R.id.rb_self)).isChecked());
        click(trace.findViewById(R.id.rb_commerce));
        type(trace.getWindow().getDecorView(), R.id.et_tracecode, "AB-12");
        click(trace.findViewById(R.id.tv_ok));
        assertEquals("追溯码只能是数字或字母", lastToast());
        assertFalse(trace.isFinishing());
        // JsonObject.get returns null here, so the refused save wrote no trace object, not even an
        // empty one.
        assertNull(stored("goodsGroups", "goodsGroupId", "3002").get("trace"));

        // a new good needs its prices, and its price may not pass the ceiling
        GoodsClassifyActivity classify = open(home, R.id.tv_get_money);
        tap((ViewGroup) classify.findViewById(R.id.lv_cookmarket_caishi2right), "菠菜");
        tap((ViewGroup) classify.findViewById(R.id.lv_cookmarket_caishi3right), "紫皮菠菜");
        AddGoodActivity add = opened(classify);
        tap((ViewGroup) add.findViewById(R.id.id_flowlayout), "400g");
        click(add.findViewById(R.id.bt_keep));
        assertEquals("请输入400g的商品原价", lastToast());
        View spec = row((ViewGroup) add.findViewById(R.id.ll_size_information), "400g");
        type(spec, R.id.et_privious_price, "20");
        type(spec, R.id.et_now_price, "15");
        type(spec, R.id.et_stock, "5");
        Thread.sleep(1100);
        click(add.findViewById(R.id.bt_ground));
        assertEquals("现价过高，不允许保存", awaitConfirm());
        settle();
        assertNull(stored("goodsGroups", "spuNewId", "5005"));
    }

    /**
     * A search with no hits shows ll_nodata. The application form first refuses an empty submit.
     * With a name and weight but no photo, it asks for the first spec's picture. The list opened
     * from the form's iv_sub still has the seeded 冰糖橙 but no 红菠菜, so neither refused submit sent
     * anything.
     */
    @Test
    public void searchesAndApplicationsNeedWhatTheyAskFor() {
        GoodsClassifyActivity classify = open(home, R.id.tv_add_sku);
        awaitRow((ViewGroup) classify.findViewById(R.id.lv_cookmarket_caishi2right), "菠菜");
        FindFoodActivity find = open(classify, R.id.iv_search);
        EditText word = (EditText) find.findViewById(R.id.et_find);
        word.setText("火龙果");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> find.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        ApplyAddSkuActivity apply = open(classify, R.id.tv_applyAdd);
        ViewGroup skus = (ViewGroup) apply.findViewById(R.id.ll_skulist);
        await(() -> skus.getChildCount() == 1);
        click(apply.findViewById(R.id.tv_ok));
        assertEquals("请填写申请商品", lastToast());
        type(apply.getWindow().getDecorView(), R.id.et_name, "红菠菜");
        type(skus.getChildAt(0), R.id.et_weight, "500");
        tap((ViewGroup) skus.getChildAt(0).findViewById(R.id.tfl_unitweight), "克");
        click(apply.findViewById(R.id.tv_ok));
        assertEquals("请上传第一个规格的图片", lastToast());
        // my applications (the form's iv_sub) hold none of it
        ApplyListActivity mine = open(apply, R.id.iv_sub);
        ViewGroup applied = (ViewGroup) mine.findViewById(R.id.rv_apply);
        awaitRow(applied, "冰糖橙");
        assertNull(row(applied, "红菠菜"));
    }

    /**
     * Three refusals in one session. First, 绿地花园 is booked, which ticks its checkbox, and adv_btn2
     * clears it again; submitting then toasts that goods must be chosen. Second, signing 周末秒杀 up
     * with the 6.5 good returns a message naming 本地菠菜500g as already applied, the others go
     * through, and the select screen finishes. Third, a closure is added and a fresh Home is
     * opened to read the store's status.
     */
    @Test
    public void marketingRefusesClosedStoresEmptyChoicesAndRepeatedSignUps() {
        // an area chosen (the second row), then its 取消: nothing is left to submit, and no progress stays up
        MarketingActivity market = open(home, R.id.tv_market_activity);
        SingleSelectGoodsActivity single = open(market, R.id.tv_add);
        tap((ViewGroup) single.findViewById(R.id.list_all), "奶油生菜");
        SelectAreasActivity areas = open(single, R.id.communal_btn);
        ListView list = (ListView) areas.findViewById(R.id.act_areas_listView);
        bookArea(list, "绿地花园", "首页推荐位");
        CheckBox chosen = (CheckBox) row(list, "绿地花园").findViewById(R.id.adapter_area_checkbox);
        assertTrue(chosen.isChecked());
        click(row(list, "绿地花园").findViewById(R.id.adapter_adv_btn2));
        assertFalse(chosen.isChecked());
        click(areas.findViewById(R.id.communal_btn));
        assertEquals("请先选择商品", lastToast());
        assertFalse(dialog().isShowing());
        settle();
        // settle runs before counting so that any late request would be stored; areaApplies must
        // still hold 2.
        assertEquals(2, StubServer.store().list("areaApplies").size());

        // the spinach already joined 周末秒杀: the answer names it
        ViewGroup activities = (ViewGroup) market.findViewById(R.id.list_all);
        click(awaitRow(activities, "周末秒杀").findViewById(R.id.tv_join));
        SelectGoodstwoActivity select = opened(market);
        ListView goods = (ListView) select.findViewById(R.id.list_all);
        click(awaitRow(goods, "6.5").findViewById(R.id.ll_item));
        click(select.findViewById(R.id.btn_commit));
        // The toast arrives asynchronously, so the test first waits for its known ending and only
        // then compares the whole text.
        await(() -> lastToast() != null && lastToast().endsWith("之前已经提交过申请，其他商品提交成功。"));
        assertEquals("本地菠菜500g之前已经提交过申请，其他商品提交成功。", lastToast());
        assertTrue(select.isFinishing());

        // closed now (an accepted closure covers the present): Home learns it, and the store applies for no area
        JsonObject closure = new JsonObject();
        closure.addProperty("applyId", "710");
        closure.addProperty("store_id", "2001");
        closure.addProperty("workType", "OutBusiness");
        // Times are formatted as yyyy-MM-dd HH:mm in the JVM's default zone, one hour before and
        // one hour after now. The closure therefore covers the moment the new Home loads, and
        // status 20 marks it accepted.
        closure.addProperty("beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 3600_000)));
        closure.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600_000)));
        closure.addProperty("status", "20");
        StubServer.store().list("applications").add(closure);
        try {
            HomeActivity closed = home();
            await(() -> "歇业中".equals(ServerConfig.storeStatusName));
            MarketingActivity marketing = open(closed, R.id.tv_market_activity);
            click(marketing.findViewById(R.id.tv_add));
            assertEquals("您已处于歇业中", lastToast());
            assertNull(nextStarted(marketing));
        } finally {
            ServerConfig.storeStatusName = "";
        }
    }

    /**
     * A 9 typed in the 500g box must survive the redraw caused by dropping the 2500g row. The row
     * is looked up again after the removal, so the value checked is the one the redrawn row shows.
     * Submitting then stores 9 for good 70041.
     */
    @Test
    public void priceEditsOutliveTheListRedrawing() {
        // the small box gets 9, then the large box is dropped, which redraws the rows left
        PriceAdjustMentActivity prices = message(home, "priceMonitor", "价格预警");
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.rv_adjustment_price);
        type(awaitRow(list, "赣南脐橙 500g"), R.id.ev_suggestion_price, "9");
        row(list, "赣南脐橙 2500g").performLongClick();
        confirm();
        await(() -> row(list, "赣南脐橙 2500g") == null);
        assertEquals("9", ((EditText) row(list, "赣南脐橙 500g").findViewById(R.id.ev_suggestion_price)).getText().toString());
        click(prices.findViewById(R.id.bt_sure));
        await(prices::isFinishing);
        assertEquals("9", get(storedGood("70041"), "store_price"));
    }

    /**
     * Both stock dialogs require a whole number. The detail screen of an activity under review
     * refuses letters. The sign-up screen refuses both 2.5 and letters. Each refusal toasts 请输入数字
     * and leaves its dialog showing, which the test then dismisses or reuses.
     */
    @Test
    public void activityGoodsDialogsRefuseStockThatIsNoCount() {
        // an activity under review: its goods' stock edited to letters
        MarketingActivity market = open(home, R.id.tv_market_activity);
        ViewGroup activities = (ViewGroup) market.findViewById(R.id.list_all);
        click(awaitRow(activities, "夏季特惠").findViewById(R.id.rl_to_other));
        DetailMarketingActivity detail = opened(market);
        click(awaitRow((ViewGroup) detail.findViewById(R.id.mlv_goods), "10").findViewById(R.id.tv_change));
        type(dialog().getWindow().getDecorView(), R.id.et_weight, "十斤");
        click(dialog().findViewById(R.id.btn_ok));
        assertEquals("请输入数字", lastToast());
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        // goods being signed up: a stock with a fraction, then one of letters
        click(awaitRow(activities, "中秋满减").findViewById(R.id.tv_join));
        SelectGoodstwoActivity select = opened(market);
        click(awaitRow((ListView) select.findViewById(R.id.list_all), "6.5").findViewById(R.id.tv_change));
        for (String stock : new String[]{"2.5", "十斤"}) {
            // Clears the last toast before each round, so the second round cannot pass on the
            // first round's toast.
            ShadowToast.reset();
            type(dialog().getWindow().getDecorView(), R.id.et_weight, stock);
            click(dialog().findViewById(R.id.btn_ok));
            assertEquals("请输入数字", lastToast());
            assertTrue(dialog().isShowing());
        }
    }

    /**
     * Books 阳光小区 for 专区列表位 in the last month the dialog offers, then submits from the area screen.
     * The stored eff_date must be the month twelve months from now in yyyy-MM: run in month M, the
     * test expects M one year later.
     */
    @Test
    public void anAreaIsBookedForAMonthLowDownTheList() {
        MarketingActivity market = open(home, R.id.tv_market_activity);
        SingleSelectGoodsActivity single = open(market, R.id.tv_add);
        tap((ViewGroup) single.findViewById(R.id.list_all), "奶油生菜");
        SelectAreasActivity areas = open(single, R.id.communal_btn);
        click(awaitRow((ListView) areas.findViewById(R.id.act_areas_listView), "阳光小区").findViewById(R.id.adapter_adv_btn1));
        ListView places = (ListView) dialog().findViewById(R.id.adv_pos_listView);
        // The place list is laid out before its row is looked up. performItemClick gets the row's
        // own position as both position and id.
        View place = row(laidOut(places), "专区列表位");
        places.performItemClick(place, places.getPositionForView(place), places.getPositionForView(place));
        // the month list scrolled to its end: the last month offered, twelve months ahead
        ListView months = (ListView) dialog().findViewById(R.id.adv_time_ListView);
        // setSelection only marks the target. Measuring and laying the list out at 1080x400 by
        // hand is what creates children around position 11.
        months.setSelection(11);
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1080, 400);
        // A ListView holds children only for rows in view. After that layout the last child must
        // be position 11, and the assertion checks this before the click.
        View last = months.getChildAt(months.getChildCount() - 1);
        assertEquals(11, months.getPositionForView(last));
        months.performItemClick(last, 11, 11);
        click(dialog().findViewById(R.id.dialog_adv_confirm));
        click(areas.findViewById(R.id.communal_btn));
        await(areas::isFinishing);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 12);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(month.getTime()),
                get(stored("areaApplies", "region_code", "R2"), "eff_date"));
    }
}
