/*
 * Drives the store-reviews screen reached from Me against the stub server. Each test opens it with
 * reviews() and waits for the seeded two reviews. It then checks the rows, the reply dialog,
 * paging through the list footer, or behaviour inside offline(). Replies are checked on screen and
 * in the stub store's "evaluations" list through review(), so that store is the state the screen
 * and the assertions share. moreReviews() edits the store, so it must run before the screen opens
 * and makes its first request.
 */
package com.gd.tcmmerchantclient.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.StoreEvaluationActivity;
import com.gd.tcmmerchantclient.dialog.EditReplyDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReviewTest extends MeScreens {

    /**
     * Opens Me, lets oneSecond() run, then taps the store-evaluations item and returns the
     * StoreEvaluationActivity that tap starts.
     */
    static StoreEvaluationActivity reviews() {
        MineActivityOne me = me();
        oneSecond();
        return tap(me, R.id.activity_store_evaluations, StoreEvaluationActivity.class);
    }

    static ListView list(StoreEvaluationActivity reviews) {
        return reviews.findViewById(R.id.list_store_evaluation);
    }

    /** The list's load-more footer, as the list shows it below the rows. */
    static TextView footer(ListView list) {
        // Asks the adapter for its last position with no view to recycle. That position is taken
        // to be the footer, and the first child of the view it builds is taken as its text.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return (TextView) ((ViewGroup) footer).getChildAt(0);
    }

    /**
     * The stub store's record whose evaluate_id is id, so a test can check what a reply actually
     * sent.
     */
    static JsonObject review(String id) {
        return row("evaluations", "evaluate_id", id);
    }

    @Test
    public void reviewsListedRepliedToAndOrderOpened() {
        StoreEvaluationActivity reviews = reviews();
        ListView list = list(reviews);
        // The load is asynchronous, so rows are read only once both seeded reviews are listed.
        await(() -> rows(list).getCount() == 2);
        View newest = row(list, 0);
        assertEquals("张女士", text(newest, R.id.tv_notice_title));
        assertEquals("苹果很新鲜，送货也快。", text(newest, R.id.tv_notice_content));
        // An unanswered review shows its reply button and hides the reply block with GONE.
        assertTrue(shown(newest.findViewById(R.id.btn_reply)));
        assertEquals(View.GONE, newest.findViewById(R.id.line_reply).getVisibility());
        View replied = row(list, 1);
        assertEquals("该用户认为一切尽在不言中。", text(replied, R.id.tv_notice_content));
        assertEquals("【商户回复】：感谢您的支持！", text(replied, R.id.tv_reply_content));
        // An answered review hides its button with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, replied.findViewById(R.id.btn_reply).getVisibility());

        click(newest.findViewById(R.id.btn_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditReplyDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_msg)).setText(" 谢谢惠顾，欢迎再来 ");
        // The entered reply has spaces around it, and the stored replyInfo below is expected
        // without them.
        click(dialog.findViewById(R.id.ok_btn));
        await(() -> "回复成功".equals(lastToast()));
        // The sent reply becomes the first element of E501's replyList in the stub store.
        assertEquals("谢谢惠顾，欢迎再来", review("E501").getAsJsonArray("replyList").get(0).getAsJsonObject().get("replyInfo").getAsString());
        // Row 0 is built again from the adapter, so it reflects the reply: the prefixed text is
        // shown and the button is INVISIBLE.
        View again = row(list, 0);
        assertEquals("【商户回复】：谢谢惠顾，欢迎再来", text(again, R.id.tv_reply_content));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_reply).getVisibility());

        click(again.findViewById(R.id.btn_view_order));
        // View-order starts OrderInfoActivity with the review's order as "id" and "from" set to
        // "order".
        Intent order = nextStarted(reviews);
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5008", order.getStringExtra("id"));
        assertEquals("order", order.getStringExtra("from"));
    }

    @Test
    public void emptyReplyIsAskedForAndNothingSent() {
        StoreEvaluationActivity reviews = reviews();
        ListView list = list(reviews);
        await(() -> rows(list).getCount() == 2);
        click(row(list, 0).findViewById(R.id.btn_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_msg)).setText("   ");
        // Input of only spaces counts as empty: a toast asks for content and the dialog stays
        // open.
        click(dialog.findViewById(R.id.ok_btn));
        assertEquals("请输入回复内容", lastToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.cancel_btn));
        // settle() lets any pending request finish, so an empty replyList proves that nothing was
        // sent.
        settle();
        assertEquals(0, review("E501").getAsJsonArray("replyList").size());
    }

    /** Twelve more reviews than the seed's two: two pages. */
    static void moreReviews() {
        // i runs from 10 to 21, giving twelve copies of E502 with ids E610 to E621 and add-time
        // days 10 to 21. With the seed's two reviews that makes fourteen.
        for (int i = 10; i < 22; i++) {
            JsonObject more = review("E502").deepCopy();
            more.addProperty("evaluate_id", "E6" + i);
            more.addProperty("evaluate_addTime", "2017-07-" + i + " 12:00:00");
            StubServer.store().list("evaluations").add(more);
        }
    }

    @Test
    public void moreReviewsLoadPageByPage() {
        moreReviews();
        StoreEvaluationActivity reviews = reviews();
        ListView list = list(reviews);
        // The first page shows ten of the fourteen rows, so the second page should bring four.
        await(() -> rows(list).getCount() == 10);
        TextView footer = footer(list);
        assertEquals("查看更多", footer.getText().toString());
        click(footer);
        // Waiting for the footer text to return to 查看更多 as well ensures the second load has ended.
        await(() -> rows(list).getCount() == 14 && "查看更多".equals(footer.getText().toString()));
        // The last row holds the copy with the earliest added day.
        assertEquals("2017-07-10 12:00:00", text(row(list, 13), R.id.tv_notice_time));
        // no third page
        click(footer);
        // The third request finds nothing: the footer text changes and the count stays at
        // fourteen.
        settle();
        assertEquals("没有更多数据了", footer.getText().toString());
        assertEquals(14, rows(list).getCount());
    }

    @Test
    public void networkDropIsReportedAndRetried() throws Exception {
        moreReviews();
        StoreEvaluationActivity reviews = reviews();
        ListView list = list(reviews);
        await(() -> rows(list).getCount() == 10);
        offline(() -> {
            // the second page fails: asked again, it comes
            click(footer(list));
            // After the failed page the footer is back at 查看更多, ready to be tapped again.
            await(() -> "查看更多".equals(footer(list).getText().toString()));
            // the reply fails: the store is told
            click(row(list, 0).findViewById(R.id.btn_reply));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_msg)).setText("谢谢惠顾");
            click(dialog.findViewById(R.id.ok_btn));
            await(() -> "回复失败".equals(lastToast()));
        });
        // Back online, the failed page added nothing, and the next tap loads that same second
        // page.
        assertEquals(10, rows(list).getCount());
        click(footer(list));
        await(() -> rows(list).getCount() == 14);
        assertEquals("2017-07-10 12:00:00", text(row(list, 13), R.id.tv_notice_time));
        // the lost reply is not shown as sent: the first review can still be answered
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_reply).getVisibility());
    }
}
