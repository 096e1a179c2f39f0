/*
 * Tests the update from the settings screen: the check against the server's version record, the
 * download of the apk into the public Downloads folder, and the handover to the installer. It also
 * checks that a download signed with a key other than the installed app's is never installed.
 * releaseSignedWith puts the installed signature and the archive's signature into the shadow
 * PackageManager, so the app's signature lookups for its own package and for that file return
 * these values. checkForUpdate signs in and taps the update row. newVersionOnServer raises the
 * server version to 1.72, so the next check finds an update.
 */
package com.gd.tcmmerchantclient.session;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.MineMoreActivity;
import com.gd.tcmmerchantclient.dialog.VersionUpdateDialog;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends SessionScreens {

    private final MyApplication app = MyApplication.getSingleInstance();
    /**
     * The download must land here; the install intent's Uri and the downloaded bytes are checked
     * against this file.
     */
    private final File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shop_seller.apk");

    /** The device: this app is signed with one key, and the downloaded file is a release signed with that one. */
    private void releaseSignedWith(String installed, String release) {
        // Signature(String) takes hex-encoded bytes; equal strings give equal signatures and
        // different strings give different ones.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(installed)};
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.signatures = new Signature[]{new Signature(release)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }

    /** Signs in, opens the settings from the Me tab and taps the update check. */
    private MineMoreActivity checkForUpdate() {
        MineActivityOne me = me();
        click(me.findViewById(R.id.tv_shezhi));
        MineMoreActivity settings = open(me, MineMoreActivity.class);
        click(settings.findViewById(R.id.rl_updata));
        return settings;
    }

    private static void newVersionOnServer() {
        StubServer.store().data.getAsJsonObject("version").getAsJsonObject("merchant_android").addProperty("version", "1.72");
    }

    @Test
    public void updateCheckDownloadsAndInstallsTheNewApk() throws Exception {
        releaseSignedWith("308201a2", "308201a2");
        MineMoreActivity settings = checkForUpdate();
        // Before the server changes, the check reports that the app is up to date.
        await(() -> "APP已是最新版本".equals(lastToast()));

        newVersionOnServer();
        click(settings.findViewById(R.id.rl_updata));
        await(() -> dialog() instanceof VersionUpdateDialog);
        assertEquals("版本号: V1.72", text(dialog(), R.id.tv_version_code));
        // OK on the dialog starts the download and toasts at once.
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals("开始下载...", lastToast());
        Intent[] install = new Intent[1];
        // nextStarted stays null until the download finishes and the install intent is started, so
        // it is polled.
        await(() -> (install[0] = nextStarted(settings)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installed file must be byte for byte the apk the server offers.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/download/shop_seller.apk")),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aDownloadSignedWithAnotherKeyIsNotInstalled() {
        // The release is signed with a different key from the installed app.
        releaseSignedWith("308201a2", "308201ff");
        newVersionOnServer();
        MineMoreActivity settings = checkForUpdate();
        await(() -> dialog() instanceof VersionUpdateDialog);
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "安装包校验失败".equals(lastToast()));
        // A failed signature check deletes the download and starts no install intent.
        assertFalse(apk.exists());
        assertNull(nextStarted(settings));
    }
}
