/*
 * Drives the marketing screen opened from Home and checks each action twice: once in what the
 * screens show, and once in the stub server's rows. The rows checked are activityStores,
 * activityGoods and areaApplies, read through stored, get and signed. Each test starts from a
 * fresh MarketingActivity set up in the @Before method. Page lists are reached through the pager
 * adapters, waiting until their fragments have views. awaitRow is used once per list to wait for
 * its data; later lookups in the same list use row, which does not wait.
 */
package com.gd.tcmmerchantclient.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectAreasActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.SingleSelectGoodsActivity;
import com.gd.tcmmerchantclient.activity.me.DetailMarketingActivity;
import com.gd.tcmmerchantclient.activity.me.DetailMarkingsignandjoin;
import com.gd.tcmmerchantclient.activity.me.MarketingActivity;
import com.gd.tcmmerchantclient.adapter.FragmentListPagerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Marketing activities and area-exclusive applications, from MarketingActivity (HomeActivity tv_market_activity). */
public class MarketingTest extends GoodsScreens {

    /**
     * Set by open before every test, so no test sees a screen left over from another.
     */
    private MarketingActivity screen;

    @Before
    public void open() {
        // The inherited two-argument open first drains the intents already started, so the screen
        // it starts is the one tv_market_activity's tap launched.
        screen = open(home(), R.id.tv_market_activity);
    }

    /** The list of one of MarketingActivity's pages: 0 activities, 1 area applications. */
    private ViewGroup page(int index) {
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) ((ViewPager) screen.findViewById(R.id.vp_content)).getAdapter();
        // getItem's fragment has no view until it is created; reading it earlier would throw on
        // findViewById.
        await(() -> pages.getItem(index).getView() != null);
        return (ViewGroup) pages.getItem(index).getView().findViewById(R.id.list_all);
    }

    /** The goods list of one tab of DetailMarkingsignandjoin: 0 joined, 1 signed. */
    private static ViewGroup pagerList(DetailMarkingsignandjoin detail, int index) {
        android.support.v4.view.PagerAdapter tabs = ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter();
        // The adapter is cast to FragmentPagerAdapter so getItem can return the tab's fragment;
        // its view is awaited for the same reason as in page.
        android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) tabs).getItem(index);
        await(() -> fragment.getView() != null);
        return (ViewGroup) fragment.getView().findViewById(R.id.recycler_view);
    }

    private static String text(View row, int id) {
        // Expects the id to name a TextView inside the row; any other view makes the cast fail.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The activity's goods of the store in the stub, in the state ("1" signed, "2" joined), or null. */
    private static JsonObject signed(String activityId, String goodsId) {
        // A linear scan that returns the first row matching both ids, whatever its state. A null
        // result is how the tests prove that a sign-up or join was removed.
        for (JsonElement e : StubServer.store().list("activityGoods")) {
            JsonObject a = e.getAsJsonObject();
            if (activityId.equals(get(a, "activity_id")) && goodsId.equals(get(a, "goods_id"))) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void activitiesQuitOneAndSignUpForAnother() {
        ViewGroup list = page(0);
        // Waiting on this row also waits for the list to load, so the plain row lookups that
        // follow can find their rows.
        assertEquals("已审核", text(awaitRow(list, "周末秒杀"), R.id.tv_status));
        assertEquals("未报名", text(row(list, "中秋满减"), R.id.tv_status));

        click(row(list, "夏季特惠").findViewById(R.id.tv_cancel));
        confirm();
        await(() -> "已取消".equals(lastToast()));
        // Cancelling 夏季特惠 must do two things in the stub: mark store activity 801 with status "3",
        // and drop its goods 70012.
        assertEquals("3", get(stored("activityStores", "activity_id", "801"), "status"));
        assertNull(signed("801", "70012"));

        click(row(list, "中秋满减").findViewById(R.id.tv_join));
        // The intent is only inspected, not started, so the test checks the target class and the
        // activity_id extra alone.
        Intent join = nextStarted(screen);
        assertEquals(SelectGoodstwoActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("802", join.getStringExtra("activity_id"));
    }

    @Test
    public void areaApplicationsCancelPendingOne() {
        // Switching to the applications page; the test reads page 1 only after this tap.
        click(screen.findViewById(R.id.rb_advert));
        ViewGroup list = page(1);
        View pending = awaitRow(list, "阳光小区");
        assertEquals("待审核", text(pending, R.id.adapter_apply_state));
        assertEquals("审核通过", text(row(list, "绿地花园"), R.id.adapter_apply_state));

        // No confirm step here: the button alone must remove the application whose sp_goods_id is
        // "1".
        click(pending.findViewById(R.id.adapter_ac_btn_main));
        await(() -> "已取消".equals(lastToast()));
        assertNull(stored("areaApplies", "sp_goods_id", "1"));
    }

    @Test
    public void applyOneGoodForAnAreaAndMonth() {
        click(screen.findViewById(R.id.tv_add));
        // start opens the intent that SingleSelectGoodsActivity was launched with, so the screen
        // gets the same extras the app passed.
        SingleSelectGoodsActivity goods = start(SingleSelectGoodsActivity.class, nextStarted(screen));
        // tap walks up from the label to the nearest view with a click listener, so it works
        // whichever view in the row listens.
        tap((ViewGroup) goods.findViewById(R.id.list_all), "奶油生菜");
        assertEquals("已选中奶油生菜", text(goods.findViewById(android.R.id.content), R.id.communal_title));
        click(goods.findViewById(R.id.communal_btn));
        SelectAreasActivity areas = start(SelectAreasActivity.class, nextStarted(goods));

        ListView list = (ListView) areas.findViewById(R.id.act_areas_listView);
        // bookArea picks the 专区列表位 place and the first month in the row's dialog, then confirms;
        // the row's checkbox should then be ticked.
        bookArea(list, "阳光小区", "专区列表位");
        assertTrue(((android.widget.CheckBox) row(list, "阳光小区").findViewById(R.id.adapter_area_checkbox)).isChecked());

        click(areas.findViewById(R.id.communal_btn));
        // The toast is read only once the screen is finishing, which follows the submit's
        // response.
        await(areas::isFinishing);
        assertEquals("提交成功", lastToast());
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls the year over, so December gives January of the next year, the month
        // the first offer should carry.
        next.add(Calendar.MONTH, 1);
        String month = new SimpleDateFormat("yyyy-MM").format(next.getTime());
        // The application is found by region code; 70021 is the id the stub gives the lettuce
        // picked above, and status "1" is its fresh state.
        JsonObject applied = stored("areaApplies", "region_code", "R2");
        assertEquals("70021", get(applied, "goods_id"));
        assertEquals(month, get(applied, "eff_date"));
        assertEquals("1", get(applied, "status"));
    }

    @Test
    public void activityUnderReviewEditPriceAndCancelGoods() {
        ViewGroup list = page(0);
        // rl_to_other opens the detail screen chosen for this activity. Here that is
        // DetailMarketingActivity, for one still under review.
        click(awaitRow(list, "夏季特惠").findViewById(R.id.rl_to_other));
        DetailMarketingActivity detail = start(DetailMarketingActivity.class, nextStarted(screen));
        assertEquals("审核中", text(detail.findViewById(android.R.id.content), R.id.tv_status));
        ViewGroup goods = (ViewGroup) detail.findViewById(R.id.mlv_goods);
        // Rows are found by their price text; "10" is the stored activity price before the edit.
        View row = awaitRow(goods, "10");
        assertEquals("已报名商品(1)", text(detail.findViewById(android.R.id.content), R.id.tv_number));

        click(row.findViewById(R.id.tv_change));
        ((EditText) dialog().findViewById(R.id.et_activity_price)).setText("9.5");
        click(dialog().findViewById(R.id.btn_ok));
        await(() -> "提交成功".equals(lastToast()));
        // The edited price must reach the stub row of activity 801 and goods 70012, not just the
        // screen.
        assertEquals("9.5", get(signed("801", "70012"), "activity_price"));

        // The row is found again by its new price, which also proves the list was refreshed before
        // it is selected for cancelling.
        click(awaitRow(goods, "9.5").findViewById(R.id.ll_item));
        click(detail.findViewById(R.id.btn_cancel));
        confirm();
        await(() -> "已成功取消".equals(lastToast()));
        assertNull(signed("801", "70012"));
        // The count label falls to 0 after the only signed good is removed.
        assertEquals("已报名商品(0)", text(detail.findViewById(android.R.id.content), R.id.tv_number));
    }

    @Test
    public void approvedActivityJoinedAndSignedGoods() {
        ViewGroup list = page(0);
        click(awaitRow(list, "周末秒杀").findViewById(R.id.rl_to_other));
        // An approved activity opens DetailMarkingsignandjoin, with a joined tab and a signed tab.
        DetailMarkingsignandjoin detail = start(DetailMarkingsignandjoin.class, nextStarted(screen));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab);
        // These tab labels use full-width parentheses, unlike the ASCII ones
        // DetailMarketingActivity shows.
        await(() -> "已参加商品（1）".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "已报名商品（1）".equals(String.valueOf(tabs.getTabAt(1).getText())));

        // joined goods: more stock for the activity (its price is fixed)
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager);
        ViewGroup joined = pagerList(detail, 0);
        click(awaitRow(joined, "5.5").findViewById(R.id.tv_change));
        ((EditText) dialog().findViewById(R.id.et_weight)).setText("30");
        click(dialog().findViewById(R.id.btn_ok));
        await(() -> "30".equals(get(signed("803", "70011"), "goods_inventory")));
        assertEquals("5.5", get(signed("803", "70011"), "activity_price"));

        // signed goods: select the lettuce and cancel its sign-up
        tabs.getTabAt(1).select();
        // Both the tab and the pager are moved, so the signed fragment is current before its list
        // is read.
        pager.setCurrentItem(1);
        ViewGroup signedUp = pagerList(detail, 1);
        click(awaitRow(signedUp, "4.5").findViewById(R.id.ll_item));
        click(detail.findViewById(R.id.btn_cancel));
        confirm();
        await(() -> "已报名商品（0）".equals(String.valueOf(tabs.getTabAt(1).getText())));
        // Only the selected good 70021 is removed; 70011, joined in the same activity, must stay.
        assertNull(signed("803", "70021"));
        assertNotNull(signed("803", "70011"));
    }

    @Test
    public void signGoodsUpForAnActivity() {
        ViewGroup list = page(0);
        click(awaitRow(list, "中秋满减").findViewById(R.id.tv_join));
        SelectGoodstwoActivity select = start(SelectGoodstwoActivity.class, nextStarted(screen));
        ListView goods = (ListView) select.findViewById(R.id.list_all);
        // The good priced 6.5 is selected by tapping its ll_item, and the counter must read one
        // selected good.
        click(awaitRow(goods, "6.5").findViewById(R.id.ll_item));
        assertEquals("当前已选中1个商品", text(select.findViewById(android.R.id.content), R.id.tv_select_goods));

        click(select.findViewById(R.id.btn_commit));
        await(select::isFinishing);
        // Committing signs goods 70011 up with state "1" and sets store activity 802 to status
        // "0".
        assertEquals("1", get(signed("802", "70011"), "state"));
        assertEquals("0", get(stored("activityStores", "activity_id", "802"), "status"));
    }
}
