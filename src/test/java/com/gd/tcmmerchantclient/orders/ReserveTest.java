/*
 * Drives the reserve-order screen from Home through its three ViewPager tabs and checks each tab
 * against the stub server's seeded orders. reserveOrders opens a fresh screen for each test. tab
 * selects a page by index, then waits for the fragment of the given type to be attached and to
 * have a view. Each test then waits for grouped rows to appear and taps a collapsed group header
 * to reveal the orders under it.
 */
package com.gd.tcmmerchantclient.orders;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.ReserveOrder;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.fragment.NodataFragment;
import com.gd.tcmmerchantclient.fragment.PrepareSendGoods;
import com.gd.tcmmerchantclient.fragment.ReserveGetGoodsFragment;
import com.gd.tcmmerchantclient.fragment.ReservePrepareFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Reserve (pre-ordered) goods: roles, preparing, picking up and delivering by date. */
@Config(qualifiers = "h1200dp")
public class ReserveTest extends OrderScreens {

    /** Signs in; Home's 预订订单 opens reserve orders. */
    static ReserveOrder reserveOrders() {
        HomeActivity home = (HomeActivity) start(MTabActivity.class, signIn()).getCurrentActivity();
        return open(home, R.id.tv_old_order, ReserveOrder.class);
    }

    /**
     * The index must be the position of the tab that holds the fragment type. The fragment is
     * looked up only after the await has seen it, so the Optional's get cannot come up empty.
     */
    static View tab(ReserveOrder reserve, Class<? extends Fragment> type, int index) {
        ViewPager pager = (ViewPager) reserve.findViewById(R.id.vp_content);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        await(() -> reserve.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        Fragment fragment = reserve.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        await(() -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void tabsFollowMyRolesOrNoTask() {
        ReserveOrder reserve = reserveOrders();
        TabLayout tabs = (TabLayout) reserve.findViewById(R.id.tab);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("预备商品", tabs.getTabAt(0).getText().toString());
        assertEquals("预取商品", tabs.getTabAt(1).getText().toString());
        assertEquals("预送商品", tabs.getTabAt(2).getText().toString());

        // Removing every order's reserve field leaves the server with no reserve orders, so the
        // second screen opened below shows NodataFragment in fl_content instead of the tabs.
        for (JsonElement o : StubServer.store().list("orders")) {
            o.getAsJsonObject().remove("reserve");
        }
        ReserveOrder none = reserveOrders();
        await(() -> none.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof NodataFragment);
    }

    @Test
    public void prepareGoodsGroupedByDeliveryTime() {
        View page = tab(reserveOrders(), ReservePrepareFragment.class, 0);
        waitFor(page, "配送时间：2017-08-03 10:00:00");
        waitFor(page, "张女士");
        assertNotNull(find(page, "¥25.84"));
        // Only the first delivery-time group starts out showing its orders; the later group's
        // customer stays off the page until its header is clicked.
        assertNull(find(page, "李先生"));

        // item climbs from the header text up to the direct child of rv_order, so the click lands
        // on the whole group row rather than on the text view.
        click(item(find(page, "配送时间：2017-08-04 16:00:00"), (android.view.ViewGroup) page.findViewById(R.id.rv_order)));
        waitFor(page, "李先生");
    }

    @Test
    public void pickUpByDateExpandingADate() {
        View page = tab(reserveOrders(), ReserveGetGoodsFragment.class, 1);
        waitFor(page, "配送时间：2017-08-03");
        waitFor(page, "绿叶蔬菜店");
        assertNull(find(page, "放心肉铺"));

        // An ExpandableListView opens a group through performItemClick, which tap does with the
        // header row's adapter position.
        tap((android.widget.ExpandableListView) page.findViewById(R.id.elv_order), find(page, "配送时间：2017-08-04"));
        waitFor(page, "放心肉铺");
    }

    @Test
    public void deliverByDateAndArea() {
        View page = tab(reserveOrders(), PrepareSendGoods.class, 2);
        waitFor(page, "配送时间：2017-08-03");
        waitFor(page, "阳光小区");
        waitFor(page, "张女士");
        assertNull(find(page, "李先生"));

        // This page's header reacts through its ll_group container, found as the nearest ancestor
        // with that id.
        click(ancestor(find(page, "配送时间：2017-08-04"), R.id.ll_group));
        waitFor(page, "李先生");
    }
}
