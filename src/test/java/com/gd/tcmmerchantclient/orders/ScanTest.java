/*
 * Exercises the QR scanner screen end to end with no real camera. frame draws a QR code with ZXing
 * into an NV21 preview buffer. openScanner builds the scanner activity and fires its preview
 * surface callbacks by hand, and show feeds the frame through the shadow camera's preview callback
 * once previewing has begun. The static scanner controller is shared between openScanner and the
 * @After hook, which tears it down after every test. Tests reach the scanner from the prepare or
 * deliver page, check the scan counter and the codes stored on the stub server, then hand the
 * scanner's result back to the orders screen.
 */
package com.gd.tcmmerchantclient.orders;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.MipcaActivityCapture;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.camera.CameraManager;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.view.GoodsInfoView;
import com.gd.tcmmerchantclient.view.GoodsSendInfoView;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order QR labels scanned through the camera preview and the app's decoding classes. */
public class ScanTest extends OrderScreens {

    /**
     * Preview size set on the camera in openScanner; frame builds buffers of exactly this size, so
     * the two must change together.
     */
    static final int WIDTH = 640, HEIGHT = 480;

    @Before
    public void device() {
        // the phone is on silent: the scanner plays no beep
        ((android.media.AudioManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    /** The text of the label printed for a trace code (a fixed text, so the drawn code is the same each run). */
    static String label(String id) {
        // The part after id= is the trace code the server ends up storing; a label that stops at
        // id= carries none.
        return "/shop/buyerOrder_QRcode.htm?id=" + id;
    }

    /** A camera preview frame (NV21) showing the QR code of the text in its middle. */
    static byte[] frame(String text) throws Exception {
        // A 240 by 240 code fits inside the 640 by 480 frame with a margin on every side.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // NV21 is a full-size luma plane of WIDTH*HEIGHT bytes followed by chroma at a quarter of
        // that size: 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[WIDTH * HEIGHT * 3 / 2];
        // Every byte starts at 255, giving a white luma plane. The next line resets the chroma
        // part, from index WIDTH*HEIGHT on, to the neutral 128, so the frame has no colour.
        Arrays.fill(data, (byte) 255);
        Arrays.fill(data, WIDTH * HEIGHT, data.length, (byte) 128);
        // Centres the code: left = (640-240)/2 = 200 and top = (480-240)/2 = 120.
        int left = (WIDTH - qr.getWidth()) / 2, top = (HEIGHT - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Only dark modules are written, as 0 into the luma plane at row-major index
                    // (top+y)*WIDTH+left+x; the chroma bytes stay neutral.
                    data[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }
        return data;
    }

    static ActivityController<MipcaActivityCapture> scanner;

    /** The scanner leaves the screen when a test ends: it stops its decoding and frees the camera. */
    @After
    public void closeScanner() {
        if (scanner != null) {
            scanner.pause().stop().destroy();
            // Reset so that a later test which opens no scanner does not tear down this one again.
            scanner = null;
        }
    }

    /** Opens the scanner as the caller asked: the surface comes up and the camera starts its preview. */
    static MipcaActivityCapture openScanner(Intent asked) throws Exception {
        scanner = Robolectric.buildActivity(MipcaActivityCapture.class, asked).setup();
        // This local shadows the static field: the field holds the controller and the local holds
        // its activity.
        MipcaActivityCapture scanner = ScanTest.scanner.get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so surfaceCreated is called by hand on every
        // callback registered on the fake holder; camera() is read only after this.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The preview size is set on the camera the app opened, so frames of WIDTH by HEIGHT match
        // what the decoder expects.
        Camera.Parameters parameters = camera().getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera().setParameters(parameters);
        return scanner;
    }

    static Camera camera() throws Exception {
        // Reads the private camera field of the CameraManager singleton by reflection.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** The camera shows the label to the scanner; the app's decoding classes read the frame. */
    static void show(String text) throws Exception {
        // The await condition cannot throw checked exceptions, so camera()'s reflection exception
        // is rethrown unchecked.
        await(() -> {
            try {
                return shadowOf(camera()).isPreviewing();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The frame arrives as if the camera had produced it, so decoding runs in the app's own
        // classes.
        shadowOf(camera()).invokePreviewCallback(frame(text));
    }

    @Test
    public void scanTraceLabelsOfAnOrderThenItIsPrepared() throws Exception {
        OrderActivityTwo orders = ordersTab("prepareOrder");
        GoodsInfoView row = row(waitFor(page(orders, WaitPrepare.class), "收货人: 张女士"), GoodsInfoView.class);
        click(row.findViewById(R.id.btn_commit));
        Intent asked = nextStarted(orders);
        assertEquals(MipcaActivityCapture.class.getName(), asked.getComponent().getClassName());

        MipcaActivityCapture scanner = openScanner(asked);
        TextView count = (TextView) scanner.findViewById(R.id.tv_number);
        // The counter starts at 0 of 2, the number of labels this order expects.
        assertEquals("共2个，已扫0个", count.getText().toString());
        show(label("Q1001"));
        await(() -> "共2个，已扫1个".equals(count.getText().toString()));
        await(() -> part("6001").has("codes"));
        await(() -> "扫码成功".equals(lastToast()));
        // the scanner looks again a second later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        show(label("Q1002"));
        await(() -> "共2个，已扫2个".equals(count.getText().toString()));
        await(() -> part("6001").getAsJsonArray("codes").size() == 2);
        // The first good of part 6001 carries the first id that was scanned as its traceCode.
        assertEquals("Q1001", part("6001").getAsJsonArray("goods").get(0).getAsJsonObject().get("traceCode").getAsString());

        click(scanner.findViewById(R.id.btn_over));
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between activities, so the scanner's result code and
        // intent are handed to the orders screen by hand.
        shadowOf(orders).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        await(() -> "已准备".equals(field(part("6001"), "status")));
        await(() -> find(page(orders, WaitPrepare.class), "收货人: 张女士") == null);
    }

    /** The last order of its delivery time, once scanned and prepared, takes its group off the page. */
    @Test
    public void theLastOrderOfADeliveryTimeLeavesWithItsGroup() throws Exception {
        // Moves order 5002 to another delivery time, so the scanned order is left as the only one
        // in its group.
        order("5002").addProperty("deliveryTime", "2017-08-01 12:00:00");
        OrderActivityTwo orders = ordersTab("prepareOrder");
        GoodsInfoView row = row(waitFor(page(orders, WaitPrepare.class), "收货人: 张女士"), GoodsInfoView.class);
        click(row.findViewById(R.id.btn_commit));
        Intent asked = nextStarted(orders);
        MipcaActivityCapture scanner = openScanner(asked);
        show(label("Q1001"));
        await(() -> part("6001").has("codes"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        show(label("Q1002"));
        await(() -> part("6001").getAsJsonArray("codes").size() == 2);

        click(scanner.findViewById(R.id.btn_over));
        shadowOf(orders).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        await(() -> "已准备".equals(field(part("6001"), "status")));
        await(() -> find(page(orders, WaitPrepare.class), "收货人: 张女士") == null);
        // This page's header uses "配送时间 :", with a space before the colon, unlike the reserve
        // screens.
        assertNull(find(page(orders, WaitPrepare.class), "配送时间 :2017-08-01 10:00:00"));
    }

    /** A label whose link carries no id is counted, and the scanner goes on to read the next one. */
    @Test
    public void aLabelWithoutAnIdDoesNotStopTheScanner() throws Exception {
        OrderActivityTwo orders = ordersTab("prepareOrder");
        GoodsInfoView row = row(waitFor(page(orders, WaitPrepare.class), "收货人: 张女士"), GoodsInfoView.class);
        click(row.findViewById(R.id.btn_commit));
        MipcaActivityCapture scanner = openScanner(nextStarted(orders));
        TextView count = (TextView) scanner.findViewById(R.id.tv_number);
        // A label with an empty id still moves the counter to 1 of 2.
        show("/shop/buyerOrder_QRcode.htm?id=");
        await(() -> "共2个，已扫1个".equals(count.getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        show(label("Q1001"));
        await(() -> "共2个，已扫2个".equals(count.getText().toString()));
        await(() -> part("6001").has("codes"));
        // codes holds exactly one entry: the id-less label was counted but nothing was stored for
        // it.
        assertEquals("[\"Q1001\"]", part("6001").getAsJsonArray("codes").toString());
    }

    @Test
    public void scanThePackageOnTheDeliverPageUnlocksDelivery() throws Exception {
        // Sets store 2001's asiaMarket flag on the server before the tab opens; under it, this
        // deliver row starts with btn_commit3 disabled.
        StubServer.store().find("stores", "store_id", "2001").addProperty("asiaMarket", true);
        OrderActivityTwo orders = ordersTab("unFinishOrder");
        GoodsSendInfoView row = row(waitFor(page(orders, WaitSendGoods.class), "收货人: 张女士"), GoodsSendInfoView.class);
        assertFalse(row.findViewById(R.id.btn_commit3).isEnabled());

        click(row.findViewById(R.id.iv_saoma));
        Intent asked = nextStarted(orders);
        MipcaActivityCapture scanner = openScanner(asked);
        show(label("Q60071"));
        // One scan is enough here: the scanner finishes by itself, whereas the prepare flow ends
        // through btn_over.
        await(scanner::isFinishing);
        assertTrue(field(order("5005"), "checked").equals("true"));

        shadowOf(orders).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The row is looked up again on every poll rather than reused, since the earlier view may
        // no longer be on the page.
        await(() -> {
            TextView buyer = find(page(orders, WaitSendGoods.class), "收货人: 张女士");
            return buyer != null && row(buyer, GoodsSendInfoView.class).findViewById(R.id.btn_commit3).isEnabled();
        });
    }
}
