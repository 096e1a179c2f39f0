/*
 * Covers asking for a new product in ApplyAddSkuActivity and the list of the store's requests in
 * ApplyListActivity, against the stub server. The first test fills the form, hands a gallery photo
 * back through a result intent and confirms. It then checks the stub store, the served image and
 * the list. The second adds extra requests to the store before opening the list from a message, so
 * that the list needs a second page.
 */
package com.gd.tcmmerchantclient.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyAddSkuActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyListActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.GoodsClassifyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a new product with photos, and the list of my applications. */
public class ApplySkuTest extends GoodsScreens {

    /** A photo file on the device, as the gallery would hand it over. */
    private static Uri photo() throws Exception {
        // Writes an untouched 40x30 bitmap as JPEG at quality 90 into the app cache dir under one
        // fixed name, so a repeated call overwrites the same file. It returns a file Uri, the way
        // a gallery pick's data would arrive.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spinach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * ll_skulist starts with one spec row, which is awaited before use. Tapping the spec's single
     * empty photo tile opens a popup, and its tv_photo starts an ACTION_PICK intent. The picked
     * Uri comes back through receiveResult. The grid then shows two tiles and the store holds an
     * applyImages record for store 2001, so the photo is uploaded when it is picked, before the
     * form is sent.
     */
    @Test
    public void applyForNewProductWithPhoto() throws Exception {
        GoodsClassifyActivity classify = open(home(), R.id.tv_add_sku);
        awaitRow((ViewGroup) classify.findViewById(R.id.lv_cookmarket_caishi2right), "菠菜");
        ApplyAddSkuActivity apply = open(classify, R.id.tv_applyAdd);
        ViewGroup skus = (ViewGroup) apply.findViewById(R.id.ll_skulist);
        await(() -> skus.getChildCount() == 1);
        View sku = skus.getChildAt(0);

        ((EditText) apply.findViewById(R.id.et_name)).setText("红菠菜");
        ((EditText) sku.findViewById(R.id.et_weight)).setText("500");
        tap((ViewGroup) sku.findViewById(R.id.tfl_unitweight), "克");
        tap((ViewGroup) sku.findViewById(R.id.tfl_unit), "袋");

        // the empty photo tile asks for a photo: from the gallery
        RecyclerView photos = (RecyclerView) sku.findViewById(R.id.rv_photo);
        // A RecyclerView creates its child views only during layout, so the grid is laid out
        // before its first tile is read.
        click(laidOut(photos).getChildAt(0).findViewById(R.id.iv_photo));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        await(() -> laidOut(photos).getChildCount() == 2);
        assertNotNull(stored("applyImages", "store_id", "2001"));

        // The spec summary combines weight 500, unit 克 written as g, and package 袋 into 500g/袋.
        // This is the same text later saved as standard_description.
        awaitRow((ViewGroup) apply.findViewById(R.id.tfl_weight), "500g/袋");
        click(apply.findViewById(R.id.tv_ok));
        confirm();
        // Submitting needs the confirm dialog accepted. The screen finishes only after the server
        // has answered, which is why the toast is read afterwards.
        await(apply::isFinishing);
        assertEquals("申请成功", lastToast());
        JsonObject saved = stored("skuApplies", "apply_sku_name", "红菠菜");
        assertEquals("0", get(saved, "apply_status"));
        assertEquals("500g/袋", get(saved, "standard_description"));
        com.gd.tcmmerchantclient.Pictures.served(get(saved, "skuUrl"), "image/jpeg"); // the photo is served
        // the category screen's basket lists it among my applications
        ApplyListActivity mine = open(classify, R.id.iv_cailanzi);
        awaitRow((ViewGroup) mine.findViewById(R.id.rv_apply), "红菠菜");
    }

    /**
     * Ten copies of the first seeded request are added, giving twelve in all. The adapter counts
     * 11 after the first page of ten, one item more than the rows. Scrolling to position 10 loads
     * the rest, and the count becomes 13, which is twelve rows plus one.
     */
    @Test
    public void myApplicationsPaged() {
        // twelve of them: a page holds ten
        for (int i = 0; i < 10; i++) {
            // deepCopy leaves the seeded request intact; each copy changes only id (10 to 19),
            // name (申请0 to 申请9) and status.
            JsonObject more = StubServer.store().list("skuApplies").get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(10 + i));
            more.addProperty("apply_sku_name", "申请" + i);
            more.addProperty("apply_status", "0");
            StubServer.store().list("skuApplies").add(more);
        }
        ApplyListActivity list = message(home(), "applied", "商品申请已通过");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_apply);
        await(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        await(() -> rows.getAdapter().getItemCount() == 13);
        assertNotNull(row(rows, "申请9"));
        // 冰糖橙 is a refused request whose reason is shown. For 有机菠菜 the reason block must not be
        // VISIBLE, which allows either GONE or INVISIBLE.
        View refused = row(rows, "冰糖橙");
        assertEquals("平台已有同类商品", text(refused, R.id.tv_refuse_reason));
        assertTrue(row(rows, "有机菠菜").findViewById(R.id.ll_refuse_reason).getVisibility() != View.VISIBLE);
    }

    /**
     * Reads the text of a TextView inside a row; if the row lacks that id, this throws
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
