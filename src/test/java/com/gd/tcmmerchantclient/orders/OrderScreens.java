package com.gd.tcmmerchantclient.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.AppTest;
import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.home.AcceptOrderActivity;
import com.gd.tcmmerchantclient.fragment.WaitGetGoods;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers of the order tests: the orders tab, rows found by their text, dialogs, the server's orders. */
abstract class OrderScreens extends AppTest {

    /** Signs in and taps Home's count of the stage of this mode; returns the orders tab it opens. */
    static OrderActivityTwo ordersTab(String mode) {
        Activity home = start(MTabActivity.class, signIn()).getCurrentActivity();
        int[] counts = {R.id.tv_prepare, R.id.tv_get, R.id.tv_send, R.id.tv_true};
        click(home.findViewById(counts[java.util.Arrays.asList("prepareOrder", "shipLabel", "unFinishOrder", "toSure").indexOf(mode)]));
        Intent tabs = nextStarted(home);
        assertEquals(mode, tabs.getStringExtra("mode"));
        MTabActivity main = Robolectric.buildActivity(MTabActivity.class, tabs).setup().get();
        OrderActivityTwo orders = (OrderActivityTwo) main.getLocalActivityManager().getCurrentActivity();
        assertNotNull("orders tab shown", orders);
        return orders;
    }

    /** Taps the view and opens the screen it started, which must be of that type. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The pickup page's get_them, once it answers taps, opens the orders offered to me. */
    static AcceptOrderActivity offered(OrderActivityTwo orders) {
        View get = page(orders, WaitGetGoods.class).findViewById(R.id.get_them);
        await(get::hasOnClickListeners);
        click(get);
        return start(AcceptOrderActivity.class, nextStarted(orders));
    }

    /** The view of the orders tab's page of this type (WaitPrepare, WaitGetGoods, WaitSendGoods, WaitSure). */
    static View page(OrderActivityTwo orders, Class<? extends Fragment> type) {
        return fragment(orders, type).getView();
    }

    static <T extends Fragment> T fragment(OrderActivityTwo orders, Class<T> type) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The first view under root whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view with that text shows under root, and returns it. */
    static TextView waitFor(View root, String text) {
        await(() -> find(root, text) != null);
        return find(root, text);
    }

    /** The nearest ancestor of the view that is of the given type (a row of a list). */
    static <T extends View> T row(View view, Class<T> type) {
        View v = view;
        while (v != null && !type.isInstance(v)) {
            v = (View) v.getParent();
        }
        return type.cast(v);
    }

    /** The nearest ancestor of the view with this id. */
    static View ancestor(View view, int id) {
        View v = view;
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list item (direct child of the list) that holds the view. */
    static View item(View view, ViewGroup list) {
        View v = view;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row that holds the view, as a finger on an AdapterView does. */
    static void tap(android.widget.AdapterView<?> list, View view) {
        View item = item(view, list);
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Clicks OK (tv_ok) on the dialog shown last. */
    static void confirm() {
        await(() -> confirmButton() != null);
        click(confirmButton());
    }

    /** The ok button of the last confirm dialog showing, or null. */
    static View confirmButton() {
        return asking() == null ? null : asking().findViewById(R.id.tv_ok);
    }

    static JsonObject order(String id) {
        return StubServer.store().find("orders", "id", id);
    }

    /** The part (seller order) with this id. */
    static JsonObject part(String sellerOfId) {
        for (com.google.gson.JsonElement o : StubServer.store().list("orders")) {
            for (com.google.gson.JsonElement p : o.getAsJsonObject().getAsJsonArray("parts")) {
                if (sellerOfId.equals(p.getAsJsonObject().get("sellerOfId").getAsString())) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }
}
