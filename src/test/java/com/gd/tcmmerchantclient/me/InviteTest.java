/*
 * Drives the store's invite-code screen against the stub server and checks it against the server's
 * own records. Each test reaches SellerGetInviteCodeActivity from the me screen, after the launch
 * screen has stored the request-signing key. Tests change the server's seed data first, then
 * compare what the screen shows with issued(), the store's inviteCodes row. qr() fetches the
 * served picture of a code and asserts that it decodes back to that code. The cases are showing
 * and renewing the code, a month-long validity, a switched-off activity, a key the server never
 * issued, and the month-by-month invitation records.
 */
package com.gd.tcmmerchantclient.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.Splash;
import com.gd.tcmmerchantclient.activity.RecordActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.SellerGetInviteCodeActivity;
import com.gd.tcmmerchantclient.dialog.RefreshDialog;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.StubServer;

import static com.gd.tcmmerchantclient.Pictures.qrText;
import static com.gd.tcmmerchantclient.Pictures.served;
import static com.gd.tcmmerchantclient.Pictures.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InviteTest extends MeScreens {

    /** The app's start fetches the request-signing key (Splash); then the store signs in. */
    static MineActivityOne meWithKey() {
        // The action and category copy the launcher intent, so Splash starts the way it would from
        // the home screen.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(Splash.class, main);
        // This wait fixes the order: the key must be stored before me() signs in, so that the
        // screens opened later can sign their requests.
        await(() -> !PrefsHelper.getKey(RuntimeEnvironment.getApplication()).isEmpty());
        MineActivityOne me = me();
        // Lets the screens' one-second guard pass, so the caller's next tap on the me screen is
        // not dropped.
        oneSecond();
        return me;
    }

    static SellerGetInviteCodeActivity invite() {
        // tap asserts that the invite entry started SellerGetInviteCodeActivity before opening it.
        return tap(meWithKey(), R.id.activity_myinfo_invitecode, SellerGetInviteCodeActivity.class);
    }

    static JsonObject issued() {
        // Returns null until the server has issued a code for store 2001; the awaits below check
        // for null before they read it.
        return row("inviteCodes", "store_id", "2001");
    }

    /** The code's QR picture as the server answers it; it must decode back to the code. */
    static BufferedImage qr(String code) throws Exception {
        // The file name joins the code into the shop image path. The decode check makes the
        // picture the proof that the server drew that exact code.
        BufferedImage picture = served(server + "/shop/img/invite_" + code + ".png", "image/png");
        assertEquals(code, qrText(picture));
        return picture;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteCodeShownAndRenewedWhenItExpires() throws Exception {
        SellerGetInviteCodeActivity invite = invite();
        // Both the server row and the label must carry the same code, so first is read only after
        // the screen has caught up.
        await(() -> issued() != null && text(invite, R.id.tv_qrcode).equals("邀请码:" + issued().get("code").getAsString()));
        String first = issued().get("code").getAsString();
        assertTrue(shown(invite.findViewById(R.id.iv_qrcode)) && shown(invite.findViewById(R.id.btn_refresh)));
        assertFalse(shown(invite.findViewById(R.id.tv_noactivity)));
        // the code's picture is its QR code, and the screen shows it
        BufferedImage firstQr = qr(first);
        ImageView view = invite.findViewById(R.id.iv_qrcode);
        await(() -> shows(view, firstQr));
        // Keeps this bitmap instance so that the last await can tell, by identity, that a new
        // bitmap replaced it.
        Bitmap shownFirst = ((BitmapDrawable) view.getDrawable()).getBitmap();

        // still valid: refreshing brings the same code
        click(invite.findViewById(R.id.btn_refresh));
        // Lets the refresh answer arrive before the label is read; an unexpired code comes back
        // unchanged.
        settle();
        assertEquals("邀请码:" + first, text(invite, R.id.tv_qrcode));

        // half an hour later the code has expired: the dialog asks to refresh, which brings a new one
        issued().addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000)));
        // 31 × 60 × 1000 = 1,860,000 ms of main-looper time. That is one minute past the half
        // hour, so a half-hour timer has fired and found the backdated expireTime.
        idle(31 * 60 * 1000);
        // The cast fails the test if the latest dialog is not the refresh prompt.
        RefreshDialog expired = (RefreshDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        click(expired.findViewById(R.id.btn_refresh));
        assertFalse(expired.isShowing());
        // Polls for two things together, a new code on the server and the label showing it, since
        // one can arrive before the other.
        await(() -> !issued().get("code").getAsString().equals(first)
                && text(invite, R.id.tv_qrcode).equals("邀请码:" + issued().get("code").getAsString()));
        assertNotEquals(first, issued().get("code").getAsString());
        // the new code's QR replaces the old one on the screen
        BufferedImage renewed = qr(issued().get("code").getAsString());
        // Identity alone would accept any new bitmap, and shows alone could match a stale one;
        // together they prove the renewed QR replaced the first.
        await(() -> ((BitmapDrawable) view.getDrawable()).getBitmap() != shownFirst && shows(view, renewed));
    }

    @Test
    public void codeValidForAMonthIsNotShownExpired() {
        // 30 × 24 × 60 = 43,200 minutes of validity. One idle minute later, no refresh prompt may
        // be showing.
        data("inviteSettings").addProperty("minutes", 30 * 24 * 60);
        SellerGetInviteCodeActivity invite = invite();
        await(() -> issued() != null && text(invite, R.id.tv_qrcode).equals("邀请码:" + issued().get("code").getAsString()));
        idle(60 * 1000);
        assertNull(showing(dialog -> dialog instanceof RefreshDialog));
    }

    @Test
    public void noActivityOrNoSigningKeyShowsNoCode() {
        // The flag is the string "false", written into the server's invite settings before the
        // screen opens.
        data("inviteSettings").addProperty("activity", "false");
        SellerGetInviteCodeActivity invite = invite();
        await(() -> shown(invite.findViewById(R.id.tv_noactivity)));
        // The hidden label and button are INVISIBLE rather than GONE, so they keep their place in
        // the layout.
        assertEquals(View.INVISIBLE, invite.findViewById(R.id.tv_qrcode).getVisibility());
        assertEquals(View.INVISIBLE, invite.findViewById(R.id.btn_refresh).getVisibility());

        // signed with a key the server never issued: refused, nothing issued
        data("inviteSettings").addProperty("activity", "true");
        // Stores a key the server never issued; a fresh start of the screen then signs its request
        // with it.
        PrefsHelper.setKey(invite, "ABCDEFGHIJKLMNOP");
        SellerGetInviteCodeActivity again = start(SellerGetInviteCodeActivity.class);
        settle();
        // A refused request leaves the label empty and creates no inviteCodes row for the store.
        assertEquals("", text(again, R.id.tv_qrcode));
        assertNull(issued());
    }

    /** An invitation accepted with the store's code on that day. */
    static void invited(String user, Calendar day) {
        // successDate uses the day-only yyyy-MM-dd form, so any time of day on that date counts
        // for its month.
        JsonObject row = new JsonObject();
        row.addProperty("store_id", "2001");
        row.addProperty("userName", user);
        row.addProperty("successDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        StubServer.store().list("invitations").add(row);
    }

    static String user(RecyclerView table, int position) {
        // Builds and binds a row with view type 0, the same way the list would. Position 1, for
        // example, gives "1 136****0001": the rank and the user name joined by a space.
        RecyclerView.ViewHolder line = table.getAdapter().createViewHolder(table, 0);
        table.getAdapter().bindViewHolder(line, position);
        return text(line.itemView, R.id.tv_item) + " " + text(line.itemView, R.id.tv_user);
    }

    @Test
    public void monthlyInvitationRecords() {
        // Two invitations fall this month and one the month before. since is then set two months
        // back, so that empty month is the earliest the records allow.
        Calendar month = Calendar.getInstance();
        invited("136****0001", month);
        invited("135****0002", month);
        month.add(Calendar.MONTH, -1);
        invited("133****0003", month);
        month.add(Calendar.MONTH, -1);
        data("inviteSettings").addProperty("since", new SimpleDateFormat("yyyy-MM").format(month.getTime()));
        SellerGetInviteCodeActivity invite = invite();
        click(invite.findViewById(R.id.tv_record));
        RecordActivity records = open(invite, RecordActivity.class);
        RecyclerView table = records.findViewById(R.id.recycler);
        await(() -> text(records, R.id.tv_record_person).equals("本月成功邀请2人"));
        // a header row, then each user
        assertEquals(3, table.getAdapter().getItemCount());
        assertEquals("1 136****0001", user(table, 1));
        assertEquals("2 135****0002", user(table, 2));
        assertTrue(shown(records.findViewById(R.id.ll_left)));
        // The current month has no later month, so the right arrow is hidden.
        assertEquals(View.INVISIBLE, records.findViewById(R.id.ll_right).getVisibility());

        // The left arrow steps back one month; the count label, the rows and the right arrow then
        // follow that month.
        click(records.findViewById(R.id.ll_left));
        await(() -> text(records, R.id.tv_record_person).equals("本月成功邀请1人"));
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals("1 133****0003", user(table, 1));
        assertTrue(shown(records.findViewById(R.id.ll_right)));

        // the activity's first month had none, and nothing comes before it
        click(records.findViewById(R.id.ll_left));
        // The since month has no invitations, so the empty picture replaces the table, and the
        // left arrow hides because no earlier month is allowed.
        await(() -> shown(records.findViewById(R.id.iv_no_user)));
        assertEquals(View.INVISIBLE, table.getVisibility());
        assertEquals(View.INVISIBLE, records.findViewById(R.id.ll_left).getVisibility());
    }
}
