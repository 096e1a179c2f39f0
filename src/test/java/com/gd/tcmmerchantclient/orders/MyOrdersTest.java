/*
 * Walks the order screens reached from the Me screen, from a push and from a review, asserting the
 * texts they show for orders held in the stub server. Several tests change the stub store first:
 * they add a closure application, add extra hung-up orders or relink a review, and only then open
 * the screens, so the first load already sees the change. Date ranges are set through the platform
 * date picker with pickDate. List rows are found by their text before being clicked into detail
 * screens, and the intents those clicks start are checked. The tall-screen qualifier lets more
 * list rows lay out at once.
 */
package com.gd.tcmmerchantclient.orders;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ShanHuiOrderInfoActivity;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.home.StopBusinessInfoActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.MyDeliveryActivity;
import com.gd.tcmmerchantclient.activity.me.MyHangActivity;
import com.gd.tcmmerchantclient.activity.me.MyOrderActivity;
import com.gd.tcmmerchantclient.activity.me.OrderOrDeliveryDetailActivity;
import com.gd.tcmmerchantclient.activity.me.StoreEvaluationActivity;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Unhandled orders, order details, my orders, my deliveries and hung-up deliveries. */
@Config(qualifiers = "h1200dp")
public class MyOrdersTest extends OrderScreens {

    /**
     * Builds an explicit intent for an activity class in the test application's context.
     */
    static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Picks a date in the date picker shown last and confirms it. */
    static void pickDate(int year, int month, int day) {
        // Takes the dialog opened last, so it must be called right after the date field's click.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform picker's months are zero-based, so pickDate(2017, 7, 1) sets month index 6,
        // which is July.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void unhandledOrdersAllOrInAClosurePeriod() {
        // the store is closed from an hour ago to a day ahead; 张女士's order 5001 falls due in the closure
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Times are built from the clock, so the closure covers the present whenever the test
        // runs. It lasts from an hour ago to 24 hours ahead and was applied two hours ago.
        long now = System.currentTimeMillis(), hour = 3600_000;
        JsonObject closure = new JsonObject();
        for (String[] kv : new String[][]{{"applyId", "710"}, {"store_id", "2001"}, {"workType", "OutBusiness"},
                {"beginTime", minute.format(new Date(now - hour))}, {"endTime", minute.format(new Date(now + 24 * hour))},
                {"addTime", minute.format(new Date(now - 2 * hour)) + ":00"}, {"reason", "身体不适"}, {"status", "20"}}) {
            // The minute format gets ':00' appended for the add time, so it carries seconds.
            closure.addProperty(kv[0], kv[1]);
        }
        // The closure is added before the Me screen opens, so the first load includes it.
        StubServer.store().list("applications").add(closure);
        // One hour ahead falls inside the closure. The same ':00' supplies seconds for the
        // delivery time.
        order("5001").addProperty("deliveryTime", minute.format(new Date(now + hour)) + ":00");
        MineActivityOne me = me();
        // the push of unhandled orders opens them all
        PushManager.getInstance().deliver(MyApplication.getSingleInstance(), "{\"model\":\"unhandleOrder\"}");
        // Idling the main looper runs pending tasks, so any activity the push started is recorded
        // before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The push has no activity of its own, so its started intent is read from the application.
        Intent pushed = shadowOf(MyApplication.getSingleInstance()).getNextStartedActivity();
        RecyclerView all = (RecyclerView) start(PendingActivity.class, pushed).findViewById(R.id.rv_recycle);
        waitFor(all, "待备货");
        waitFor(all, "收货人：张女士");
        // Scrolling to the end makes the list bind the last order's row before its text is
        // searched.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        // the last order is one I deliver: its other stores' goods are listed too
        waitFor(all, "店铺：放心肉铺");

        // the closure's detail (hub, 申请记录, its row) shows those due in its period
        ApplicationRecordActivity record = open(open(me, R.id.peisong_shezhi, PowerActivity.class),
                R.id.power_recond, ApplicationRecordActivity.class);
        RecyclerView closures = (RecyclerView) record.findViewById(R.id.recy_list);
        // Two applications are listed. The first row is opened, and its detail is started for a
        // result.
        await(() -> closures.getChildCount() == 2);
        click(closures.getChildAt(0));
        StopBusinessInfoActivity info = start(StopBusinessInfoActivity.class,
                shadowOf(record).getNextStartedActivityForResult().intent);
        // The detail's layout only becomes visible once it is filled, so the order button is used
        // after the data is there.
        await(() -> info.findViewById(R.id.ll_parent).getVisibility() == View.VISIBLE);
        View period = open(info, R.id.btn_order, PendingActivity.class).findViewById(R.id.rv_recycle);
        waitFor(period, "收货人：张女士");
        // Another buyer's unhandled order must not appear in the period's list.
        assertNull(find(period, "收货人：王阿姨"));
    }

    @Test
    public void orderDetailWithTraceCodes() {
        // the review E501 is made of order 5005; Me → 评价 → its 查看订单 opens the order
        StubServer.store().find("evaluations", "evaluate_id", "E501").addProperty("of_id", "5005");
        // The review is relinked before the screens open, so its view-order button leads to order
        // 5005.
        StoreEvaluationActivity reviews = open(me(), R.id.activity_store_evaluations, StoreEvaluationActivity.class);
        ListView list = reviews.findViewById(R.id.list_store_evaluation);
        // The button is taken from the row that holds the review's text, not from the first row.
        click(item(waitFor(list, "苹果很新鲜"), list).findViewById(R.id.btn_view_order));
        OrderInfoActivity info = start(OrderInfoActivity.class, nextStarted(reviews));
        await(() -> "TC201708010005".equals(text(info, R.id.tv_order_number)));
        assertEquals("¥17.00", text(info, R.id.tv_money));
        assertEquals("张女士", text(info, R.id.tv_take_man));
        assertEquals("尚未确认收货", text(info, R.id.tv_confirm));
        View foods = info.findViewById(R.id.ll_foods);
        // A food line joins name, unit price, count and subtotal, as in 12.00×1= ¥12.00. Its trace
        // code appears as a separate text.
        assertNotNull(find(foods, "土鸡蛋(10枚)12.00×1= ¥12.00"));
        assertNotNull(find(foods, "Q60071"));
    }

    @Test
    public void flashSaleOrderSummary() {
        signIn();
        // The flash-sale screen is started directly, with the order id as the extra named id.
        ShanHuiOrderInfoActivity info = start(ShanHuiOrderInfoActivity.class,
                intent(ShanHuiOrderInfoActivity.class).putExtra("id", "5010"));
        await(() -> "SH201707290010".equals(text(info, R.id.tv_order_number)));
        assertEquals("支付宝", text(info, R.id.tv_pay_type));
        assertEquals("¥58.00", text(info, R.id.tv_money));
    }

    @Test
    public void myOrdersBetweenTwoDatesThenOneOrder() {
        MyOrderActivity orders = open(me(), R.id.tv_activity_myorder, MyOrderActivity.class);
        // Before any range is picked, the list is empty and its empty view shows.
        await(() -> orders.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        click(orders.findViewById(R.id.ll_calenderStart));
        // Only the start date is set; the end date keeps the screen's own value.
        pickDate(2017, 7, 1);
        // From that start there are 11 orders, with ¥240.70 of goods income.
        await(() -> "11笔订单".equals(text(orders, R.id.tv_orderCount)));
        assertEquals("商品收入: ¥240.70", text(orders, R.id.tv_typeIncome));

        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recyclerview_incomelist);
        // The row is found by its ¥27.20 amount. Its detail intent carries the screen's name as
        // type and 6013 as id.
        View row = item(waitFor(list, "¥27.20"), list);
        click(row);
        Intent detail = nextStarted(orders);
        assertEquals("MyOrderActivity", detail.getStringExtra("type"));
        assertEquals("6013", detail.getStringExtra("id"));

        OrderOrDeliveryDetailActivity one = start(OrderOrDeliveryDetailActivity.class, detail);
        View info = one.findViewById(R.id.ll_orderInfo);
        waitFor(info, "订单号: TC201708010011");
        assertNotNull(find(info, "红富士苹果"));
        // The detail repeats that amount as its settlement.
        assertNotNull(find(info, "结算金额：¥27.20"));
    }

    /** The second page of my orders fails to come: the footer asks for that page again. */
    @Test
    public void aFailedNextPageOfMyOrdersIsAskedAgain() throws Exception {
        MyOrderActivity orders = open(me(), R.id.tv_activity_myorder, MyOrderActivity.class);
        click(orders.findViewById(R.id.ll_calenderStart));
        pickDate(2017, 7, 1);
        await(() -> "11笔订单".equals(text(orders, R.id.tv_orderCount)));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recyclerview_incomelist);
        // Eleven items: the first ten orders plus the footer at position 10, which the test later
        // clicks to ask for the page again.
        await(() -> list.getAdapter().getItemCount() == 11);
        offline(() -> {
            // Binding position 10 while offline starts the next-page load, which fails with the
            // connection toast.
            row(list, 10);
            await(() -> "服务器连接失败".equals(lastToast()));
        });
        // Back online, clicking the footer asks for the same page again. The eleventh order and
        // the footer make 12.
        click(row(list, 10));
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void myDeliveriesBetweenTwoDates() {
        MyDeliveryActivity deliveries = open(me(), R.id.activity_mydelivery, MyDeliveryActivity.class);
        click(deliveries.findViewById(R.id.ll_calenderStart));
        pickDate(2017, 7, 1);
        // Four deliveries fall in the range.
        await(() -> "4笔订单".equals(text(deliveries, R.id.tv_orderCount)));
        assertEquals("配送费: \u00a58.00", text(deliveries, R.id.tv_typeIncome));

        RecyclerView list = (RecyclerView) deliveries.findViewById(R.id.recyclerview_incomelist);
        // The row is found by its delivery time and must show the delivered status.
        View row = item(waitFor(list, "2017-07-31 17:25:10"), list);
        assertNotNull(find(row, "已配送"));
        click(row);
        Intent detail = nextStarted(deliveries);
        // The delivery row passes id 5007, and the detail screen is started from that same intent.
        assertEquals("5007", detail.getStringExtra("id"));
        OrderOrDeliveryDetailActivity one = start(OrderOrDeliveryDetailActivity.class, detail);
        waitFor(one.findViewById(R.id.ll_orderInfo), "配送地址: 滨江花园8栋1203");
    }

    @Test
    public void hungUpDeliveriesPageByPageOpenOrderInfo() {
        // eleven more hung-up deliveries of another buyer, listed before 李先生's, which so comes on page 2
        for (int i = 0; i < 11; i++) {
            // Each copy keeps order 5006's data but gets a new buyer name and an id from 5910 (i =
            // 0) to 5920 (i = 10).
            JsonObject copy = order("5006").deepCopy();
            copy.addProperty("id", "59" + (10 + i));
            copy.addProperty("buyerName", "周先生");
            StubServer.store().list("orders").add(copy);
        }
        MyHangActivity hung = open(me(), R.id.activity_put_up, MyHangActivity.class);
        ListView list = (ListView) hung.findViewById(R.id.list_my_order);
        settle();
        // After the first load settles, none of the copies is listed, before any range is queried.
        assertNull(find(list, "周先生"));

        click(hung.findViewById(R.id.start_date));
        pickDate(2017, 7, 1);
        // A start date in July and a query bring the copies in.
        click(hung.findViewById(R.id.query_btn));
        waitFor(list, "周先生");
        // The wrapped adapter counts orders only, without header or footer: ten on the first page.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        // The footer is the outer adapter's last item. getView with a null view builds it anew,
        // and its first child is clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        click(((ViewGroup) footer).getChildAt(0));
        // The second page adds two orders: the eleventh copy and the original 5006, which, as the
        // copies are listed first, sits last at position 11.
        await(() -> rows.getCount() == 12);
        View row = rows.getView(11, null, list).findViewById(R.id.relative_order);
        assertNotNull(find(row, "李先生"));
        assertNotNull(find(row, "¥21.00"));

        click(row);
        Intent open = nextStarted(hung);
        // A hung-up row opens the order info screen, not the delivery detail.
        assertEquals(OrderInfoActivity.class.getName(), open.getComponent().getClassName());
        OrderInfoActivity info = start(OrderInfoActivity.class, open);
        await(() -> "TC201708010006".equals(text(info, R.id.tv_order_number)));
        assertEquals("阳光小区5栋101", text(info, R.id.tv_address));
        assertNotNull(find(info.findViewById(R.id.ll_foods), "五花肉"));
    }
}
