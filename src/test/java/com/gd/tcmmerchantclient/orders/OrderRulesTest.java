/*
 * Checks the rules that order jobs rest on: the label scanner refusing codes, transfers already
 * handled, parts not yet prepared, the settlement and commission shown for this store's goods, and
 * a date range check. ScanTest's device setup runs before each test and its closeScanner after it.
 * The scanner is opened from a prepare-page row's commit button. Stub store fields are changed
 * before and while the screens are shown, so that each refusal happens.
 */
package com.gd.tcmmerchantclient.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.MipcaActivityCapture;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.home.AcceptOrderActivity;
import com.gd.tcmmerchantclient.activity.me.MyHangActivity;
import com.gd.tcmmerchantclient.activity.me.OrderOrDeliveryDetailActivity;
import com.gd.tcmmerchantclient.fragment.WaitGetGoods;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.view.GoodsGetInfoView;
import com.gd.tcmmerchantclient.view.GoodsInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: labels, handled transfers, unprepared goods, date ranges. */
@Config(qualifiers = "h1200dp")
public class OrderRulesTest extends OrderScreens {

    @Before
    public void silent() {
        // Each test starts with ScanTest's device setup.
        new ScanTest().device();
    }

    @After
    public void closeScanner() {
        // As an @After method it runs after every test, whether it passed or failed.
        new ScanTest().closeScanner();
    }

    @Test
    public void scannerRejectsForeignAndRepeatedCodes() throws Exception {
        OrderActivityTwo orders = ordersTab("prepareOrder");
        GoodsInfoView row = row(waitFor(page(orders, WaitPrepare.class), "收货人: 张女士"), GoodsInfoView.class);
        click(row.findViewById(R.id.btn_commit));
        MipcaActivityCapture scanner = ScanTest.openScanner(nextStarted(orders));
        TextView count = (TextView) scanner.findViewById(R.id.tv_number);

        ScanTest.show("not an order label");
        // Text that is not an order label is refused.
        await(() -> "无效的二维码".equals(lastToast()));
        // The main looper's clock moves 1.1 seconds ahead before each next scan.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        ScanTest.show(ScanTest.label("Q1001"));
        // A valid label counts as one of the order's two.
        await(() -> "共2个，已扫1个".equals(count.getText().toString()));
        await(() -> "扫码成功".equals(lastToast()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        ScanTest.show(ScanTest.label("Q1001"));
        await(() -> "该二维码已扫描过".equals(lastToast()));
        assertEquals("共2个，已扫1个", count.getText().toString());
        // A repeat of the same label is refused: the count stays at one of two, and the part
        // stores a single code.
        assertEquals(1, part("6001").getAsJsonArray("codes").size());
    }

    @Test
    public void handledTransfersAndUnpreparedGoodsAreRefused() {
        // Transfer 7001 is already accepted before the tab opens.
        StubServer.store().find("transfers", "id", "7001").addProperty("status", "accepted");
        OrderActivityTwo orders = ordersTab("shipLabel");
        AcceptOrderActivity accept = offered(orders);
        View list = accept.findViewById(R.id.lv_order);
        // another store took the broadcast order meanwhile
        StubServer.store().find("transfers", "id", "7002").addProperty("status", "accepted");
        // Grabbing transfer 7002, which was accepted after the list was shown, is refused once
        // confirmed.
        click(waitFor(list, "抢单"));
        confirm();
        await(() -> "该转单已被处理".equals(lastToast()));
        assertNotNull(find(list, "发起人：放心肉铺"));
        // The row stays listed and the order keeps store 2003, so the order did not change store.
        assertEquals("2003", field(order("5014"), "store_id"));

        // a part its store has not prepared cannot be picked up
        android.support.v7.widget.RecyclerView pickups = (android.support.v7.widget.RecyclerView)
                page(orders, WaitGetGoods.class).findViewById(R.id.wait_getgoods_list);
        // Position 1 is scrolled into view so the unprepared order's row is bound.
        pickups.scrollToPosition(1);
        TextView unprepared = waitFor(pickups, "收货人: 张女士");
        TextView sign = (TextView) row(unprepared, GoodsGetInfoView.class).findViewById(R.id.tv_sign);
        click(sign);
        settle();
        assertEquals("*标记为已取货", sign.getText().toString());
        // After settling, the sign text is unchanged and part 6001 has no taken field.
        assertFalse(part("6001").has("taken"));
    }

    /** My own goods settle in a delivery's detail (5007 holds my 13.60) and in a flash-pay order's (5010: 58.00). */
    @Test
    public void myOwnGoodsSettleInDeliveryAndFlashPayDetails() {
        signIn();
        View delivery = start(OrderOrDeliveryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderOrDeliveryDetailActivity.class).putExtra("id", "5007").putExtra("type", "MyDeliveryActivity"))
                .findViewById(R.id.ll_orderInfo);
        waitFor(delivery, "结算金额：¥13.60");
        assertNotNull(find(delivery, "佣金：¥0.68"));
        View flash = start(OrderOrDeliveryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderOrDeliveryDetailActivity.class).putExtra("id", "5010").putExtra("type", "MyOrderActivity"))
                .findViewById(R.id.ll_orderInfo);
        waitFor(flash, "结算金额：¥58.00");
        // Both asserted commissions are 5% of their settlement: 0.68 of 13.60 and 2.90 of 58.00.
        assertNotNull(find(flash, "佣金：¥2.90"));
    }

    @Test
    public void dateRangeMustEndAfterItStarts() {
        MyHangActivity hung = open(me(), R.id.activity_put_up, MyHangActivity.class);
        click(hung.findViewById(R.id.end_date));
        MyOrdersTest.pickDate(2017, 7, 1);
        click(hung.findViewById(R.id.query_btn));
        // Only the end date is picked before querying, and the query is refused with the
        // end-before-start toast.
        assertEquals("结束时间不能小于开始时间", lastToast());
    }
}
