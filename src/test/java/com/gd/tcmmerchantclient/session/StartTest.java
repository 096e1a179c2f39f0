/*
 * Follows the app from a launcher start: the splash screen's location and version checks, the
 * signing-key fetch, restoring a saved login, and writing and uploading a crash log. Tests launch
 * Splash with splash() and follow it with opened. Before the launch they change the StubServer
 * store or system properties to choose a branch. The location.fail property sends the splash down
 * the failed-location path. Dialogs are found through ShadowDialog, and their buttons are pressed
 * directly.
 */
package com.gd.tcmmerchantclient.session;

import android.content.Intent;
import android.provider.Settings;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.Splash;
import com.gd.tcmmerchantclient.activity.LoginActivity;
import com.gd.tcmmerchantclient.dialog.LocationDialog;
import com.gd.tcmmerchantclient.dialog.VersionUpdateDialog;
import com.gd.tcmmerchantclient.service.SubmitErrorService;
import com.gd.tcmmerchantclient.util.FileUtil;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends SessionScreens {

    @After
    public void locationWorks() {
        // System properties live on across tests in the same JVM, so clearing this one after every
        // test stops a forced location failure from reaching the next test.
        System.clearProperty("location.fail");
    }

    @Test
    public void openAppChecksLocationAndVersionThenLogin() {
        // up to date (1.71.0 against the server's 1.71): straight on to the login
        Splash splash = splash();
        opened(splash, LoginActivity.class);
        // An up-to-date app shows no dialog at all on the way to the login.
        assertNull(dialog());

        // a newer version on the server: the update dialog, and either button goes on
        StubServer.store().data.getAsJsonObject("version").getAsJsonObject("merchant_android")
                .addProperty("version", "1.72");
        Splash again = splash();
        await(() -> dialog() instanceof VersionUpdateDialog);
        assertEquals("版本号: V1.72", text(dialog(), R.id.tv_version_code));
        assertEquals("修复已知问题", text(dialog(), R.id.tv_update_content));
        // Cancel on the update dialog still lets the splash go on to the login.
        dialog().findViewById(R.id.tv_cancle).performClick();
        opened(again, LoginActivity.class);
    }

    @Test
    public void failedLocationAsksForSettingsOrGoesOn() {
        System.setProperty("location.fail", "true");
        Splash splash = splash();
        await(() -> dialog() instanceof LocationDialog);
        // Cancel on the location dialog goes on to the login.
        dialog().findViewById(R.id.tv_cancel).performClick();
        opened(splash, LoginActivity.class);

        Splash again = splash();
        await(() -> dialog() instanceof LocationDialog);
        // OK on the location dialog finishes the splash and opens the system settings screen.
        dialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(again).getAction());
    }

    @Test
    public void startFetchesSigningKey() throws Exception {
        opened(splash(), LoginActivity.class);
        await(() -> !PrefsHelper.getKey(MyApplication.getSingleInstance()).isEmpty());
        // The key has 16 characters.
        assertEquals(16, PrefsHelper.getKey(MyApplication.getSingleInstance()).length());
        long expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(PrefsHelper.getExpiryData(MyApplication.getSingleInstance())).getTime();
        // The expiry must lie more than one hour ahead: 60 * 60 * 1000 = 3,600,000 ms after the
        // current time.
        assertTrue(expiry > System.currentTimeMillis() + 60 * 60 * 1000);
    }

    @Test
    public void startWithSavedLoginRestoresSessionPushAndChat() {
        // what an earlier run left: the login, and a session the restarted server no longer knows
        MyApplication app = MyApplication.getSingleInstance();
        PrefsHelper.setUsername(app, USER);
        PrefsHelper.setPassword(app, PASSWORD);
        PrefsHelper.setIsLogin(app, true);
        PrefsHelper.setCookie(app, "0123456789ABCDEF");
        Splash splash = splash();
        opened(splash, MTabActivity.class);
        // A new cookie shows that the splash signed in again with the saved username and password
        // instead of keeping the old session.
        assertNotEquals("0123456789ABCDEF", PrefsHelper.getCookie(app));
        // push connected: its client id reached the server under the new session
        await(() -> !account().get("clientid").getAsString().isEmpty());
        // The client id stored on the device is the one the server holds for the account.
        assertEquals(PrefsHelper.getclientID(app), account().get("clientid").getAsString());
        // chat connected with the store's IM token
        await(() -> "rc:seller10001".equals(PrefsHelper.getToken(app)));
        // A start with a saved login also starts the error-upload service.
        assertEquals("com.gd.tcmmerchantclient.service.SubmitErrorService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void crashIsWrittenToTheLogWithAToast() throws Exception {
        File log = FileUtil.getSaveFile("TaoCaiMall", "TaoCaiMallShangHu.log");
        // The log is deleted first, so anything read later was written by this crash.
        log.delete();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("库存数据损坏");
        });
        // An uncaught exception on another thread goes to the default uncaught-exception handler
        // on that thread, so after join the handler has run and the log can be read.
        worker.start();
        worker.join();
        String written = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("java.lang.IllegalStateException: 库存数据损坏"));
        // The toast comes from another thread, so it is awaited.
        await(() -> ("抱歉，程序出错啦" + "\n" + "请稍后再试").equals(lastToast()));
    }

    @Test
    public void nextStartUploadsTheCrashLogAndDeletesIt() throws Exception {
        File log = FileUtil.getSaveFile("TaoCaiMall", "TaoCaiMallShangHu.log");
        // The log from an earlier crash is seeded before the start.
        Files.write(log.toPath(), "java.lang.IllegalStateException: 库存数据损坏".getBytes(StandardCharsets.UTF_8));
        signIn();
        Splash splash = splash();
        opened(splash, MTabActivity.class);
        Intent service = shadowOf(MyApplication.getSingleInstance()).getNextStartedService();
        // A service intent is only recorded and never run, so the test builds the service from it
        // and calls startCommand itself.
        Robolectric.buildService(SubmitErrorService.class, service).create().startCommand(0, 1);
        // The log file is deleted once the upload has gone through.
        await(() -> !log.exists());
        // The first errorLogs entry on the server must carry the log text, the app version and the
        // signed-in store's names.
        JsonObject report = StubServer.store().list("errorLogs").get(0).getAsJsonObject();
        assertEquals("java.lang.IllegalStateException: 库存数据损坏", report.get("errContent").getAsString());
        assertEquals("1.71.0", report.get("appVersion").getAsString());
        assertEquals(USER, report.get("userName").getAsString());
        assertEquals("鲜果小铺", report.get("nickName").getAsString());
    }
}
