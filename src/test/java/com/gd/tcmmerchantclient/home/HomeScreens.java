package com.gd.tcmmerchantclient.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.AppTest;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.view.PickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** What the home and store-status tests share. */
abstract class HomeScreens extends AppTest {

    /** Me's 配送设置 opens the delivery-settings hub. */
    static PowerActivity hub() {
        MineActivityOne me = me();
        click(me.findViewById(R.id.peisong_shezhi));
        return open(me, PowerActivity.class);
    }

    /** Opens the screen that the given one started last, with its intent; it must be of that type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last shown dialog of that type, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? type.cast(d) : found;
        }
        return found;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A row of a seed list, found by a field's value. */
    static JsonObject row(String list, String field, String value) {
        return StubServer.store().find(list, field, value);
    }

    /** A top-level object of the server's data. */
    static JsonObject data(String key) {
        return StubServer.store().data.getAsJsonObject(key);
    }

    /** How many orders of the signed-in store are at the stage. */
    static int orders(String stage) {
        int n = 0;
        for (JsonElement e : StubServer.store().list("orders")) {
            JsonObject order = e.getAsJsonObject();
            n += "2001".equals(order.get("store_id").getAsString()) && stage.equals(order.get("stage").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** Whether the picker has its items yet: the dates come with their own answer. */
    static boolean filled(PickerView picker) {
        try {
            Field items = PickerView.class.getDeclaredField("items");
            items.setAccessible(true);
            return !((List<?>) items.get(picker)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drags a picker up by whole rows, as a finger would, once it has items, and lets it settle on the next items. */
    static void drag(PickerView picker, int rows) throws Exception {
        await(() -> filled(picker));
        Field size = PickerView.class.getDeclaredField("minTextSize");
        size.setAccessible(true);
        float row = 1.8f * (float) size.get(picker);
        long t = SystemClock.uptimeMillis();
        float y = 500;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i <= rows; i++) {
            y -= i < rows ? row : row / 10;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        settle();
    }

    /** As await, letting frames pass too, so that lists lay out the rows they were told of. */
    static void awaitDrawn(BooleanSupplier condition) {
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
