/*
 * Robolectric tests for the notice list reached from Home's notice bar and for the notice detail
 * it opens. noticeList starts Home, taps the bar and waits for three laid-out rows; rows are then
 * read as RecyclerView children, so positions are on-screen ones. Pull-to-refresh is driven by
 * reading SwipeRefreshLayout's private mListener through reflection and calling onRefresh
 * directly, after the stub server's notice list has been edited. Reading a notice records store
 * 2001 in its readBy list on the server, and the list must clear the unread dot once the detail's
 * result comes back.
 */
package com.gd.tcmmerchantclient.home;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.home.NoticeActivity;
import com.gd.tcmmerchantclient.activity.home.NoticeInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends HomeScreens {

    /** Home's notice bar opens the list; the jump notice was read through Home's pop-up. */
    static NoticeActivity noticeList() {
        HomeActivity home = home();
        await(() -> shown(home.findViewById(R.id.ll_notice)));
        click(home.findViewById(R.id.ll_notice));
        NoticeActivity notices = open(home, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_all);
        // Three children match the three seed notices, all laid out at once.
        await(() -> list.getChildCount() == 3);
        return notices;
    }

    static View row(NoticeActivity notices, int position) {
        // getChildAt counts only laid-out rows, so it matches adapter positions only while the
        // list sits at its top.
        return ((RecyclerView) notices.findViewById(R.id.rv_all)).getChildAt(position);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void noticeListShowsReadAndUnreadAndRefreshes() throws Exception {
        NoticeActivity notices = noticeList();
        assertEquals("关于中秋节配送安排的通知", title(row(notices, 0)));
        assertEquals("2017-09-28 10:00:00", ((TextView) row(notices, 0).findViewById(R.id.tv_time)).getText().toString());
        // Row 1 is a read notice with no red dot, while row 2, notice 503, is still unread.
        assertFalse(shown(row(notices, 1).findViewById(R.id.tv_red)));
        assertTrue(shown(row(notices, 2).findViewById(R.id.tv_red)));

        JsonObject added = new JsonObject();
        added.addProperty("id", "504");
        added.addProperty("title", "国庆节放假通知");
        added.addProperty("addTime", "2017-09-30 10:00:00");
        added.addProperty("jumpStatus", false);
        added.addProperty("content", "<p>放假安排</p>");
        // An empty readBy array keeps the added notice unread for store 2001.
        added.add("readBy", new JsonArray());
        StubServer.store().list("notices").add(added);
        SwipeRefreshLayout swipe = notices.findViewById(R.id.srl_swipe);
        // The refresh listener is private, so it is read by reflection and called as the swipe
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        RecyclerView list = notices.findViewById(R.id.rv_all);
        // awaitDrawn idles the main looper on each check so the count and refreshing flag are seen
        // after layout; four items means notice 504 arrived.
        awaitDrawn(() -> list.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());
        list.scrollToPosition(3);
        // Scrolling to position 3 brings the fourth item into view, and the last laid-out child
        // must then be the added notice.
        awaitDrawn(() -> "国庆节放假通知".equals(title(list.getChildAt(list.getChildCount() - 1))));
    }

    @Test
    public void refreshWithNoNoticesLeftEmptiesTheList() throws Exception {
        NoticeActivity notices = noticeList();
        JsonArray all = StubServer.store().list("notices");
        // Empties the same JsonArray the server answers from, removing from the front until its
        // size is 0.
        while (all.size() > 0) {
            all.remove(0);
        }
        SwipeRefreshLayout swipe = notices.findViewById(R.id.srl_swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        RecyclerView list = notices.findViewById(R.id.rv_all);
        // With no notices the list has no children and the no-data image must be shown.
        awaitDrawn(() -> !swipe.isRefreshing() && list.getChildCount() == 0);
        assertTrue(shown(notices.findViewById(R.id.iv_nodata)));
    }

    @Test
    public void noticeOpensWithItsHtmlAndIsReadAfterwards() {
        NoticeActivity notices = noticeList();
        click(row(notices, 2));
        // The row opens the detail for a result, with request code 100 and the notice id as the id
        // extra.
        ShadowActivity.IntentForResult opened = shadowOf(notices).getNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        assertEquals("503", opened.intent.getStringExtra("id"));
        NoticeInfoActivity info = start(NoticeInfoActivity.class, opened.intent);
        assertEquals("商户诚信分规则调整", text(info, R.id.tv_title));
        assertEquals("2017-09-10 15:00:00", text(info, R.id.tv_time));
        WebView web = info.findViewById(R.id.web);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("满分500分"));
        // Opening the detail is enough to mark 503 read on the server for store 2001.
        assertTrue(row("notices", "id", "503").getAsJsonArray("readBy").toString().contains("2001"));

        info.finish();
        // The result is fed back as cancelled, and the red dot on row 2 must still disappear
        // afterwards.
        shadowOf(notices).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        await(() -> !shown(row(notices, 2).findViewById(R.id.tv_red)));
    }
}
