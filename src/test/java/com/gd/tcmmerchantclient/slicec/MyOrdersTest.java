package com.gd.tcmmerchantclient.slicec;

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

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ShanHuiOrderInfoActivity;
import com.gd.tcmmerchantclient.activity.me.MyDeliveryActivity;
import com.gd.tcmmerchantclient.activity.me.MyHangActivity;
import com.gd.tcmmerchantclient.activity.me.MyOrderActivity;
import com.gd.tcmmerchantclient.activity.me.OrderOrDeliveryDetailActivity;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Unhandled orders, order details, my orders, my deliveries and hung-up deliveries. */
@Config(qualifiers = "h1200dp")
public class MyOrdersTest extends SliceC {

    static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Picks a date in the date picker shown last and confirms it. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void c14_unhandledOrdersAllOrInAClosurePeriod() {
        signIn();
        RecyclerView all = (RecyclerView) start(PendingActivity.class).findViewById(R.id.rv_recycle);
        waitFor(all, "待备货");
        waitFor(all, "收货人：张女士");
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        // the last order is one I deliver: its other stores' goods are listed too
        waitFor(all, "店铺：放心肉铺");

        View period = start(PendingActivity.class, intent(PendingActivity.class)
                .putExtra("beginTime", "2017-08-01 09:30").putExtra("endTime", "2017-08-01 10:30"))
                .findViewById(R.id.rv_recycle);
        waitFor(period, "收货人：张女士");
        assertNull(find(period, "收货人：王阿姨"));
    }

    @Test
    public void c15_orderDetailWithTraceCodes() {
        signIn();
        OrderInfoActivity info = start(OrderInfoActivity.class, intent(OrderInfoActivity.class)
                .putExtra("id", "5005").putExtra("from", "order"));
        await(() -> "TC201708010005".equals(text(info, R.id.tv_order_number)));
        assertEquals("¥17.00", text(info, R.id.tv_money));
        assertEquals("张女士", text(info, R.id.tv_take_man));
        assertEquals("尚未确认收货", text(info, R.id.tv_confirm));
        View foods = info.findViewById(R.id.ll_foods);
        assertNotNull(find(foods, "土鸡蛋(10枚)12.00×1= ¥12.00"));
        assertNotNull(find(foods, "Q60071"));
    }

    @Test
    public void c16_flashSaleOrderSummary() {
        signIn();
        ShanHuiOrderInfoActivity info = start(ShanHuiOrderInfoActivity.class,
                intent(ShanHuiOrderInfoActivity.class).putExtra("id", "5010"));
        await(() -> "SH201707290010".equals(text(info, R.id.tv_order_number)));
        assertEquals("支付宝", text(info, R.id.tv_pay_type));
        assertEquals("¥58.00", text(info, R.id.tv_money));
    }

    @Test
    public void c17_c20_myOrdersBetweenTwoDatesThenOneOrder() {
        signIn();
        MyOrderActivity orders = start(MyOrderActivity.class);
        await(() -> orders.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        click(orders.findViewById(R.id.ll_calenderStart));
        pickDate(2017, 7, 1);
        await(() -> "11笔订单".equals(text(orders, R.id.tv_orderCount)));
        assertEquals("商品收入: ¥240.70", text(orders, R.id.tv_typeIncome));

        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recyclerview_incomelist);
        View row = item(waitFor(list, "¥27.20"), list);
        click(row);
        Intent detail = nextStarted(orders);
        assertEquals("MyOrderActivity", detail.getStringExtra("type"));
        assertEquals("6013", detail.getStringExtra("id"));

        OrderOrDeliveryDetailActivity one = start(OrderOrDeliveryDetailActivity.class, detail);
        View info = one.findViewById(R.id.ll_orderInfo);
        waitFor(info, "订单号: TC201708010011");
        assertNotNull(find(info, "红富士苹果"));
        assertNotNull(find(info, "25.84"));
    }

    @Test
    public void c18_myDeliveriesBetweenTwoDates() {
        MyDeliveryActivity deliveries = open(me(), R.id.activity_mydelivery, MyDeliveryActivity.class);
        click(deliveries.findViewById(R.id.ll_calenderStart));
        pickDate(2017, 7, 1);
        await(() -> "4笔订单".equals(text(deliveries, R.id.tv_orderCount)));
        assertEquals("配送费: \u00a58.00", text(deliveries, R.id.tv_typeIncome));

        RecyclerView list = (RecyclerView) deliveries.findViewById(R.id.recyclerview_incomelist);
        View row = item(waitFor(list, "2017-07-31 17:25:10"), list);
        assertNotNull(find(row, "已配送"));
        click(row);
        Intent detail = nextStarted(deliveries);
        assertEquals("5007", detail.getStringExtra("id"));
        OrderOrDeliveryDetailActivity one = start(OrderOrDeliveryDetailActivity.class, detail);
        waitFor(one.findViewById(R.id.ll_orderInfo), "配送地址: 滨江花园8栋1203");
    }

    @Test
    public void c19_hungUpDeliveriesPageByPageOpenOrderInfo() {
        // eleven more hung-up deliveries of another buyer, listed before 李先生's, which so comes on page 2
        for (int i = 0; i < 11; i++) {
            JsonObject copy = order("5006").deepCopy();
            copy.addProperty("id", "59" + (10 + i));
            copy.addProperty("buyerName", "周先生");
            StubServer.store().list("orders").add(copy);
        }
        MyHangActivity hung = open(me(), R.id.activity_put_up, MyHangActivity.class);
        ListView list = (ListView) hung.findViewById(R.id.list_my_order);
        settle();
        assertNull(find(list, "周先生"));

        click(hung.findViewById(R.id.start_date));
        pickDate(2017, 7, 1);
        click(hung.findViewById(R.id.query_btn));
        waitFor(list, "周先生");
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        click(((ViewGroup) footer).getChildAt(0));
        await(() -> rows.getCount() == 12);
        View row = rows.getView(11, null, list).findViewById(R.id.relative_order);
        assertNotNull(find(row, "李先生"));
        assertNotNull(find(row, "¥21.00"));

        click(row);
        Intent open = nextStarted(hung);
        assertEquals(OrderInfoActivity.class.getName(), open.getComponent().getClassName());
        OrderInfoActivity info = start(OrderInfoActivity.class, open);
        await(() -> "TC201708010006".equals(text(info, R.id.tv_order_number)));
        assertEquals("阳光小区5栋101", text(info, R.id.tv_address));
        assertNotNull(find(info.findViewById(R.id.ll_foods), "五花肉"));
    }
}
