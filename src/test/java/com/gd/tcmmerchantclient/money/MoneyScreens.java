package com.gd.tcmmerchantclient.money;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gd.tcmmerchantclient.AppTest;
import com.gd.tcmmerchantclient.view.PickerView;


import static org.robolectric.Shadows.shadowOf;

/** Helpers of the money tests: the screens' lists, pickers and the intents they start. */
abstract class MoneyScreens extends AppTest {

    /** Starts the screen an intent names, with that intent, as the app would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view the screen offers and opens the screen that the tap starts. */
    static <T extends Activity> T tap(Activity from, int id) {
        while (nextStarted(from) != null) {
            // screens started before this tap
        }
        tapUntil(from.findViewById(id), () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(nextStarted(from));
    }

    /** Taps a list's 查看更多 footer, as a user asks for the next page. */
    static void more(ListView list) {
        click(((android.view.ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
    }

    /** The data rows of a recycler list: its items less a load-more footer. */
    static int rows(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        return count > 0 && list.getAdapter().getItemViewType(count - 1) == 0x7EEE0002 ? count - 1 : count;
    }

    /** The row view of a list view's own adapter at a position. */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getView(position, null, list);
    }

    static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /**
     * Taps a view that ignores a tap within a second of the app's last one (NetworkUtils.isFastClick)
     * until it reacts.
     */
    static void tapUntil(View view, java.util.function.BooleanSupplier reacted) {
        for (int i = 0; i < 4 && !reacted.getAsBoolean(); i++) {
            click(view);
            settle();
            settle();
        }
        await(reacted);
    }

    /** Turns a picker wheel to a value as a user's short drag does, which reports the value. */
    static void pick(PickerView picker, String value) {
        picker.setSelected(value);
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 101, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 101, 0));
        settle();
    }
}
