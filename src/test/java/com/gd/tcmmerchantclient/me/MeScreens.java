package com.gd.tcmmerchantclient.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.AppTest;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of me, chat, help and the rest share. */
abstract class MeScreens extends AppTest {

    /** Opens the screen that the given one started last, with its intent; it must be of that type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Taps a view and opens the screen it started. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        return open(from, type);
    }

    static JsonObject row(String list, String field, String value) {
        return StubServer.store().find(list, field, value);
    }

    static JsonObject data(String key) {
        return StubServer.store().data.getAsJsonObject(key);
    }

    /** Lets the main looper's clock run on (for timers and the one-second double-tap guard). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets a second pass (the screens drop a second tap within one second), running the main looper. */
    static void oneSecond() {
        long end = System.currentTimeMillis() + 1050;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The window shown last (a popup over the screen). */
    @SuppressWarnings("unchecked")
    static View topWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global);
        return windows.get(windows.size() - 1);
    }

    /** The data rows of a list (without the pull-to-refresh header and footer). */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The view of a list's data row, as the list shows it. */
    static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
