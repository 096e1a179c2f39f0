/*
 * Tests Home's monthly assessment, credit score and rankings screens against the stub server's
 * data. Each test opens its screen from Home, then waits for the loaded values before checking
 * them. rows flattens the assessment rows into text so that checks can use contains. rankings
 * opens credit and then rankings, and waits until both ranking lists have adapters; fragment finds
 * each list's fragment by type.
 */
package com.gd.tcmmerchantclient.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.home.MonthCheckActivity;
import com.gd.tcmmerchantclient.activity.home.RankingActivity;
import com.gd.tcmmerchantclient.activity.home.SellerHonestyActivity;
import com.gd.tcmmerchantclient.fragment.MarketRankingsFragment;
import com.gd.tcmmerchantclient.fragment.PlatformRankingFragment;
import com.gd.tcmmerchantclient.view.PickerView;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test builds its screens from home(), so no shared field carries state between tests.
 */
public class CreditTest extends HomeScreens {

    /** The title and value of each indicator row. */
    static String rows(MonthCheckActivity check) {
        // Each row is appended as title followed by value, then a newline, so a check can match
        // one whole indicator whatever its position.
        LinearLayout rows = check.findViewById(R.id.ll_delivery);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            all.append(((TextView) row.findViewById(R.id.tv_title)).getText())
                    .append(((TextView) row.findViewById(R.id.tv_price)).getText()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void monthlyAssessmentOfAPickedMonth() throws Exception {
        HomeActivity home = home();
        // ll_gocheck is tapped only after ll_shit has children, that is, once Home has shown its
        // data.
        await(() -> ((LinearLayout) home.findViewById(R.id.ll_shit)).getChildCount() > 0);
        click(home.findViewById(R.id.ll_gocheck));
        MonthCheckActivity check = open(home, MonthCheckActivity.class);
        await(() -> rows(check).contains("• 预计奖励:¥120.00"));
        assertTrue(rows(check).contains("• 预计市场配送交易额:¥12800.00"));
        assertTrue(rows(check).contains("• 配送及时率:92%"));
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1: MONTH 0 is shown as "1月".
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(check, R.id.tv_calendar));

        // this month a year back is past: one row down the years, then down the months from January
        click(check.findViewById(R.id.tv_calendar));
        drag(dialog().findViewById(R.id.pv_year), 1);
        // The drag moves MONTH rows: with MONTH 3 it moves from January three rows to April, the
        // current month.
        drag(dialog().findViewById(R.id.pv_month), now.get(Calendar.MONTH));
        click(dialog().findViewById(R.id.tv_ok));
        // A past month shows 获得奖励 where the current one shows 预计奖励.
        await(() -> rows(check).contains("• 获得奖励:¥88.00"));
        assertEquals((now.get(Calendar.YEAR) - 1) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(check, R.id.tv_calendar));

        // a month without an assessment: January two years back
        click(check.findViewById(R.id.tv_calendar));
        drag(dialog().findViewById(R.id.pv_year), 2);
        click(dialog().findViewById(R.id.tv_ok));
        // With no assessment, tv_nodata is shown and the row container is hidden.
        await(() -> shown(check.findViewById(R.id.tv_nodata)));
        assertFalse(shown(check.findViewById(R.id.ll_delivery)));
    }

    @Test
    public void creditScoreBandAndMarketRank() {
        HomeActivity home = home();
        click(home.findViewById(R.id.ll_go_power));
        SellerHonestyActivity honesty = open(home, SellerHonestyActivity.class);
        await(() -> "市场排名:2".equals(text(honesty, R.id.tv_rank)));
        // 355 lies in the band 320–409
        assertTrue(shown(honesty.findViewById(R.id.iv_prettygood)));
        // Only the icon of the band that matches the score is shown.
        assertFalse(shown(honesty.findViewById(R.id.iv_good)));
    }

    @Test
    public void rankingsByMarketAndPlatform() {
        RankingActivity ranking = rankings("市场排名:2");
        View market = fragment(ranking, MarketRankingsFragment.class).getView();
        View platform = fragment(ranking, PlatformRankingFragment.class).getView();
        // the market's top store takes the cover
        assertEquals("绿叶蔬菜店占领了封面", text(ranking, R.id.tv_topname));
        // The market list holds 3 stores and the platform list 4; the store itself is second in
        // its market and third on the platform.
        assertEquals(3, ((RecyclerView) market.findViewById(R.id.lv_platform_ranking)).getAdapter().getItemCount());
        assertEquals("鲜果小铺", ((TextView) market.findViewById(R.id.tv_topname)).getText().toString());
        assertEquals("355分", ((TextView) market.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("第2名", ((TextView) market.findViewById(R.id.tv_rankingnum)).getText().toString());
        assertEquals(4, ((RecyclerView) platform.findViewById(R.id.lv_platform_ranking)).getAdapter().getItemCount());
        assertEquals("第3名", ((TextView) platform.findViewById(R.id.tv_rankingnum)).getText().toString());

        ((android.support.v4.view.ViewPager) ranking.findViewById(R.id.vp_main_show)).setCurrentItem(1);
        // settle lets the page change finish, so that the cover header shows the platform's top
        // store.
        settle();
        assertEquals("海鲜大排档占领了封面", text(ranking, R.id.tv_topname));
    }

    /** No store has a score yet: both lists are empty, and each tab still shows the store. */
    @Test
    public void emptyRankingsShowTheStoreWithoutError() {
        JsonArray credit = StubServer.store().list("credit");
        // The stub's credit array is emptied in place, before any screen opens, so every ranking
        // request finds no scores.
        while (credit.size() > 0) {
            credit.remove(0);
        }
        // With no scores, the rank shows "—" rather than a number.
        RankingActivity ranking = rankings("市场排名:—");
        View market = fragment(ranking, MarketRankingsFragment.class).getView();
        View platform = fragment(ranking, PlatformRankingFragment.class).getView();
        settle();
        assertEquals("鲜果小铺", ((TextView) market.findViewById(R.id.tv_topname)).getText().toString());
        assertEquals("鲜果小铺", ((TextView) platform.findViewById(R.id.tv_topname)).getText().toString());
        // An empty answer must not be treated as a failed request.
        assertNotEquals("网络连接失败", lastToast());
    }

    /** Home's credit opens, showing that market rank, then its rankings with both lists set up. */
    static RankingActivity rankings(String rank) {
        HomeActivity home = home();
        click(home.findViewById(R.id.ll_go_power));
        SellerHonestyActivity honesty = open(home, SellerHonestyActivity.class);
        await(() -> rank.equals(text(honesty, R.id.tv_rank)));
        click(honesty.findViewById(R.id.tv_ranking));
        RankingActivity ranking = open(honesty, RankingActivity.class);
        // Both lists are read only after their adapters are set, since the fragments bind them
        // separately.
        await(() -> list(ranking, MarketRankingsFragment.class).getAdapter() != null
                && list(ranking, PlatformRankingFragment.class).getAdapter() != null);
        return ranking;
    }

    static RecyclerView list(RankingActivity ranking, Class<? extends Fragment> type) {
        // Both fragments use the same id, lv_platform_ranking, for their list.
        return (RecyclerView) fragment(ranking, type).getView().findViewById(R.id.lv_platform_ranking);
    }

    static Fragment fragment(RankingActivity ranking, Class<? extends Fragment> type) {
        // Returns the first fragment of the type in the support fragment manager; a missing
        // fragment fails the test with an AssertionError.
        for (Fragment f : ranking.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
