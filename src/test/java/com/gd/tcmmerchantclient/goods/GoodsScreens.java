package com.gd.tcmmerchantclient.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.AppTest;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** What the goods tests share: finding rows by their text in lists, dialogs and popups, and the stub's rows. */
abstract class GoodsScreens extends AppTest {

    /** Taps the view the screen offers and opens the screen that the tap starts, with its intent. */
    static <T extends Activity> T open(Activity from, int id) {
        while (nextStarted(from) != null) {
            // screens started before this tap
        }
        click(from.findViewById(id));
        return opened(from);
    }

    /** Opens the screen that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from) {
        Intent next = nextStarted(from);
        try {
            return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A message of the work type reaches the store; Home's bell opens the message centre, where a tap
     * on it opens its screen.
     */
    static <T extends Activity> T message(HomeActivity home, String workType, String title) {
        JsonObject message = stored("messages", "messageId", "603").deepCopy();
        message.addProperty("messageId", "604");
        message.addProperty("canJump", "1");
        message.addProperty("showRead", "1");
        message.addProperty("title", title);
        message.addProperty("content", title);
        message.addProperty("workType", workType);
        message.addProperty("addTime", "2017-10-03 08:00:00");
        StubServer.store().list("messages").add(message);
        Activity messages = open(home, R.id.include_communal_tob_bar_right1);
        ListView list = (ListView) messages.findViewById(R.id.list_all);
        View row = awaitRow(list, title);
        list.performItemClick(row, list.getPositionForView(row), 0);
        return opened(messages);
    }

    /** Lays the list out tall enough for every row to be bound. */
    static <T extends ViewGroup> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of a list (RecyclerView, ListView, flow layout) that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The visible text view inside the view that shows the text, or null. */
    static TextView label(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.getVisibility() == View.VISIBLE ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text in the list and taps it where it listens: the text or the nearest parent that does. */
    static void tap(ViewGroup list, String text) {
        View view = label(awaitRow(list, text), text);
        while (!view.hasOnClickListeners() && view != list) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits until the list shows a row with the text and returns it. */
    static View awaitRow(ViewGroup list, String text) {
        await(() -> row(list, text) != null);
        return row(list, text);
    }

    /** In 选择小区, books the area's place for the first month offered, as the row's dialog asks. */
    static void bookArea(ListView areas, String area, String place) {
        click(awaitRow(areas, area).findViewById(R.id.adapter_adv_btn1));
        ListView places = (ListView) dialog().findViewById(R.id.adv_pos_listView);
        View choice = row(laidOut(places), place);
        places.performItemClick(choice, places.getPositionForView(choice), places.getPositionForView(choice));
        ListView months = (ListView) dialog().findViewById(R.id.adv_time_ListView);
        laidOut(months).performItemClick(months.getChildAt(0), 0, 0);
        click(dialog().findViewById(R.id.dialog_adv_confirm));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog with an OK button (tv_ok) and returns its message (tv_info2). */
    static String awaitConfirm() {
        await(() -> asking() != null);
        TextView info = (TextView) asking().findViewById(R.id.tv_info2);
        return info == null ? "" : info.getText().toString();
    }

    /** Presses the OK button (tv_ok) of the dialog that asks. */
    static void confirm() {
        awaitConfirm();
        click(asking().findViewById(R.id.tv_ok));
    }

    /** Taps the row with the text in the popup window last shown. */
    static void pick(String text) {
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView().findViewById(R.id.rv_classify);
        click(awaitRow((ViewGroup) list, text));
    }

    /** The stub's row of a list whose field has the value, or null. */
    static JsonObject stored(String list, String field, String value) {
        return StubServer.store().find(list, field, value);
    }

    /** A field of a stub row as text, "" when missing. */
    static String get(JsonObject row, String field) {
        return Store.text(row, field);
    }

    /** A good of the stub's goods groups. */
    static JsonObject storedGood(String goodsId) {
        for (JsonElement g : StubServer.store().list("goodsGroups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (goodsId.equals(get(e.getAsJsonObject(), "goods_Id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Long-presses the row at one position of a grid and drags it onto the row at another. */
    static void drag(android.support.v7.widget.RecyclerView list, int from, int to) {
        laidOut(list);
        View a = list.getLayoutManager().findViewByPosition(from);
        View b = list.getLayoutManager().findViewByPosition(to);
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // a little past the target's centre, as far as a drop onto it needs
        float toX = b.getLeft() + b.getWidth() * 0.6f, toY = b.getTop() + b.getHeight() * 0.6f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100,
                java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX, toY, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
