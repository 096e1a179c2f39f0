/*
 * Exercises the two entries of the store-operations hub. Sales analysis is a pager of goods, area
 * and customer rankings, and a customer opens that customer's usual goods. The business community
 * shows income, star and market-ranking tabs. operation() walks from the me screen through the hub
 * to one entry. List rows are read through rows() and row(), which skip the pull-to-refresh
 * wrapper, and line() joins chosen TextViews of one row into one string for comparison. Expected
 * texts come from the stub server's seed, and the last test removes the store from the community
 * list to reach the no-group view.
 */
package com.gd.tcmmerchantclient.me;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.BusinessCommunity;
import com.gd.tcmmerchantclient.activity.me.CostomerDetailActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.SalesAnalysisActivity;
import com.gd.tcmmerchantclient.activity.me.SellerOperation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperationTest extends MeScreens {

    /** Me → store operations → one of its two entries. */
    static <T extends android.app.Activity> T operation(int entry, Class<T> type) {
        MineActivityOne me = me();
        // The tap guard must pass after signing in, or the tap on the hub entry would be dropped.
        oneSecond();
        SellerOperation hub = tap(me, R.id.yunying, SellerOperation.class);
        return tap(hub, entry, type);
    }

    /** The rows of the ListView with that id on the pager's current page. */
    static ListView page(ViewPager pager, int list) {
        // Searches the pager's child views, so the list is found once the page holding it has been
        // created.
        return (ListView) pager.findViewById(list);
    }

    static String line(ListView list, int position, int... ids) {
        StringBuilder line = new StringBuilder();
        View row = row(list, position);
        for (int id : ids) {
            // The separator goes only between texts: ids for "a", "b" and "c" give "a b c", with
            // no leading space.
            line.append(line.length() == 0 ? "" : " ").append(text(row, id));
        }
        return line.toString();
    }

    @Test
    public void salesAnalysisRanksGoodsAreaSkusAndCustomers() {
        SalesAnalysisActivity sales = operation(R.id.rl_sales_analysis, SalesAnalysisActivity.class);
        ViewPager pager = sales.findViewById(R.id.vp_content);
        ListView goods = page(pager, R.id.fragment_orderby);
        int[] goodsLine = {R.id.adapter_food_number, R.id.adapter_food_name, R.id.adapter_food_detail,
                R.id.adapter_food_sell_number, R.id.adapter_food_price};
        // The first ranking is by quantity sold, so its rows are ranked by the fourth column.
        await(() -> rows(goods).getCount() == 3);
        assertEquals("1 土鸡蛋 600g 52 624.00", line(goods, 0, goodsLine));
        // By quantity this item ranks third.
        assertEquals("3 阳光玫瑰葡萄 500g 12 418.80", line(goods, 2, goodsLine));
        // by sales amount: that ranking answers on its own, and the tab shows it once it has come
        await(() -> {
            ((RadioButton) sales.findViewById(R.id.fragment_xiaoliang)).setChecked(true);
            ((RadioButton) sales.findViewById(R.id.fragment_xiaoshoue)).setChecked(true);
            // Checking the quantity tab first means every poll re-checks the amount tab as a real
            // change, until its own answer has filled three rows.
            return rows(goods).getCount() == 3;
        });
        assertEquals("1 土鸡蛋 600g 52 624.00", line(goods, 0, goodsLine));
        // By amount, 624.00 > 418.80 > 244.80, so this item moves up to rank 2.
        assertEquals("2 阳光玫瑰葡萄 500g 12 418.80", line(goods, 1, goodsLine));
        assertEquals("3 红富士苹果 500g 36 244.80", line(goods, 2, goodsLine));

        click(sales.findViewById(R.id.rb_bycity));
        // The area tab moves the pager to page 1 at once.
        assertEquals(1, pager.getCurrentItem());
        ListView area = page(pager, R.id.fragment_orderby_city);
        await(() -> rows(area).getCount() == 3);
        int[] areaLine = {R.id.tv_rank, R.id.tv_name, R.id.tv_weight, R.id.tv_number};
        assertEquals("1 海南香蕉 1000g 820", line(area, 0, areaLine));
        assertEquals("2 赣南脐橙 500g 705", line(area, 1, areaLine));

        click(sales.findViewById(R.id.rb_customer));
        ListView customers = page(pager, R.id.fragment_customer);
        // The customer page's rows come from their own answer, hence the wait for two rows.
        await(() -> rows(customers).getCount() == 2);
        int[] customerLine = {R.id.adapter_customer_name, R.id.adapter_customer_count};
        assertEquals("张女士 12", line(customers, 0, customerLine));
        assertEquals("王阿姨 7", line(customers, 1, customerLine));
        // swiping back checks the matching tab
        pager.setCurrentItem(0);
        // The pager and the tabs are linked both ways: a swipe checks the matching radio button.
        assertTrue(((RadioButton) sales.findViewById(R.id.rb_bystore)).isChecked());
    }

    @Test
    public void customersUsualGoods() {
        SalesAnalysisActivity sales = operation(R.id.rl_sales_analysis, SalesAnalysisActivity.class);
        ViewPager pager = sales.findViewById(R.id.vp_content);
        click(sales.findViewById(R.id.rb_customer));
        ListView customers = page(pager, R.id.fragment_customer);
        await(() -> rows(customers).getCount() == 2);
        // The click passes row 0's view, position 0 and id 0. The screen answers by starting the
        // detail screen with that row's buyer_id, "30001".
        customers.performItemClick(row(customers, 0), 0, 0);
        Intent next = nextStarted(sales);
        assertEquals("30001", next.getStringExtra("buyer_id"));
        // Opens the detail screen with the same intent, so it sees the buyer id and name chosen
        // above.
        CostomerDetailActivity detail = start(CostomerDetailActivity.class, next);
        assertEquals("常购商品", text(detail, R.id.include_communal_tob_bar_title));
        assertEquals("张女士", text(detail, R.id.activity_customer_name));
        ListView goods = detail.findViewById(R.id.activity_customer_list);
        await(() -> rows(goods).getCount() == 2);
        int[] goodsLine = {R.id.adapter_customer_name1, R.id.adapter_customer_count1, R.id.adapter_customer_detail1};
        assertEquals("土鸡蛋 600g 11", line(goods, 0, goodsLine));
        assertEquals("红富士苹果 500g 8", line(goods, 1, goodsLine));
    }

    @Test
    public void customerWithoutIdGetsNoGoods() {
        signIn();
        // The intent carries no buyer_id, so the screen has no customer to ask about.
        CostomerDetailActivity detail = start(CostomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CostomerDetailActivity.class));
        settle();
        // After settle, the list stays empty and the screen does not fail.
        assertEquals(0, rows((ListView) detail.findViewById(R.id.activity_customer_list)).getCount());
    }

    @Test
    public void communityShowsGroupIncomeRankingStarsAndOwnScore() {
        BusinessCommunity community = operation(R.id.rl_business_community, BusinessCommunity.class);
        await(() -> "活跃人数：4".equals(text(community, R.id.tv_number)));
        assertEquals("LV3", text(community, R.id.tv_level));
        assertFalse(shown(community.findViewById(R.id.tv_nodata)));
        ViewPager pager = community.findViewById(R.id.vp_content);
        ListView income = (ListView) pager.findViewById(R.id.lv_levels);
        // This list's adapter is read directly rather than through rows(), and may be null until
        // the answer arrives.
        await(() -> income.getAdapter() != null && income.getAdapter().getCount() == 4);
        int[] incomeLine = {R.id.tv_name, R.id.tv_money};
        assertEquals("绿叶蔬菜店 1021.30", line(income, 0, incomeLine));
        // The store's own entry stands third, at position 2.
        assertEquals("鲜果小铺 268.50", line(income, 2, incomeLine));

        click(community.findViewById(R.id.rb_stars_store));
        ListView stars = (ListView) pager.findViewById(R.id.lv_stars);
        await(() -> stars.getAdapter() != null && stars.getAdapter().getCount() == 4);
        View invitations = row(stars, 0);
        assertEquals("上周邀请明星", text(invitations, R.id.tv_title));
        // The first child of ll_st is the top store in the invitation row.
        ViewGroup best = (ViewGroup) ((ViewGroup) invitations.findViewById(R.id.ll_st)).getChildAt(0);
        assertEquals("绿叶蔬菜店 邀请用户8个", text(best, R.id.tv_nameone) + " " + text(best, R.id.tv_contentone));
        // The stars list holds four rows, and row 3's title differs from row 0's.
        assertEquals("上周配送明星", text(row(stars, 3), R.id.tv_title));

        click(community.findViewById(R.id.rb_market_ranking));
        await(() -> "86".equals(text(community, R.id.month_number)));
        assertEquals("3", text(community, R.id.market_level));
        assertEquals("准时配送 10/10分", text(community, R.id.line_text1));
        assertEquals("接单速度 8/10分", text(community, R.id.line_text2));
        // The created resource id tells the two marks apart: ten of ten shows storeranking_yx and
        // eight of ten shows storeranking_wx.
        assertEquals(R.drawable.storeranking_yx, shadowOf(((android.widget.ImageView) community.findViewById(R.id.image_true1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.storeranking_wx, shadowOf(((android.widget.ImageView) community.findViewById(R.id.image_true2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storeOutsideTheCommunitySeesNoGroup() {
        // Removing the first store of the seed's community leaves this store outside the group, so
        // the screen shows the no-data view and an empty active-count label.
        data("community").getAsJsonArray("stores").remove(0);
        BusinessCommunity community = operation(R.id.rl_business_community, BusinessCommunity.class);
        await(() -> shown(community.findViewById(R.id.tv_nodata)));
        assertEquals("", text(community, R.id.tv_number));
    }
}
