package com.gd.tcmmerchantclient.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.gd.tcmmerchantclient.AppTest;
import com.gd.tcmmerchantclient.Splash;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** What the start-up, session, push and settings tests share. */
abstract class SessionScreens extends AppTest {

    /** Each test is a new run of the app: no push service is running yet. The device plays sounds (1 s each). */
    @Before
    public void pushNotStarted() {
        PushManager.getInstance().stopService(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Launches the app's start screen as the launcher does. */
    static Splash splash() {
        return start(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Waits until the screen opens the next one and returns that intent; it must be for that type. */
    static Intent opened(Activity from, Class<? extends Activity> type) {
        await(from::isFinishing);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the given one started last, with its intent; it must be of that type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A row of a server list, found by a field's value. */
    static JsonObject row(String list, String field, String value) {
        return StubServer.store().find(list, field, value);
    }

    /** The seeded store account as the server holds it now. */
    static JsonObject account() {
        return row("accounts", "username", USER);
    }
}
