/*
 * Checks the me screen (MineActivityOne) and the screens it leads to, against the stub server's
 * seed data. Most tests sign in with me() and wait with await until the server's answers reach the
 * views, and only then assert exact values. When a tap follows another tap, oneSecond runs first,
 * because the screens drop a second tap within one second. picture() writes a picture file where
 * the camera or gallery would leave one, and choose() drives the avatar's photo-source popup.
 * Together they let the avatar test feed the screen's activity results and follow each upload into
 * the server's store profile and the cached logo address.
 */
package com.gd.tcmmerchantclient.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.home.NoticeActivity;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.home.StopBusiness;
import com.gd.tcmmerchantclient.activity.me.BusinessCommunity;
import com.gd.tcmmerchantclient.activity.me.DailyReconciliationActivity;
import com.gd.tcmmerchantclient.activity.me.DailySettlementActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.MineMoreActivity;
import com.gd.tcmmerchantclient.activity.me.MyDeliveryActivity;
import com.gd.tcmmerchantclient.activity.me.MyHangActivity;
import com.gd.tcmmerchantclient.activity.me.MyOrderActivity;
import com.gd.tcmmerchantclient.activity.me.OnlineHelpClassesActivity;
import com.gd.tcmmerchantclient.activity.me.SalesAnalysisActivity;
import com.gd.tcmmerchantclient.activity.me.SellerGetInviteCodeActivity;
import com.gd.tcmmerchantclient.activity.me.SellerOperation;
import com.gd.tcmmerchantclient.activity.me.StoreEvaluationActivity;
import com.gd.tcmmerchantclient.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.gd.tcmmerchantclient.Pictures.served;
import static com.gd.tcmmerchantclient.Pictures.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends MeScreens {

    @Test
    public void meShowsHeaderTotalsStatusFeeHotlineAndManager() {
        MineActivityOne me = me();
        // All four views must be filled before the exact-value asserts below, so those asserts run
        // only after the answers have arrived.
        await(() -> "王经理".equals(text(me, R.id.tv_manager)) && text(me, R.id.tv_telephones).equals("4008001234")
                && text(me, R.id.tv_flag).equals("营业中") && text(me, R.id.tv_delivery).startsWith("¥"));
        assertEquals("鲜果小铺", text(me, R.id.tv_name));
        assertEquals("今日总额 ：¥15.18", text(me, R.id.activity_myinfo_top2));
        assertEquals("今日结款 : ¥2.20", text(me, R.id.activity_myinfo_item4));
        assertEquals("¥0.00", text(me, R.id.tv_delivery)); // this month: the seed's deliveries lie in 2017
        // The hotline is also cached in preferences under the key "telephone".
        assertEquals("4008001234", PrefsHelper.get(me, "telephone", ""));
        // no avatar yet: the placeholder stays and nothing is cached
        assertEquals("", PrefsHelper.getUserLogo(me));
    }

    /** A picture as the camera or gallery leaves it on the device. */
    static File picture(File file) throws Exception {
        // The DCIM folder under the cache dir does not exist yet, so it is created first. The file
        // is then written as a 640×480 RGB JPEG, all black.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the avatar, then one choice of the photo-source popup. */
    static Intent choose(MineActivityOne me, int choice) throws Exception {
        // Waits out the tap guard, because choose runs twice within one test.
        oneSecond();
        click(me.findViewById(R.id.me_logo));
        // topWindow takes the last view added to WindowManagerGlobal's list, which is the popup
        // the avatar tap just opened.
        View popup = topWindow();
        assertTrue(popup.isShown());
        click(popup.findViewById(choice));
        // Returns the intent started for a result, so the test can answer it with receiveResult.
        return shadowOf(me).getNextStartedActivityForResult().intent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryOrCameraIsUploadedAndShown() throws Exception {
        MineActivityOne me = me();
        settle();
        Intent gallery = choose(me, R.id.tv_photo);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = picture(new File(me.getCacheDir(), "DCIM/shop.jpg"));
        // Answers the gallery request with the picture's file URI, as a gallery app would return
        // it.
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> "头像上传成功".equals(lastToast()) && !PrefsHelper.getUserLogo(me).isEmpty());
        // The server keeps the upload under a name that ends in "_" plus the original file name,
        // and records its size in avatarBytes.
        String first = row("storeProfiles", "store_id", "2001").get("photoPath").getAsString();
        assertTrue(first.endsWith("_shop.jpg"));
        assertTrue(row("storeProfiles", "store_id", "2001").get("avatarBytes").getAsInt() > 0);
        assertEquals(first, PrefsHelper.getUserLogo(me));
        // the new address answers with the upload (the picture scaled to 400×300), and the avatar shows it
        BufferedImage avatar = served(first, "image/jpeg");
        // The 640×480 upload comes back at 400×300. Both sides are scaled by 0.625, so the 4:3
        // shape is kept.
        assertEquals(400, avatar.getWidth());
        assertEquals(300, avatar.getHeight());
        await(() -> shows(me.findViewById(R.id.me_logo), avatar));

        Intent camera = choose(me, R.id.tv_cameria);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file. The test writes the picture there itself and
        // answers RESULT_OK with no data, as a camera does.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);
        // The first upload's address stays cached until the second upload replaces it, so the wait
        // is for the address to change.
        await(() -> !first.equals(PrefsHelper.getUserLogo(me)));
        String second = row("storeProfiles", "store_id", "2001").get("photoPath").getAsString();
        // The server names the file after the last path segment of the output URI.
        assertTrue(second.endsWith("_" + output.getLastPathSegment()));
        assertEquals(second, PrefsHelper.getUserLogo(me));
    }

    @Test
    public void hotlineAndManagerOpenTheDialer() {
        MineActivityOne me = me();
        await(() -> "王经理".equals(text(me, R.id.tv_manager)) && "4008001234".equals(text(me, R.id.tv_telephones)));
        click(me.findViewById(R.id.tv_telephones));
        // Each number opens the dialer with a tel: URI rather than placing a call.
        Intent dial = nextStarted(me);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        click(me.findViewById(R.id.tv_manager));
        assertEquals("tel:13800000009", nextStarted(me).getDataString());
    }

    @Test
    public void hubItemsOpenTheirScreens() {
        MineActivityOne me = me();
        // Each pair holds a view id and the screen that a tap on it must start. Some rows share a
        // destination, such as the two daily-reconciliation entries.
        Object[][] items = {
                {R.id.activity_myinfo_top1, DailyReconciliationActivity.class},
                {R.id.activity_myinfo_top2, DailyReconciliationActivity.class},
                {R.id.activity_myinfo_item3, DailySettlementActivity.class},
                {R.id.activity_myinfo_item4, DailySettlementActivity.class},
                {R.id.tv_activity_myorder, MyOrderActivity.class},
                {R.id.activity_mydelivery, MyDeliveryActivity.class},
                {R.id.activity_put_up, MyHangActivity.class},
                {R.id.activity_myinfo_selleractivity, NoticeActivity.class},
                {R.id.rl_help, OnlineHelpClassesActivity.class},
                {R.id.activity_store_evaluations, StoreEvaluationActivity.class},
                {R.id.activity_myinfo_invitecode, SellerGetInviteCodeActivity.class},
                {R.id.yunying, SellerOperation.class},
                {R.id.peisong_shezhi, PowerActivity.class},
                {R.id.tv_shezhi, MineMoreActivity.class},
        };
        for (Object[] item : items) {
            // Without this wait, each tap after the first would land within a second of the last
            // and be dropped.
            oneSecond();
            click(me.findViewById((Integer) item[0]));
            Intent next = nextStarted(me);
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
        }
        // The delivery and hang-up entries tell their screens apart with the isHangUp extra: "2"
        // for deliveries, "1" for hang-ups.
        assertEquals("2", nextStartedOf(me, R.id.activity_mydelivery).getStringExtra("isHangUp"));
        assertEquals("1", nextStartedOf(me, R.id.activity_put_up).getStringExtra("isHangUp"));

        // the status label leads to closing the store, or to the closure records while closed
        await(() -> "营业中".equals(text(me, R.id.tv_flag)) && "营业中".equals(ServerConfig.storeStatusName));
        assertEquals(StopBusiness.class.getName(), nextStartedOf(me, R.id.tv_flag).getComponent().getClassName());
        // the store's closure from August is accepted and runs on: the next sign-in finds it closed
        row("applications", "applyId", "701").addProperty("status", "20");
        row("applications", "applyId", "701").addProperty("endTime", "2099-12-31 20:00");
        // Signing in again with me() loads the changed status on a new me screen.
        MineActivityOne closed = me();
        await(() -> "歇业中".equals(text(closed, R.id.tv_flag)) && "歇业中".equals(ServerConfig.storeStatusName));
        assertEquals(ApplicationRecordActivity.class.getName(), nextStartedOf(closed, R.id.tv_flag).getComponent().getClassName());
    }

    /**
     * Waits out the tap guard, taps the view and returns the intent it started, or null if it
     * started none.
     */
    static Intent nextStartedOf(Activity from, int id) {
        oneSecond();
        click(from.findViewById(id));
        return nextStarted(from);
    }

    @Test
    public void repeatedTapWithinASecondOpensOneScreen() {
        MineActivityOne me = me();
        oneSecond();
        click(me.findViewById(R.id.rl_help));
        // The second tap falls within the guard's second, so exactly one screen starts; the second
        // nextStarted finds nothing.
        click(me.findViewById(R.id.rl_help));
        assertEquals(OnlineHelpClassesActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        assertNull(nextStarted(me));
    }

    @Test
    public void operationsHubOpensSalesAnalysisAndCommunity() {
        MineActivityOne me = me();
        oneSecond();
        // The hub is a new screen, so its first taps need no wait.
        SellerOperation hub = tap(me, R.id.yunying, SellerOperation.class);
        click(hub.findViewById(R.id.rl_sales_analysis));
        assertEquals(SalesAnalysisActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.rl_business_community));
        assertEquals(BusinessCommunity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }
}
