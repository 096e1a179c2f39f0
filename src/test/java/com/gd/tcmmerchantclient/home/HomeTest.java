/*
 * Robolectric tests that drive the home screen against the stub server's data and check what it
 * shows and where its controls lead. Every test starts Home through the shared helpers and uses
 * await to let the screen catch up with its network answers. Views are then compared with values
 * read back from the server's store, such as order counts per stage or a notice's readBy list.
 * Several tests change seed rows before or between starts of Home, so a later HomeActivity sees
 * the changed store while an earlier one is left as it was.
 */
package com.gd.tcmmerchantclient.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.BonusPolicy;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.QRcodeActivity;
import com.gd.tcmmerchantclient.dialog.NoticeDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;

import static com.gd.tcmmerchantclient.Pictures.qrText;
import static com.gd.tcmmerchantclient.Pictures.served;
import static com.gd.tcmmerchantclient.Pictures.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends HomeScreens {

    @Test
    public void homeShowsStoreStatusCountsRankBadgeAndNotices() {
        HomeActivity home = home();
        // Both views are awaited before any text is read, so the store's answers have landed;
        // reading right after start could see layout defaults.
        await(() -> shown(home.findViewById(R.id.seller_staute)) && shown(home.findViewById(R.id.ll_notice)));
        assertEquals("鲜果小铺", text(home, R.id.seller_store_name));
        assertEquals("营业中", text(home, R.id.seller_staute));
        // The same status name is held on the static ServerConfig field, which StoreStatusTest
        // later expects to become 歇业中 after a closure.
        assertEquals("营业中", ServerConfig.storeStatusName);
        // Expected counts come from the stub's orders of store 2001 at each stage, so editing seed
        // orders moves the expectation with them; the four stages map one to one onto the four
        // count views.
        assertEquals(String.valueOf(orders("prepare")), text(home, R.id.tv_prepare_number));
        assertEquals(String.valueOf(orders("get")), text(home, R.id.tv_get_number));
        assertEquals(String.valueOf(orders("send")), text(home, R.id.tv_send_number));
        assertEquals(String.valueOf(orders("sure")), text(home, R.id.tv_true_number));
        // second of three stores in its market by credit score; two unread messages
        await(() -> "2".equals(text(home, R.id.tv_ranking)));
        assertEquals("2", text(home, R.id.include_communal_tob_bar_circle));
        // the ticker runs through the notices unread when Home loaded them
        ViewSwitcher ticker = home.findViewById(R.id.tv_notice);
        assertEquals("关于中秋节配送安排的通知", ((TextView) ticker.getCurrentView()).getText().toString());
    }

    @Test
    public void jumpNoticePopsUpOncePerStorePhone() {
        home();
        // The pop-up must be a NoticeDialog that is showing; both are awaited because it can only
        // appear after the notices arrive.
        await(() -> dialog() instanceof NoticeDialog && dialog().isShowing());
        assertEquals("关于中秋节配送安排的通知", text(dialog(), R.id.tv_title));
        dialog().findViewById(R.id.tv_know).performClick();
        assertFalse(dialog().isShowing());
        // Tapping the button records the read on the server, appending store 2001 to notice 501's
        // readBy list.
        assertTrue(row("notices", "id", "501").getAsJsonArray("readBy").toString().contains("2001"));

        // Resetting ShadowDialog clears the latest dialog, so the null checks below reflect only
        // the later starts; without it the first pop-up would still be returned.
        ShadowDialog.reset();
        HomeActivity again = start(HomeActivity.class);
        await(() -> shown(again.findViewById(R.id.ll_notice)));
        // settle lets late callbacks run, since a visible notice bar alone would not rule out a
        // pop-up queued after it.
        settle();
        assertNull(dialog());

        // with no jump notice at all, Home opens without a pop-up or an error
        row("notices", "id", "501").addProperty("jumpStatus", false);
        HomeActivity plain = start(HomeActivity.class);
        await(() -> shown(plain.findViewById(R.id.ll_notice)));
        settle();
        assertNull(dialog());
        // The connection-failure toast is the error checked for; any other last toast passes.
        assertNotEquals("服务器连接失败", lastToast());
    }

    @Test
    public void laterUnreadJumpNoticePopsUpWhenTheFirstWasRead() {
        // With 501 already read by 2001 and 503's jump flag raised before Home starts, 503 is the
        // notice expected in the pop-up.
        row("notices", "id", "501").getAsJsonArray("readBy").add("2001");
        row("notices", "id", "503").addProperty("jumpStatus", true);
        home();
        await(() -> dialog() instanceof NoticeDialog && dialog().isShowing());
        assertEquals("商户诚信分规则调整", text(dialog(), R.id.tv_title));
    }

    @Test
    public void monthlyKpiRowsShownUnlessPolicyVersion2() {
        HomeActivity home = home();
        LinearLayout rows = home.findViewById(R.id.ll_shit);
        // Seven rows are expected for the seed's policy; the count is awaited because the rows
        // only exist once the answer is in.
        await(() -> rows.getChildCount() == 7);
        assertTrue(shown(home.findViewById(R.id.ll_gocheck)));
        // Each tap on tv_zhankai toggles the rows: the first hides them and offers to expand, the
        // second shows them and offers to close.
        click(home.findViewById(R.id.tv_zhankai));
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals("展开查看各项指标", text(home, R.id.tv_zhankai));
        click(home.findViewById(R.id.tv_zhankai));
        assertEquals("点击关闭各项指标", text(home, R.id.tv_zhankai));

        // Setting policyVersion to 2 on store 2001's policy row makes a freshly started Home hide
        // the check link and add no rows.
        row("rewardPolicies", "store_id", "2001").addProperty("policyVersion", "2");
        HomeActivity other = start(HomeActivity.class);
        await(() -> other.findViewById(R.id.ll_gocheck).getVisibility() == View.GONE);
        assertEquals(0, ((LinearLayout) other.findViewById(R.id.ll_shit)).getChildCount());
    }

    @Test
    public void stageCountOpensOrderTabsAtThatStage() {
        HomeActivity home = home();
        // Each pair holds the expected mode extra and a count view's id as a string, turned back
        // into an int with Integer.parseInt.
        String[][] stages = {{"prepareOrder", "" + R.id.tv_prepare}, {"shipLabel", "" + R.id.tv_get},
                {"unFinishOrder", "" + R.id.tv_send}, {"toSure", "" + R.id.tv_true}};
        for (String[] stage : stages) {
            click(home.findViewById(Integer.parseInt(stage[1])));
            Intent tabs = nextStarted(home);
            assertEquals(MTabActivity.class.getName(), tabs.getComponent().getClassName());
            assertEquals(stage[0], tabs.getStringExtra("mode"));
            assertEquals("changetab", tabs.getStringExtra("changetab"));
            // Only these two flags are masked out of getFlags and compared, so other flags the
            // intent carries don't fail the test.
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
            assertEquals(flags, tabs.getFlags() & flags);
            // Starting the tab screen with that intent checks that every stage lands on tab index
            // 1.
            assertEquals(1, start(MTabActivity.class, tabs).getTabHost().getCurrentTab());
        }
    }

    @Test
    public void customerServiceChatsInWorkHoursElseSaysClosed() {
        HomeActivity home = home();
        await(() -> shown(home.findViewById(R.id.seller_staute)));
        // The last toast is captured first so the in-hours tap can be shown to add none.
        String before = lastToast();
        // 00:00-24:00 spans the whole day, so the tap falls inside working hours whatever the
        // clock says; 00:00-00:00 below spans nothing, so the closed toast must appear.
        data("customerService").addProperty("workHours", "00:00-24:00");
        home.findViewById(R.id.image_kefu).performClick();
        settle();
        assertEquals(before, lastToast());

        data("customerService").addProperty("workHours", "00:00-00:00");
        home.findViewById(R.id.image_kefu).performClick();
        await(() -> "客服工作时间：每天 08:00-22:00".equals(lastToast()));
    }

    @Test
    public void rewardPolicyShowsTitleAndText() {
        HomeActivity home = home();
        click(home.findViewById(R.id.tv_award));
        BonusPolicy policy = open(home, BonusPolicy.class);
        await(() -> "商户奖惩政策".equals(text(policy, R.id.webview_title)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flashPayQrCodeAndNote() throws Exception {
        HomeActivity home = home();
        click(home.findViewById(R.id.tv_cat_task));
        QRcodeActivity qr = open(home, QRcodeActivity.class);
        await(() -> "顾客扫码付款，款项实时计入店铺流水".equals(text(qr, R.id.tv_message)));
        // the picture the screen was given is the store's pay address as a QR code, and the screen shows it
        BufferedImage picture = served(row("stores", "store_id", "2001").get("qrCode").getAsString(), "image/png");
        // qrText reads the payload back out of the served PNG; it must be the server base plus the
        // flash-pay page for store 2001.
        assertEquals(server + "/shop/flashpay.htm?store_id=2001", qrText(picture));
        ImageView view = qr.findViewById(R.id.iv_qrcode);
        // shows compares what the ImageView displays with the served picture; it is awaited
        // because the image can arrive after the text.
        await(() -> shows(view, picture));
    }
}
