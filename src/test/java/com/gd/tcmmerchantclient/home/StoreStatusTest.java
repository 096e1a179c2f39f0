/*
 * Robolectric tests for closing and reopening the store: the delivery-settings hub and its dots,
 * the closure form with its pickers, warnings and SMS code, the closure record list and the
 * closure detail. Closures live in the stub server's applications list; closedNow adds an accepted
 * closure spanning the current time, and tests edit order 5001's delivery time or stage to decide
 * whether a closure has a pending order. A closure runs as closureForm, then a reason, a one-row
 * drag of the end-date picker and the confirmation. If an order is pending, the warning fragment
 * follows, and last comes StubServer.lastCode typed into the verify dialog.
 */
package com.gd.tcmmerchantclient.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.ShippingSetActivity;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.home.StopBusiness;
import com.gd.tcmmerchantclient.activity.home.StopBusinessInfoActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.dialog.ConfirmApplyDialog;
import com.gd.tcmmerchantclient.dialog.GoOpenDialog;
import com.gd.tcmmerchantclient.dialog.TrueApplyStopDialog;
import com.gd.tcmmerchantclient.dialog.VerifyCodeDialog;
import com.gd.tcmmerchantclient.fragment.ApplyStopFragment;
import com.gd.tcmmerchantclient.view.PickerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreStatusTest extends HomeScreens {

    static final long HOUR = 3600_000;

    static String time(long millis) {
        // Formats in the default time zone to the minute, the form of begin and end times; addTime
        // appends :00 to get seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** An accepted closure of the store from an hour ago to a day ahead, as the server keeps it. */
    static JsonObject closedNow() {
        JsonObject closure = new JsonObject();
        closure.addProperty("applyId", "710");
        closure.addProperty("store_id", "2001");
        closure.addProperty("workType", "OutBusiness");
        // One hour back to 24 hours ahead puts now inside the closure, so at 10:30 it runs from
        // 09:30 to 10:30 the next day; addTime, two hours back, lies before the begin.
        closure.addProperty("beginTime", time(System.currentTimeMillis() - HOUR));
        closure.addProperty("endTime", time(System.currentTimeMillis() + 24 * HOUR));
        closure.addProperty("addTime", time(System.currentTimeMillis() - 2 * HOUR) + ":00");
        closure.addProperty("reason", "身体不适");
        // Status 20 is what the tests below find on an accepted closure, and 30 what reopening
        // leaves.
        closure.addProperty("status", "20");
        // Appended to the live list so the next screen start sees it, and returned so a test can
        // read back what the server writes onto the same object.
        StubServer.store().list("applications").add(closure);
        return closure;
    }

    /** Home's status tag, tapped while the store is open, opens the closure form. */
    static StopBusiness closureForm() {
        HomeActivity home = home();
        // The status is awaited before the tap so the form opens with the store shown open.
        await(() -> "营业中".equals(text(home, R.id.seller_staute)));
        click(home.findViewById(R.id.seller_staute));
        StopBusiness form = open(home, StopBusiness.class);
        RadioGroup reasons = form.findViewById(R.id.transfer_group);
        // Four radio buttons are the reasons, and the end-date picker must have items before drag
        // can move it.
        await(() -> reasons.getChildCount() == 4 && filled(form.findViewById(R.id.end_picker_date)));
        return form;
    }

    @Test
    public void deliveryHubShowsDotsForNewRequests() {
        MineActivityOne me = me();
        // The hub is entered only once ServerConfig holds the open status.
        await(() -> "营业中".equals(ServerConfig.storeStatusName));
        click(me.findViewById(R.id.peisong_shezhi));
        Intent opened = nextStarted(me);
        assertEquals(PowerActivity.class.getName(), opened.getComponent().getClassName());
        // Built as a controller rather than through open so it can be paused and resumed, after
        // which the dots must follow the changed data.
        ActivityController<PowerActivity> controller = Robolectric.buildActivity(PowerActivity.class, opened).setup();
        PowerActivity power = controller.get();
        // a request of another store waits for me; none of my applications was answered
        await(() -> shown(power.findViewById(R.id.power_receive_circle)) && !shown(power.findViewById(R.id.power_recond_circle)));

        // Accepting 703 and marking 702 unseen are the two changes under which the receive dot
        // must clear and the record dot appear.
        row("applications", "applyId", "703").addProperty("status", "20");
        row("applications", "applyId", "702").addProperty("seen", "false");
        controller.pause().resume();
        await(() -> shown(power.findViewById(R.id.power_recond_circle)) && !shown(power.findViewById(R.id.power_receive_circle)));

        click(power.findViewById(R.id.tv_to_stop));
        assertEquals(StopBusiness.class.getName(), nextStarted(power).getComponent().getClassName());
    }

    @Test
    public void shippingSettingsPageExplainsTheHub() {
        PowerActivity power = hub();
        click(power.findViewById(R.id.tv_shipset));
        ShippingSetActivity page = open(power, ShippingSetActivity.class);
        assertEquals("配送设置说明", text(page, R.id.toolbar_titles));
        // each offer of the hub is explained under its own name
        for (int offer : new int[]{R.id.tv_to_stop, R.id.tv_to_transfer, R.id.power_receive}) {
            // Each hub label must appear in the explanation text, so renaming a label on one
            // screen but not the other fails here.
            assertTrue(text(page, R.id.tv_explain).contains(text(power, offer)));
        }
    }

    @Test
    public void closeTheStoreWarnedOfPendingOrdersConfirmedBySms() throws Exception {
        startApp();
        StopBusiness form = closureForm();
        // an order due today before midnight falls in the closure
        row("orders", "id", "5001").addProperty("deliveryTime",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:00");
        // Child 0 is the first reason, stored later as 店铺装修; picking it shows the commit button.
        click(((RadioGroup) form.findViewById(R.id.transfer_group)).getChildAt(0));
        assertTrue(shown(form.findViewById(R.id.activity_transfer_other_commit1)));
        // closed from now until tomorrow 00:00
        drag(form.findViewById(R.id.end_picker_date), 1);
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        // the closure form gives the confirmation no title
        assertEquals("", text(dialog(), R.id.tv_title));
        // Order 5001 is due before the chosen end, so confirming leads to a DialogFragment tagged
        // orders warning of it.
        click(dialog().findViewById(R.id.tv_ok));

        // The warning is found by tag and its view then awaited, as both may appear a pass after
        // the tap.
        await(() -> form.getSupportFragmentManager().findFragmentByTag("orders") != null);
        DialogFragment warning = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("orders");
        await(() -> warning.getView() != null);
        click(warning.getView().findViewById(R.id.tv_ok));
        // StubServer.lastCode holds the code it issued; waiting for it means the send request
        // reached the server.
        await(() -> dialog() instanceof VerifyCodeDialog && StubServer.lastCode() != null);
        ((EditText) dialog().findViewById(R.id.et_yzm)).setText(StubServer.lastCode());
        click(dialog().findViewById(R.id.btn_commit));

        await(form::isFinishing);
        assertEquals("店铺歇业成功", lastToast());
        assertEquals("歇业中", ServerConfig.storeStatusName);
        // Closing with a pending order moves on to PendingActivity.
        assertEquals(PendingActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // The stored application 705 carries the chosen reason and, from the one-row drag, an end
        // time at midnight.
        JsonObject closure = row("applications", "applyId", "705");
        assertEquals("OutBusiness", closure.get("workType").getAsString());
        assertEquals("20", closure.get("status").getAsString());
        assertEquals("店铺装修", closure.get("reason").getAsString());
        assertTrue(closure.get("endTime").getAsString().endsWith(" 00:00"));

        // Home now shows the store closed and offers to reopen it
        HomeActivity home = start(HomeActivity.class);
        // Home must show the store closed and raise GoOpenDialog offering to reopen.
        await(() -> "歇业中".equals(text(home, R.id.seller_staute)) && dialog(GoOpenDialog.class) != null);
    }

    @Test
    public void closureWithoutPendingOrdersAfterACancelledWarningOpensNoOrders() throws Exception {
        startApp();
        StopBusiness form = closureForm();
        // The same due order makes the first confirmation raise the warning again.
        row("orders", "id", "5001").addProperty("deliveryTime",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:00");
        click(((RadioGroup) form.findViewById(R.id.transfer_group)).getChildAt(0));
        drag(form.findViewById(R.id.end_picker_date), 1);
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> form.getSupportFragmentManager().findFragmentByTag("orders") != null);
        DialogFragment warning = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("orders");
        await(() -> warning.getView() != null);
        // Cancelling the warning leaves the form open so the closure can be asked again.
        click(warning.getView().findViewById(R.id.tv_cancel));

        // the order is handled, then the closure is asked again
        row("orders", "id", "5001").addProperty("stage", "sure");
        // With 5001 at stage sure no order falls in the closure, so confirming leads straight to
        // the code dialog with no warning.
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> dialog() instanceof VerifyCodeDialog && StubServer.lastCode() != null);
        ((EditText) dialog().findViewById(R.id.et_yzm)).setText(StubServer.lastCode());
        click(dialog().findViewById(R.id.btn_commit));
        await(form::isFinishing);
        assertEquals("店铺歇业成功", lastToast());
        Intent next = nextStarted(form);
        // Without a pending order the form may start another screen or none, but not
        // PendingActivity.
        assertFalse(next != null && PendingActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void closureFormRefusesWrongInput() throws Exception {
        startApp();
        StopBusiness form = closureForm();
        RadioGroup reasons = form.findViewById(R.id.transfer_group);
        // "其他" (last) needs a typed reason
        click(reasons.getChildAt(3));
        // The last reason shows the free-text field, and committing with it empty gives the toast
        // below.
        assertTrue(shown(form.findViewById(R.id.transfer_other_reason1)));
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        assertEquals("选择其他，请填写理由！", lastToast());
        // start and end both default to now
        click(reasons.getChildAt(1));
        // Both pickers are untouched, so start equals end and the form refuses before any
        // confirmation dialog.
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        assertEquals("开始时间必须小于结束时间", lastToast());
        // No TrueApplyStopDialog was shown by the refused commit.
        assertNull(dialog(TrueApplyStopDialog.class));

        drag(form.findViewById(R.id.end_picker_date), 1);
        click(form.findViewById(R.id.activity_transfer_other_commit1));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> dialog() instanceof VerifyCodeDialog && StubServer.lastCode() != null);
        EditText code = dialog().findViewById(R.id.et_yzm);
        // The two-digit code is refused with the toast checked right after the tap.
        code.setText("12");
        click(dialog().findViewById(R.id.btn_commit));
        assertEquals("验证码错误", lastToast());
        // A six-digit code sure to differ from the issued one: 111111 if the issued code is
        // 000000, else 000000.
        code.setText(StubServer.lastCode().equals("000000") ? "111111" : "000000");
        click(dialog().findViewById(R.id.btn_commit));
        // The wrong code is refused with the field cleared, which is awaited, and the form stays
        // open.
        await(() -> code.getText().length() == 0);
        assertEquals("验证码错误", lastToast());
        assertFalse(form.isFinishing());
        // The count staying at four shows neither refusal stored a closure.
        assertEquals(4, StubServer.store().list("applications").size());
    }

    @Test
    public void closureListReopensTheStore() {
        closedNow();
        HomeActivity home = home();
        // closedNow's accepted closure makes Home raise GoOpenDialog, whose ok button leads to the
        // record list.
        await(() -> dialog(GoOpenDialog.class) != null);
        click(dialog(GoOpenDialog.class).findViewById(R.id.tv_ok));
        ApplicationRecordActivity record = open(home, ApplicationRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.recy_list);
        // Two rows: closedNow's closure on top with its reopen button, and a second row whose
        // button is INVISIBLE rather than GONE.
        await(() -> list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        assertTrue(shown(newest.findViewById(R.id.tv_open)));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_open).getVisibility());

        click(newest.findViewById(R.id.tv_open));
        click(dialog(ConfirmApplyDialog.class).findViewById(R.id.tv_ok));
        await(() -> "店铺恢复营业，已正常上线".equals(lastToast()));
        // Reopening sets closure 710's status to 30 on the server.
        assertEquals("30", row("applications", "applyId", "710").get("status").getAsString());
        await(() -> list.getChildAt(0).findViewById(R.id.tv_open).getVisibility() == View.INVISIBLE);

        HomeActivity again = start(HomeActivity.class);
        await(() -> "营业中".equals(text(again, R.id.seller_staute)));
    }

    @Test
    public void closureDetailReopensEarlyOrShowsItsPendingOrders() {
        JsonObject closure = closedNow();
        // Order 5001, due an hour from now, falls inside the closure, so the detail is opened with
        // hasPendingOrder true.
        row("orders", "id", "5001").addProperty("deliveryTime", time(System.currentTimeMillis() + HOUR) + ":00");
        PowerActivity power = hub();
        click(power.findViewById(R.id.power_recond));
        ApplicationRecordActivity record = open(power, ApplicationRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.recy_list);
        await(() -> list.getChildCount() == 2);
        click(list.getChildAt(0));
        ShadowActivity.IntentForResult opened = shadowOf(record).getNextStartedActivityForResult();
        assertTrue(opened.intent.getBooleanExtra("hasPendingOrder", false));
        StopBusinessInfoActivity info = start(StopBusinessInfoActivity.class, opened.intent);
        await(() -> shown(info.findViewById(R.id.ll_parent)));
        // The detail shows the begin time after its label with the date and time spread apart by
        // three spaces.
        assertEquals("开始时间：" + closure.get("beginTime").getAsString().replace(" ", "   "), text(info, R.id.tv_start_one));
        assertEquals("身体不适", text(info, R.id.tv_reason));
        click(info.findViewById(R.id.btn_order));
        Intent pending = nextStarted(info);
        assertEquals(PendingActivity.class.getName(), pending.getComponent().getClassName());
        // PendingActivity receives the closure's begin time as its beginTime extra.
        assertEquals(closure.get("beginTime").getAsString(), pending.getStringExtra("beginTime"));

        // once the orders are handled, the detail reopens the store and the list row follows
        row("orders", "id", "5001").addProperty("stage", "sure");
        StopBusinessInfoActivity again = start(StopBusinessInfoActivity.class,
                new Intent(opened.intent).putExtra("hasPendingOrder", false));
        await(() -> shown(again.findViewById(R.id.ll_parent)));
        click(again.findViewById(R.id.btn_open));
        click(dialog().findViewById(R.id.tv_ok));
        await(again::isFinishing);
        assertEquals("30", closure.get("status").getAsString());
        // Result code 450 is what the detail returns after reopening; feeding it back to the
        // record list must hide the top row's reopen button.
        assertEquals(450, shadowOf(again).getResultCode());
        shadowOf(record).receiveResult(opened.intent, 450, shadowOf(again).getResultIntent());
        await(() -> list.getChildAt(0).findViewById(R.id.tv_open).getVisibility() == View.INVISIBLE);
    }
}
