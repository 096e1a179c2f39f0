/*
 * Feeds push payloads into the signed-in app and checks which screen each one starts and what the
 * offer dialogs do on the stub server. push hands a JSON payload to the push library's
 * PushManager, runs the main looper so the app can react, and returns the next started activity
 * intent, or null. Assignment payloads open RecevierDialogActivity, and broadcast payloads open
 * GrabDialogActivity with a countdown. Accepting, grabbing and refusing are checked through the
 * transfers and orders rows.
 */
package com.gd.tcmmerchantclient.session;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.GrabDialogActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.PriceAdjustMentActivity;
import com.gd.tcmmerchantclient.activity.me.StoreEvaluationActivity;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.activity.other.RecevierDialogActivity;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends SessionScreens {

    /** The transfer offers of the seed as the push brings them. */
    static final String ASSIGNED = "{\"model\":\"ansferOrdeAlert\",\"type\":\"0\",\"id\":\"7001\",\"initiatorStore\":\"绿叶蔬菜店\","
            + "\"deliveryTime\":\"2017-08-01 15:00\",\"orderCount\":\"1\",\"orderWT\":\"4.5\",\"selfOrderWT\":\"3.1\","
            + "\"totalOrderWT\":\"7.6\",\"shipReward\":\"3\"}";
    /**
     * Same shape as ASSIGNED, but with type 1 and id 7002. totalOrderWT is orderWT plus
     * selfOrderWT: 1.0 + 3.1 = 4.1 here, and 4.5 + 3.1 = 7.6 for ASSIGNED, the figure shown as
     * 合计重量.
     */
    static final String BROADCAST = "{\"model\":\"ansferOrdeAlert\",\"type\":\"1\",\"id\":\"7002\",\"initiatorStore\":\"放心肉铺\","
            + "\"deliveryTime\":\"2017-08-01 15:00\",\"orderCount\":\"1\",\"orderWT\":\"1.0\",\"selfOrderWT\":\"3.1\","
            + "\"totalOrderWT\":\"4.1\",\"shipReward\":\"5\"}";

    /** A push arrives for the signed-in app; returns the screen it opened, or null. */
    static Intent push(String payload) {
        MyApplication app = MyApplication.getSingleInstance();
        PushManager.getInstance().deliver(app, payload);
        // Lets the work posted by the push run before the started intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what its own payload started.
        return shadowOf(app).getNextStartedActivity();
    }

    static JsonObject transfer(String id) {
        return row("transfers", "id", id);
    }

    @Test
    public void pushSavesClientIdAndOpensItsScreen() {
        signIn();
        MyApplication app = MyApplication.getSingleInstance();
        // Waits until the client id the push library reports matches the clientid saved on the
        // server's account after sign-in.
        await(() -> PushManager.getInstance().getClientid(app).equals(account().get("clientid").getAsString()));

        Intent tabs = push("{\"model\":\"prepareOrder\",\"templateType\":\"notification\"}");
        assertEquals(MTabActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("prepareOrder", tabs.getStringExtra("mode"));
        assertEquals("changetab", tabs.getStringExtra("changetab"));
        // The screen is started from the application rather than from an activity, so the intent
        // carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("unFinishOrder", push("{\"model\":\"unFinishOrder\",\"templateType\":\"notification\"}").getStringExtra("mode"));
        assertEquals(PendingActivity.class.getName(), push("{\"model\":\"unhandleOrder\"}").getComponent().getClassName());
        assertEquals(PriceAdjustMentActivity.class.getName(), push("{\"model\":\"priceMonitor\"}").getComponent().getClassName());
        assertEquals(StoreEvaluationActivity.class.getName(), push("{\"model\":\"evaluate\"}").getComponent().getClassName());
        // a new order outside a notification only rings; an unknown model does nothing
        assertNull(push("{\"model\":\"prepareOrder\",\"templateType\":\"transmission\"}"));
        assertNull(push("{\"model\":\"somethingNew\"}"));

        // the opened tabs land on the pushed stage; a push to the open tabs moves the orders screen to its stage
        ActivityController<MTabActivity> main = Robolectric.buildActivity(MTabActivity.class, tabs).setup();
        // Tab 1 holds the orders screen, and a prepareOrder push lands it on page 0 of its pager.
        assertEquals(1, main.get().getTabHost().getCurrentTab());
        await(() -> page(main.get()) == 0);
        Intent shipLabel = push("{\"model\":\"shipLabel\"}");
        assertEquals("shipLabel", shipLabel.getStringExtra("mode"));
        // Pausing, delivering the new intent and resuming mimics a push reaching tabs that are
        // already open; shipLabel moves the pager to page 1.
        main.pause().newIntent(shipLabel).resume();
        await(() -> page(main.get()) == 1);
    }

    /** The page that the orders tab shows. */
    static int page(MTabActivity tabs) {
        // The tab host's current activity is the orders screen, which holds the vp_order_show
        // pager.
        return ((ViewPager) tabs.getCurrentActivity().findViewById(R.id.vp_order_show)).getCurrentItem();
    }

    @Test
    public void acceptOrRefuseAnOrderAssignedToMe() {
        signIn();
        Intent offer = push(ASSIGNED);
        assertEquals(RecevierDialogActivity.class.getName(), offer.getComponent().getClassName());
        RecevierDialogActivity dialog = start(RecevierDialogActivity.class, offer);
        assertEquals("发起人：绿叶蔬菜店", text(dialog, R.id.tv_initiatorstore));
        assertEquals("额外辛苦费：3元", text(dialog, R.id.tv_money));
        assertEquals("合计重量:7.6kg", text(dialog, R.id.tv_wight));
        click(dialog.findViewById(R.id.tv_ok));
        await(dialog::isFinishing);
        assertEquals("接受成功", lastToast());
        assertEquals("accepted", transfer("7001").get("status").getAsString());
        // Accepting moves order 5013 over to this store, 2001.
        assertEquals("2001", row("orders", "id", "5013").get("store_id").getAsString());

        // the same offer again: it is no longer open, and the server's reason is shown
        RecevierDialogActivity late = start(RecevierDialogActivity.class, push(ASSIGNED));
        click(late.findViewById(R.id.tv_ok));
        await(late::isFinishing);
        assertEquals("该转单已被处理", lastToast());

        // Reopens the offer on the server, so the refuse path runs against a transfer that is
        // still open.
        transfer("7001").addProperty("status", "wait");
        RecevierDialogActivity refuse = start(RecevierDialogActivity.class, push(ASSIGNED));
        click(refuse.findViewById(R.id.tv_cancle));
        await(refuse::isFinishing);
        assertEquals("refused", transfer("7001").get("status").getAsString());
    }

    @Test
    public void grabABroadcastOrderWithinThreeMinutes() {
        signIn();
        Intent offer = push(BROADCAST);
        assertEquals(GrabDialogActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("7002", ((GetuiPayloadData) offer.getSerializableExtra("GetuiPayloadData")).getId());
        GrabDialogActivity grab = start(GrabDialogActivity.class, offer);
        // The countdown starts at 03 minutes; one simulated second later it reads 02:59.
        assertEquals("03", text(grab, R.id.tv_minute));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("02", text(grab, R.id.tv_minute));
        assertEquals("59", text(grab, R.id.tv_second));
        assertEquals("额外辛苦费：5元", text(grab, R.id.tv_money));
        click(grab.findViewById(R.id.tv_ok));
        await(grab::isFinishing);
        assertEquals("抢单成功", lastToast());
        assertEquals("accepted", transfer("7002").get("status").getAsString());
        assertEquals("2001", transfer("7002").get("toStore").getAsString());
        assertEquals("2001", row("orders", "id", "5014").get("store_id").getAsString());

        // another store was quicker: the server says so
        GrabDialogActivity late = start(GrabDialogActivity.class, push(BROADCAST));
        click(late.findViewById(R.id.tv_ok));
        await(late::isFinishing);
        assertEquals("该转单已被处理", lastToast());
    }

    @Test
    public void declineABroadcastOrMissTheCountdown() {
        signIn();
        GrabDialogActivity grab = start(GrabDialogActivity.class, push(BROADCAST));
        // Idles 181 one-second steps, one more than the 180-second countdown, so the timer has run
        // out when the checks below run.
        for (int second = 0; second <= 180; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("00", text(grab, R.id.tv_second));
        assertEquals(View.GONE, grab.findViewById(R.id.line_time).getVisibility());
        click(grab.findViewById(R.id.tv_cancle));
        await(grab::isFinishing);
        // Declining leaves the broadcast open with status wait and adds 2001 to refusedBy.
        assertEquals("wait", transfer("7002").get("status").getAsString());
        assertEquals("[\"2001\"]", transfer("7002").get("refusedBy").toString());
    }
}
