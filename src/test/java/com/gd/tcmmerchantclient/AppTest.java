package com.gd.tcmmerchantclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.dialog.NoticeDialog;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub back end runs in-process with its seed data reloaded before each
 * test, and the app points at it through the shop.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmbeddedActivities.class, EmbeddedActivities.Group.class, EmbeddedActivities.Tabs.class,
        EmbeddedActivities.Host.class, EmbeddedActivities.Spec.class})
public abstract class AppTest {

    protected static String server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("shop.server", server);
    }

    @Before
    public void reloadSeed() throws Exception {
        StubServer.start(0);
    }

    /** Each test is a new run of the app: no tap of an earlier test counts against the double-tap guard. */
    @Before
    public void noEarlierTap() throws Exception {
        java.lang.reflect.Field last = com.gd.tcmmerchantclient.util.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The device's external storage is mounted, as on a phone (the crash log and downloads go there). */
    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The app's crash handler ends the process when it can't write its log; between tests there is no
     * app and no storage, so a thread this test left running must not end the whole test run.
     */
    @After
    public void noCrashHandlerBetweenTests() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * The requests this test's screens still have on their way end before the next test's data is
     * seeded: a late notice fetch would otherwise mark the next test's notice read.
     */
    @After
    public void requestsDone() throws Exception {
        Field client = Network.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
        long end = System.currentTimeMillis() + 5_000;
        long quiet = System.currentTimeMillis() + 100;
        while (http != null && System.currentTimeMillis() < Math.min(quiet, end)) {
            if (http.dispatcher().runningCallsCount() > 0) {
                quiet = System.currentTimeMillis() + 100;
            }
            Thread.sleep(10);
        }
    }

    /** This phone has accepted the first-use notice (its own test and the start command take it back). */
    @Before
    public void noticeAccepted() {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "noticeAccepted", true);
    }

    /** Runs the main looper, letting the IO threads answer, until the condition holds (30 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the IO threads and the main looper settle for a while (for checks that something does not happen). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The seeded store account. */
    public static final String USER = "13900000001", PASSWORD = "abc123";

    /**
     * Logs in through the app's own login screen with the seeded account, as a user would, and
     * returns the intent it opened (the main tabs).
     */
    public static Intent signIn() {
        com.gd.tcmmerchantclient.activity.LoginActivity login =
                start(com.gd.tcmmerchantclient.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.login_user)).setText(USER);
        ((android.widget.EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        return nextStarted(login);
    }

    /** Signs in; the main tabs open on Home (tab 0). */
    public static HomeActivity home() {
        return (HomeActivity) start(MTabActivity.class, signIn()).getCurrentActivity();
    }

    /** Signs in and opens Me by its tab (tab 3), once Home's jump notice, if not seen yet, has popped up and been closed. */
    public static MineActivityOne me() {
        Intent signedIn = signIn();
        boolean seen = !PrefsHelper.getNoticeId(PrefsHelper.getStoreTelephone(RuntimeEnvironment.getApplication())).isEmpty();
        MTabActivity tabs = start(MTabActivity.class, signedIn);
        if (!seen) {
            await(() -> showing(dialog -> dialog instanceof NoticeDialog) != null);
            click(showing(dialog -> dialog instanceof NoticeDialog).findViewById(R.id.tv_know));
        }
        click(tabs.getTabHost().getTabWidget().getChildTabViewAt(3));
        return (MineActivityOne) tabs.getCurrentActivity();
    }

    /** The dialog shown last of those still showing that are such, though another may have shown since; or null. */
    public static Dialog showing(java.util.function.Predicate<Dialog> such) {
        Dialog last = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && such.test(shown)) {
                last = shown;
            }
        }
        return last;
    }

    /** The dialog that asks: the last one showing with an OK button (tv_ok); or null. */
    public static Dialog asking() {
        return showing(dialog -> dialog.findViewById(R.id.tv_ok) != null);
    }

    /** The network is down while the action runs; then the server is back on its port with its data. */
    public static void offline(Runnable action) throws Exception {
        Store data = StubServer.store();
        StubServer.stop();
        try {
            action.run();
        } finally {
            StubServer.start(URI.create(server).getPort());
            Field current = StubServer.class.getDeclaredField("current");
            current.setAccessible(true);
            Field store = StubServer.class.getDeclaredField("store");
            store.setAccessible(true);
            store.set(current.get(null), data);
        }
    }

    /** The app's start fetches the request-signing key (Splash); waits until it is saved and the start has gone on. */
    public static void startApp() {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = start(Splash.class, main);
        await(() -> !PrefsHelper.getKey(RuntimeEnvironment.getApplication()).isEmpty() && splash.isFinishing());
        while (nextStarted(splash) != null) {
            // the screen the start went on to: the tests open their own
        }
    }

    /** The row view of a recycler list at a position: scrolled into view, or bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** Starts an activity as the app does, with the given intent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
