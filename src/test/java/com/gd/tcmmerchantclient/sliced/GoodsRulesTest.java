package com.gd.tcmmerchantclient.sliced;

import android.content.Intent;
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
import com.gd.tcmmerchantclient.activity.goodmanage.FindFoodActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.FoodManageActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectAreasActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SingleSelectGoodsActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.TraceActivity;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.MarketingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules slice D's jobs rest on: what the screens refuse, and what the server refuses. */
public class GoodsRulesTest extends GoodsScreens {

    private HomeActivity home;

    @Before
    public void session() {
        home = home();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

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
        assertEquals("赣南脐橙价格过高，无法上架，请调整", lastToast());
        assertNotNull(row(grid, "赣南脐橙"));

        // the price warning in the message centre: a price still above the warning price is not taken
        PriceAdjustMentActivity prices = message(home, "priceMonitor", "价格预警");
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.rv_adjustment_price);
        type(awaitRow(list, "赣南脐橙 500g"), R.id.ev_suggestion_price, "12");
        click(prices.findViewById(R.id.bt_sure));
        assertTrue(awaitConfirm().contains("价格"));
        assertFalse(prices.isFinishing());
        assertEquals("13", get(storedGood("70041"), "store_price"));
        assertEquals("45", get(storedGood("70042"), "store_price"));
    }

    @Test
    public void traceCodesAndGoodFormsAreChecked() throws Exception {
        // a trace code of letters and digits only
        FoodManageActivity goods = start(FoodManageActivity.class);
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
        assertNull(stored("goodsGroups", "goodsGroupId", "3002").get("trace"));

        // a new good needs its prices, and its price may not pass the ceiling
        AddGoodActivity add = start(AddGoodActivity.class, intent(AddGoodActivity.class)
                .putExtra("spu_new_id", "5005").putExtra("spu_id", "111").putExtra("gc_id", "11").putExtra("type", "add"));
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

    @Test
    public void searchesAndApplicationsNeedWhatTheyAskFor() {
        FindFoodActivity find = start(FindFoodActivity.class);
        EditText word = (EditText) find.findViewById(R.id.et_find);
        word.setText("火龙果");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> find.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        ApplyAddSkuActivity apply = start(ApplyAddSkuActivity.class, intent(ApplyAddSkuActivity.class)
                .putExtra("classify", "蔬菜>叶菜类>菠菜"));
        ViewGroup skus = (ViewGroup) apply.findViewById(R.id.ll_skulist);
        await(() -> skus.getChildCount() == 1);
        click(apply.findViewById(R.id.tv_ok));
        assertEquals("请填写申请商品", lastToast());
        type(apply.getWindow().getDecorView(), R.id.et_name, "红菠菜");
        type(skus.getChildAt(0), R.id.et_weight, "500");
        tap((ViewGroup) skus.getChildAt(0).findViewById(R.id.tfl_unitweight), "克");
        click(apply.findViewById(R.id.tv_ok));
        assertEquals("请上传第一个规格的图片", lastToast());
        assertNull(stored("skuApplies", "apply_sku_name", "红菠菜"));
    }

    @Test
    public void marketingRefusesClosedStoresEmptyChoicesAndRepeatedSignUps() {
        // a closed store (StopBusiness caches "歇业中") applies for no area
        ServerConfig.storeStatusName = "歇业中";
        try {
            MarketingActivity marketing = start(MarketingActivity.class);
            click(marketing.findViewById(R.id.tv_add));
            assertEquals("您已处于歇业中", lastToast());
            assertNull(nextStarted(marketing));
        } finally {
            ServerConfig.storeStatusName = "";
        }

        // an area chosen, then its 取消: nothing is left to submit, and no progress stays up
        MarketingActivity market = open(home, R.id.tv_market_activity);
        SingleSelectGoodsActivity single = open(market, R.id.tv_add);
        tap((ViewGroup) single.findViewById(R.id.list_all), "奶油生菜");
        SelectAreasActivity areas = open(single, R.id.communal_btn);
        ListView list = (ListView) areas.findViewById(R.id.act_areas_listView);
        click(awaitRow(list, "阳光小区").findViewById(R.id.adapter_adv_btn1));
        ListView positions = (ListView) dialog().findViewById(R.id.adv_pos_listView);
        laidOut(positions).performItemClick(row(positions, "专区列表位"), 1, 1);
        ListView months = (ListView) dialog().findViewById(R.id.adv_time_ListView);
        laidOut(months).performItemClick(months.getChildAt(0), 0, 0);
        click(dialog().findViewById(R.id.dialog_adv_confirm));
        CheckBox chosen = (CheckBox) row(list, "阳光小区").findViewById(R.id.adapter_area_checkbox);
        assertTrue(chosen.isChecked());
        click(row(list, "阳光小区").findViewById(R.id.adapter_adv_btn2));
        assertFalse(chosen.isChecked());
        click(areas.findViewById(R.id.communal_btn));
        assertEquals("请先选择商品", lastToast());
        assertFalse(dialog().isShowing());
        settle();
        assertNull(stored("areaApplies", "region_code", "R2"));

        // the spinach already joined 周末秒杀: the answer names it
        SelectGoodstwoActivity select = start(SelectGoodstwoActivity.class,
                intent(SelectGoodstwoActivity.class).putExtra("activity_id", "803"));
        ListView goods = (ListView) select.findViewById(R.id.list_all);
        click(awaitRow(goods, "6.5").findViewById(R.id.ll_item));
        click(select.findViewById(R.id.btn_commit));
        await(() -> lastToast() != null && lastToast().endsWith("之前已经提交过申请，其他商品提交成功。"));
        assertEquals("本地菠菜500g之前已经提交过申请，其他商品提交成功。", lastToast());
        assertTrue(select.isFinishing());
    }
}
