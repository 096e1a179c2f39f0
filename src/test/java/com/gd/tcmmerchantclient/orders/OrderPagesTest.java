/*
 * Exercises the four pages of the orders tab — prepare, pick up, deliver and awaiting confirmation
 * — each a fragment in one ViewPager. Each test opens the tab with a mode string, and that mode
 * decides the page shown first. Row actions go through a confirmation. The test then reads back
 * the row's texts as well as the stub store's order and part fields, such as an order's stage
 * moving from get to send to sure.
 */
package com.gd.tcmmerchantclient.orders;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.me.MyOrderActivity;
import com.gd.tcmmerchantclient.fragment.WaitGetGoods;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.fragment.WaitSure;
import com.gd.tcmmerchantclient.view.GoodsGetInfoView;
import com.gd.tcmmerchantclient.view.GoodsInfoView;
import com.gd.tcmmerchantclient.view.GoodsSendInfoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order pages of the orders tab: prepare, pick up, deliver, awaiting confirmation. */
public class OrderPagesTest extends OrderScreens {

    @Test
    public void modeChoosesThePageAndTabsLoadOnSelect() {
        OrderActivityTwo orders = ordersTab("unFinishOrder");
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_order_show);
        // Mode unFinishOrder opens the pager on index 2, the deliver page.
        assertEquals(2, pager.getCurrentItem());
        waitFor(page(orders, WaitSendGoods.class), "收货人: 张女士");

        pager.setCurrentItem(0);
        // The prepare page fills its rows once it is selected.
        waitFor(page(orders, WaitPrepare.class), "收货人: 李先生");
        assertEquals("配送时间 :2017-08-01 10:00:00", text(orders, R.id.tv_time));
    }

    @Test
    public void prepareAnOrderByConfirming() {
        OrderActivityTwo orders = ordersTab("prepareOrder");
        GoodsInfoView row = row(waitFor(page(orders, WaitPrepare.class), "收货人: 李先生"), GoodsInfoView.class);
        Button commit = (Button) row.findViewById(R.id.btn_commit);
        assertEquals("准备完成", commit.getText().toString());
        assertEquals("x2", ((TextView) row.findViewById(R.id.tv_all_count)).getText().toString());
        assertEquals("¥24.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        click(commit);
        // Committing first asks for confirmation.
        confirm();
        await(() -> "已准备".equals(commit.getText().toString()));
        // Once prepared, the button stays disabled.
        assertFalse(commit.isEnabled());
        assertEquals("已准备", field(part("6003"), "status"));
        // In the stub store, the part's status changes and the order moves on to the pick-up
        // stage, get.
        assertEquals("get", field(order("5002"), "stage"));

        // the order with trace labels asks for a scan instead
        GoodsInfoView scan = row(find(page(orders, WaitPrepare.class), "收货人: 张女士"), GoodsInfoView.class);
        // An order with trace labels shows 去扫码 on the same button instead of 准备完成.
        assertEquals("去扫码", ((Button) scan.findViewById(R.id.btn_commit)).getText().toString());
    }

    @Test
    public void markPartsPickedUpUntilTheOrderGoesOut() {
        OrderActivityTwo orders = ordersTab("shipLabel");
        View page = page(orders, WaitGetGoods.class);
        GoodsGetInfoView other = row(waitFor(page, "绿叶蔬菜店"), GoodsGetInfoView.class);
        TextView sign = (TextView) other.findViewById(R.id.tv_sign);
        assertEquals("*标记为已取货", sign.getText().toString());

        click(sign);
        // Marking another store's part flips its sign to the cancel text.
        await(() -> "*取消已取货".equals(sign.getText().toString()));
        assertEquals("标记已取货成功", lastToast());
        assertEquals("已取货", ((TextView) other.findViewById(R.id.tv_ordered_count)).getText().toString());
        // The order stays at get while one of its parts has not been picked up.
        assertEquals("get", field(order("5004"), "stage"));

        GoodsGetInfoView mine = row(find(page, "鲜果小铺"), GoodsGetInfoView.class);
        click(mine.findViewById(R.id.tv_sign));
        // Once this store's own part is marked too, the order moves to send, and the part stores
        // taken as the string "true".
        await(() -> "send".equals(field(order("5004"), "stage")));
        assertEquals("true", field(part("6005"), "taken"));
    }

    @Test
    public void deliverAnOrderAndCallTheBuyer() {
        OrderActivityTwo orders = ordersTab("unFinishOrder");
        View page = page(orders, WaitSendGoods.class);
        GoodsSendInfoView row = row(waitFor(page, "收货人: 张女士"), GoodsSendInfoView.class);
        assertEquals("详细地址:阳光小区3栋2单元501", ((TextView) row.findViewById(R.id.tv_detail_address)).getText().toString());
        assertNotNull(find(page, "2笔订单"));

        click(row.findViewById(R.id.iv_call));
        Intent dial = nextStarted(orders);
        // The call icon opens the dialer with the buyer's tel: number rather than placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000001"), dial.getData());

        click(row.findViewById(R.id.btn_commit3));
        confirm();
        // btn_commit3, once confirmed, moves the order to sure.
        await(() -> "sure".equals(field(order("5005"), "stage")));
        await(() -> find(page, "收货人: 张女士") == null);
        assertEquals("操作成功", lastToast());
        // The order gets a non-empty ship finish time, and its row leaves the deliver page.
        assertFalse(field(order("5005"), "shipFinishTime").isEmpty());
        assertNotNull(find(page, "收货人: 李先生"));
        // The remaining order keeps the page, whose count drops from 2 orders to 1.
        assertNotNull(find(page, "1笔订单"));
    }

    /** The row of the pick-up or deliver page for that delivery time, scrolled to (it comes last). */
    static View rowAt(View page, String time) {
        // Both the pick-up and the deliver page hold their rows under the same list id.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.wait_getgoods_list);
        // The wait needs an adapter with rows before scrolling, because the last position comes
        // from the item count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Scrolling to the last position makes the list bind the row of the order listed last.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return item(waitFor(page, "配送时间 :" + time), list);
    }

    /** An order not yet due shows its countdown without the overdue label, on the pick-up and the deliver page. */
    @Test
    public void anOrderNotYetDueIsNotShownOverdue() {
        // Two hours ahead, in the full format with seconds, so neither order is due yet.
        String later = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 2 * 3600_000L));
        order("5004").addProperty("deliveryTime", later);
        order("5005").addProperty("deliveryTime", later);
        OrderActivityTwo orders = ordersTab("shipLabel");
        View pickup = rowAt(page(orders, WaitGetGoods.class), later);
        assertEquals(View.VISIBLE, pickup.findViewById(R.id.ll_time_down).getVisibility());
        // assertNotEquals accepts either hidden state, INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, pickup.findViewById(R.id.tv_exceed_time).getVisibility());

        ((ViewPager) orders.findViewById(R.id.vp_order_show)).setCurrentItem(2);
        // The deliver page is pager index 2.
        View delivery = rowAt(page(orders, WaitSendGoods.class), later);
        assertEquals(View.VISIBLE, delivery.findViewById(R.id.ll_time_down).getVisibility());
        assertNotEquals(View.VISIBLE, delivery.findViewById(R.id.tv_exceed_time).getVisibility());
    }

    @Test
    public void ordersAwaitingConfirmationOpenMyOrders() {
        OrderActivityTwo orders = ordersTab("toSure");
        View page = page(orders, WaitSure.class);
        TextView buyer = waitFor(page, "王阿姨");
        assertNotNull(find(page, "¥12.92"));
        assertNotNull(find(page, "滨江花园"));

        click(row(buyer, com.gd.tcmmerchantclient.view.WaitSureDetail.class).findViewById(R.id.rl_all));
        // The row's rl_all layout opens My Orders.
        assertEquals(MyOrderActivity.class.getName(), nextStarted(orders).getComponent().getClassName());
    }
}
