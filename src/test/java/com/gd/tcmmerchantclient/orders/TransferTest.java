/*
 * Covers handing deliveries from the pick-up page to other stores and handling offers from them.
 * transferPopup opens the transfer popup and waits until it shows its weight. Each test then
 * broadcasts a delivery, assigns it to a chosen store, or answers offers in AcceptOrderActivity.
 * Results are checked against the stub server's transfers and orders; lastTransfer takes the
 * newest transfer, so assertions see the request the test just made.
 */
package com.gd.tcmmerchantclient.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.AssignActivity;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.home.AcceptOrderActivity;
import com.gd.tcmmerchantclient.fragment.WaitGetGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handing deliveries to other stores of the market, and taking theirs. */
public class TransferTest extends OrderScreens {

    /** The pick-up page's transfer popup, opened once the server allowed transfers. */
    static View transferPopup(OrderActivityTwo orders) {
        View send = page(orders, WaitGetGoods.class).findViewById(R.id.send_them);
        await(send::hasOnClickListeners);
        click(send);
        // A popup is not an activity, so it is taken as the latest PopupWindow Robolectric
        // recorded for the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Waiting for the weight text means the server's data has filled the popup before any test
        // reads it or clicks in it.
        waitFor(content, "转单重量:4.5kg");
        return content;
    }

    static JsonObject lastTransfer() {
        JsonArray transfers = StubServer.store().list("transfers");
        // Expects at least one transfer; with an empty list get(-1) throws.
        return transfers.get(transfers.size() - 1).getAsJsonObject();
    }

    /** The rewards offered are the market's (the seed's shipRewards): without 5 its choice stays off. */
    @Test
    public void broadcastMyNextDeliveryWithAReward() {
        JsonArray rewards = StubServer.store().list("shipRewards");
        // Drops the last reward of the seed, which the doc comment says is 5, so rb_five is
        // checked below as not clickable.
        rewards.remove(rewards.size() - 1);
        OrderActivityTwo orders = ordersTab("shipLabel");
        View popup = transferPopup(orders);
        assertNotNull(find(popup, "送货时间：2017-08-01 09:00:00"));
        assertNotNull(find(popup, "配送订单数:1"));
        assertFalse(popup.findViewById(R.id.rb_five).isClickable());
        assertTrue(popup.findViewById(R.id.rb_three).isClickable());

        click(popup.findViewById(R.id.rb_three));
        click(popup.findViewById(R.id.send_them));
        await(() -> "广发成功".equals(lastToast()));
        JsonObject t = lastTransfer();
        // type 1 is the broadcast kind. The request comes from store 2001 and covers only order
        // 5004.
        assertEquals("1", field(t, "type"));
        assertEquals("2001", field(t, "fromStore"));
        assertEquals("3", field(t, "shipReward"));
        assertEquals("[\"5004\"]", t.get("orderIds").toString());
    }

    @Test
    public void sendMyNextDeliveryToAChosenStore() {
        OrderActivityTwo orders = ordersTab("shipLabel");
        View popup = transferPopup(orders);
        click(popup.findViewById(R.id.rb_one));
        click(popup.findViewById(R.id.get_them));
        Intent assign = nextStarted(orders);
        // Choosing rb_one passes "1" to the assign screen as the money extra.
        assertEquals("1", assign.getStringExtra("money"));

        AssignActivity activity = start(AssignActivity.class, assign);
        ListView stores = (ListView) activity.findViewById(R.id.lv_assignactivity_lv);
        View liu = row(waitFor(stores, "刘大姐"), View.class);
        // Climbs to the direct child of the list, so that indexOfChild gives the position passed
        // to performItemClick.
        while (liu.getParent() != stores) {
            liu = (View) liu.getParent();
        }
        stores.performItemClick(liu, stores.indexOfChild(liu), 0);
        click(activity.findViewById(R.id.bt_assignactivity_ok));
        await(activity::isFinishing);
        assertEquals("已转单等待对方确认", lastToast());
        JsonObject t = lastTransfer();
        assertEquals("0", field(t, "type"));
        // type 0 is an assignment, aimed at 2002, the store picked through 刘大姐's row, with the
        // reward of 1 chosen earlier.
        assertEquals("2002", field(t, "toStore"));
        assertEquals("1", field(t, "shipReward"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void acceptAnAssignedOrderAndGrabABroadcastOne() {
        OrderActivityTwo orders = ordersTab("shipLabel");
        AcceptOrderActivity accept = offered(orders);
        View list = accept.findViewById(R.id.lv_order);
        waitFor(list, "发起人：绿叶蔬菜店");
        waitFor(list, "额外辛苦费：5元");

        click(waitFor(list, "接受"));
        // confirm waits for the dialog's tv_ok and taps it; until then the acceptance is not sent.
        confirm();
        await(() -> "接受成功".equals(lastToast()));
        assertEquals("accepted", field(StubServer.store().find("transfers", "id", "7001"), "status"));
        // Accepting moves order 5013 over to this store, 2001.
        assertEquals("2001", field(order("5013"), "store_id"));
        await(() -> find(list, "发起人：绿叶蔬菜店") == null);

        click(find(list, "抢单"));
        confirm();
        await(() -> "2001".equals(field(order("5014"), "store_id")));
        await(() -> find(list, "发起人：放心肉铺") == null);
    }

    /** Refusing one offer and skipping the next before either answer is back takes both off the list. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void refuseAndSkipTwoOffersOneAfterTheOther() {
        OrderActivityTwo orders = ordersTab("shipLabel");
        AcceptOrderActivity accept = offered(orders);
        View list = accept.findViewById(R.id.lv_order);
        View refuse = waitFor(list, "拒绝");
        View skip = waitFor(list, "不抢");
        // performClick is called twice with no wait in between, so both requests are outstanding
        // at the same time.
        refuse.performClick();
        skip.performClick();
        // Skipping the broadcast records a refusedBy on 7002, while refusing the assignment sets
        // 7001's status, checked below.
        await(() -> StubServer.store().find("transfers", "id", "7002").has("refusedBy"));
        await(() -> find(list, "发起人：绿叶蔬菜店") == null && find(list, "发起人：放心肉铺") == null);
        assertEquals("refused", field(StubServer.store().find("transfers", "id", "7001"), "status"));
    }
}
