/*
 * Exercises the statement screens against the stub server's seeded money data. reconciliation()
 * reaches the daily reconciliation from Home, and july() switches it to month view and picks month
 * 7. tile() or a row tap then opens the drill-down screens. Most tests check both the figures
 * shown and the extras of the intents each tap starts, then open those intents with open(). Some
 * tests first edit the stub store's "ledger" list or its "money" settings (pageSize, today), so
 * that the screens load the changed data. Others build a drill-down intent by hand with tile(name,
 * code) and the app's package.
 */
package com.gd.tcmmerchantclient.money;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.MyAccountActivity;
import com.gd.tcmmerchantclient.activity.account.MyWalletActivity;
import com.gd.tcmmerchantclient.activity.account.RunningWaterActivity;
import com.gd.tcmmerchantclient.activity.account.ThreeTimeLogActivity;
import com.gd.tcmmerchantclient.activity.me.DailyReconciliationActivity;
import com.gd.tcmmerchantclient.activity.me.DailySettlementActivity;
import com.gd.tcmmerchantclient.activity.me.IncomeOrOutDetailActivity;
import com.gd.tcmmerchantclient.activity.me.IncomeOrOutTypeActivity;
import com.gd.tcmmerchantclient.activity.me.SendPrizeActivity;
import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;
import com.gd.tcmmerchantclient.view.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Statements: reconciliation, its drill-downs, the settlement bills and the old statement. */
public class StatementTest extends MoneyScreens {

    /** Opens the reconciliation of today (2017-08-01 in the seed) by Home's wallet entry. */
    static DailyReconciliationActivity reconciliation() {
        // A total starting with 总金额 marks the end of the first load; before that the field holds
        // other text.
        DailyReconciliationActivity screen = tap(home(), R.id.tv_my_wallet);
        await(() -> text(screen, R.id.tv_totalprice).startsWith("总金额"));
        return screen;
    }

    /** Picks a month in the open month dialog and confirms it. */
    static void pickMonth(String month) {
        // The most recent dialog is taken to be the month picker the caller has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // pick() sets the wheel and replays a short drag, because the wheel reports its value only
        // on a drag.
        pick((PickerView) dialog.findViewById(R.id.pv_month), month);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * The history button offers day, week and month: the month's statement, then July from the
     * calendar, once its total has arrived.
     */
    static void july(DailyReconciliationActivity screen, String total) {
        click(screen.findViewById(R.id.tv_histroydata));
        // The period choices appear in a popup window, fetched as the application's latest one.
        PopupWindow periods = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(periods.getContentView().findViewById(R.id.tv_month));
        // Waits for the month-view label before opening the calendar, so the month picker is used
        // only after the switch has loaded.
        await(() -> "2017年 08月".equals(text(screen, R.id.tv_calendar)));
        click(screen.findViewById(R.id.ll_calender));
        pickMonth("7");
        // Waiting on the expected total confirms that month 7's figures have replaced the current
        // month's.
        await(() -> ("总金额 " + total).equals(text(screen, R.id.tv_totalprice)));
    }

    /** Taps the reconciliation's tile with the name, in its income or deduction list, and opens what it starts. */
    static <T extends android.app.Activity> T tile(DailyReconciliationActivity screen, int list, String name) {
        RecyclerView tiles = screen.findViewById(list);
        // rows() leaves out a load-more footer, so only real tiles are compared by name.
        for (int i = 0; i < rows(tiles); i++) {
            android.view.View tile = row(tiles, i);
            if (name.equals(((android.widget.TextView) tile.findViewById(R.id.tv_typeName)).getText().toString())) {
                click(tile);
                return open(nextStarted(screen));
            }
        }
        // A missing tile fails the test rather than returning null.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void reconciliationByDayAndMonthWithDrillDown() {
        DailyReconciliationActivity screen = reconciliation();
        assertEquals("2017年 08月 01日", text(screen, R.id.tv_calendar));
        assertEquals("总金额 ¥15.18", text(screen, R.id.tv_totalprice));
        assertEquals("收入：¥ 15.18", text(screen, R.id.tv_income));

        // the month's statement, then July from the calendar: its orders, fees and deductions
        july(screen, "¥29.24");
        assertEquals("每月对账", text(screen, R.id.tv_daily));
        assertEquals("2017年 07月", text(screen, R.id.tv_calendar));
        assertEquals("收入：¥ 55.10", text(screen, R.id.tv_income));
        assertEquals("支出: ¥ 25.86", text(screen, R.id.tv_outcome));

        // tiles open the orders of a category, the entries of a type or the five subsidies
        RecyclerView income = screen.findViewById(R.id.recyclerview_income);
        RecyclerView deduct = screen.findViewById(R.id.recyclerview_outcome);
        // The first income tile opens IncomeOrOutTypeActivity with its category name, detailtype 1
        // and the month period.
        click(row(income, 0));
        Intent orders = nextStarted(screen);
        assertEquals(IncomeOrOutTypeActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("商品收入", orders.getStringExtra("showName"));
        assertEquals("1", orders.getStringExtra("detailtype"));
        assertEquals("month", orders.getStringExtra("type"));
        assertEquals("7", orders.getStringExtra("month"));
        // The fifth deduction tile (index 4) opens RunningWaterActivity for type 27.
        click(row(deduct, 4));
        Intent entries = nextStarted(screen);
        assertEquals(RunningWaterActivity.class.getName(), entries.getComponent().getClassName());
        assertEquals("红线投诉", entries.getStringExtra("title"));
        assertEquals("27", entries.getStringExtra("detailtype"));
        // The fourth income tile opens SendPrizeActivity instead of a list of one type.
        click(row(income, 3));
        assertEquals(SendPrizeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /**
     * Builds the extras a month tile would send, for month 7 with an empty date. showName and
     * title both carry the name, so the intent suits either screen; the caller sets the class.
     */
    static Intent tile(String name, String code) {
        return new Intent().putExtra("showName", name).putExtra("title", name).putExtra("detailtype", code)
                .putExtra("type", "month").putExtra("year", "2017").putExtra("month", "7").putExtra("date", "");
    }

    @Test
    public void cashFlowEntriesOfOneTypeOpenTheRecord() {
        DailyReconciliationActivity statement = reconciliation();
        july(statement, "¥29.24");
        RunningWaterActivity screen = tile(statement, R.id.recyclerview_outcome, "红线投诉");
        ListView list = screen.findViewById(R.id.list_type);
        await(() -> count(list) == 1);
        // The time label joins year and month without padding the month.
        assertEquals("2017-7", text(screen, R.id.tv_water_time));
        assertEquals("红线投诉", ((android.widget.TextView) row(list, 0).findViewById(R.id.order_type)).getText().toString());
        assertEquals("-5.00", ((android.widget.TextView) row(list, 0).findViewById(R.id.wallet_price)).getText().toString());
        // The click goes to the row's inner rl_wallet, which opens MyAccountActivity with the
        // ledger id and its detail type.
        row(list, 0).findViewById(R.id.rl_wallet).performClick();
        Intent record = nextStarted(screen);
        assertEquals(MyAccountActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("L07", record.getStringExtra("order_Id"));
        assertEquals("27", record.getStringExtra("detail_type"));
    }

    @Test
    public void pagesEndWithANoMoreDataToast() {
        // seventeen complaint deductions in July: a page holds sixteen
        com.google.gson.JsonObject complaint = stubserver.StubServer.store().find("ledger", "id", "L07");
        // Sixteen copies plus L07 make seventeen entries: a full page of sixteen and a second page
        // of one.
        for (int i = 0; i < 16; i++) {
            com.google.gson.JsonObject another = complaint.deepCopy();
            another.addProperty("id", "L07-" + i);
            stubserver.StubServer.store().list("ledger").add(another);
        }
        DailyReconciliationActivity statement = reconciliation();
        // The July total falls by sixteen further 5.00 deductions: 29.24 − 80.00 = −50.76.
        july(statement, "-50.76");
        RunningWaterActivity screen = tile(statement, R.id.recyclerview_outcome, "红线投诉");
        ListView list = screen.findViewById(R.id.list_type);
        await(() -> count(list) == 16);
        more(list);
        await(() -> count(list) == 17);
        // A third request finds nothing: the toast is shown and the count stays at seventeen.
        more(list);
        assertEquals("没有更多数据了", lastToast());
        assertEquals(17, count(list));
    }

    /** The amount lines under an order's detail: settlement, commission, seller discount. */
    static String amounts(IncomeOrOutDetailActivity detail) {
        // The first child of ll_orderInfo holds the amount lines as TextViews.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.ll_orderInfo)).getChildAt(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < box.getChildCount(); i++) {
            // Lines are joined by single spaces with none after the last, so three lines give "a b
            // c".
            lines.append(((android.widget.TextView) box.getChildAt(i)).getText()).append(i + 1 < box.getChildCount() ? " " : "");
        }
        return lines.toString();
    }

    /** An order's goods income is the same in the category's list, its total and the order opened. */
    @Test
    public void ordersOfOneCategoryWithTotalAndCount() {
        signIn();
        // Opens the category screen straight from a hand-built intent aimed at this app's package,
        // skipping the reconciliation screen.
        IncomeOrOutTypeActivity screen = open(tile("商品收入", "1").setClassName(app(), IncomeOrOutTypeActivity.class.getName()));
        // The amount holds a ¥ sign only once the server's answer has arrived.
        await(() -> text(screen, R.id.tv_typeIncome).contains("¥"));
        // The total 41.10 is the two orders' 30.80 plus 10.30.
        assertEquals("商品收入: ¥41.10", text(screen, R.id.tv_typeIncome));
        assertEquals("2笔订单", text(screen, R.id.tv_orderCount));
        assertEquals("2017年7月", text(screen, R.id.tv_monthOrderStart));
        RecyclerView list = screen.findViewById(R.id.recyclerview_incomelist);
        android.view.View first = row(list, 0);
        assertEquals("0008", ((android.widget.TextView) first.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("¥30.80", ((android.widget.TextView) first.findViewById(R.id.tv_orderMoney)).getText().toString());
        assertEquals("¥10.30", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_orderMoney)).getText().toString());
        click(first);
        IncomeOrOutDetailActivity detail = open(nextStarted(screen));
        await(() -> !text(detail, R.id.tv_order_num).isEmpty());
        assertEquals("0008", text(detail, R.id.tv_order_num));
        assertEquals("+¥30.80", text(detail, R.id.tv_money));
        assertEquals("结算金额：¥30.80 佣金：¥1.54 商家优惠：¥0.00", amounts(detail));
    }

    /** The seller discount of an order (the seed's 1.00 on 6012) in its category's list and the order opened. */
    @Test
    public void oneOrderShowsTheCategoryAmount() {
        signIn();
        IncomeOrOutTypeActivity discounts = open(tile("商家优惠", "41").setClassName(app(), IncomeOrOutTypeActivity.class.getName()));
        await(() -> text(discounts, R.id.tv_typeIncome).contains("¥"));
        assertEquals("商家优惠: ¥1.00", text(discounts, R.id.tv_typeIncome));
        assertEquals("1笔订单", text(discounts, R.id.tv_orderCount));
        android.view.View row = row((RecyclerView) discounts.findViewById(R.id.recyclerview_incomelist), 0);
        assertEquals("¥1.00", ((android.widget.TextView) row.findViewById(R.id.tv_orderMoney)).getText().toString());
        click(row);
        IncomeOrOutDetailActivity discount = open(nextStarted(discounts));
        await(() -> !text(discount, R.id.tv_order_num).isEmpty());
        assertEquals("0009", text(discount, R.id.tv_order_num));
        // A seller discount is shown in the detail as a negative amount.
        assertEquals("-¥1.00", text(discount, R.id.tv_money));
        assertEquals("结算金额：¥10.30 佣金：¥0.52 商家优惠：¥1.00", amounts(discount));
        // a delivery fee: the buyer's order detail
        IncomeOrOutTypeActivity fees = open(tile("配送费收入", "108").setClassName(app(), IncomeOrOutTypeActivity.class.getName()));
        await(() -> text(fees, R.id.tv_typeIncome).contains("¥"));
        assertEquals("配送费: ¥4.00", text(fees, R.id.tv_typeIncome));
        click(row((RecyclerView) fees.findViewById(R.id.recyclerview_incomelist), 0));
        IncomeOrOutDetailActivity fee = open(nextStarted(fees));
        await(() -> !text(fee, R.id.tv_order_num).isEmpty());
        // The detail shows the opened order's own fee of 2.00, not the category total of 4.00.
        assertEquals("+¥2.00", text(fee, R.id.tv_money));
    }

    @Test
    public void fiveSubsidyEntriesOpenTheirRecord() {
        // Taken from today's reconciliation, with no switch to month view.
        SendPrizeActivity screen = tile(reconciliation(), R.id.recyclerview_income, "配送奖励补贴");
        RecyclerView list = screen.findViewById(R.id.recyclerview_billList);
        // Six subsidy entries; index 5 is the last of them.
        await(() -> rows(list) == 6);
        assertEquals("2017年08月01日", text(screen, R.id.tv_calendar));
        assertEquals("配送奖励补贴", text(screen, R.id.tv_dailymoney));
        android.view.View subsidy = row(list, 5);
        assertEquals("配送补贴", ((android.widget.TextView) subsidy.findViewById(R.id.tv_dayPrice)).getText().toString());
        assertEquals("+¥4.00", ((android.widget.TextView) subsidy.findViewById(R.id.tv_totalprice)).getText().toString());
        click(subsidy);
        Intent record = nextStarted(screen);
        // The record is opened with ledger id L14 and detail type 210.
        assertEquals("L14", record.getStringExtra("order_Id"));
        assertEquals("210", record.getStringExtra("detail_type"));
    }

    /** Four entries a page: a failed second page is asked again from the footer. */
    @Test
    public void aFailedNextPageOfEntriesIsAskedAgain() throws Exception {
        DailyReconciliationActivity statement = reconciliation();
        // The page size changes after the reconciliation has loaded but before the subsidy screen
        // asks, so six entries come as four and then two.
        StubServer.store().data.getAsJsonObject("money").addProperty("pageSize", "4");
        SendPrizeActivity screen = tile(statement, R.id.recyclerview_income, "配送奖励补贴");
        RecyclerView list = screen.findViewById(R.id.recyclerview_billList);
        await(() -> rows(list) == 4);
        offline(() -> {
            // Building the view at position 4, the footer, is what asks for the next page; offline
            // that request fails with the toast.
            row(list, 4);
            await(() -> "服务器连接失败".equals(lastToast()));
        });
        // Tapping the footer asks for the page again, and the remaining two entries arrive.
        click(row(list, 4));
        await(() -> rows(list) == 6);
    }

    @Test
    public void dailyBillsByMonthOpenThatDaysStatement() {
        DailySettlementActivity screen = tap(me(), R.id.activity_myinfo_item3);
        // The month label ends with a space.
        await(() -> "2017年 08月 ".equals(text(screen, R.id.tv_calendar)));
        RecyclerView bills = screen.findViewById(R.id.recyclerview_billList);
        assertEquals(0, rows(bills));   // no day of August has ended yet

        // The calendar tap is repeated until the month picker dialog is the latest dialog.
        tapUntil(screen.findViewById(R.id.ll_calender), () -> ShadowDialog.getLatestDialog() instanceof MonthPickerDialog);
        pickMonth("7");
        // Month 7 has three daily bills.
        await(() -> rows(bills) == 3);
        android.view.View day = row(bills, 1);
        assertEquals("7月30日账单", ((android.widget.TextView) day.findViewById(R.id.tv_dayPrice)).getText().toString());
        assertEquals("¥23.26", ((android.widget.TextView) day.findViewById(R.id.tv_totalprice)).getText().toString());
        assertEquals("已打款", ((android.widget.TextView) day.findViewById(R.id.tv_isPaid)).getText().toString());
        // The first bill is still unpaid, while the second has been paid.
        assertEquals("待打款", ((android.widget.TextView) row(bills, 0).findViewById(R.id.tv_isPaid)).getText().toString());

        click(day);
        // A bill opens the reconciliation for that day, which shows the same total and paid state.
        DailyReconciliationActivity statement = open(nextStarted(screen));
        await(() -> "总金额 ¥23.26".equals(text(statement, R.id.tv_totalprice)));
        assertEquals("2017年 07月 30日", text(statement, R.id.tv_calendar));
        assertEquals("已打款", text(statement, R.id.tv_givemoney));
    }

    @Test
    public void weekStatementRowsOpenTheirEntries() {
        DailyReconciliationActivity reconciliation = reconciliation();
        // The payment area leads to the wallet, whose weekly-bill entry opens
        // ThreeTimeLogActivity.
        click(reconciliation.findViewById(R.id.ll_payment));
        MyWalletActivity wallet = open(nextStarted(reconciliation));
        click(wallet.findViewById(R.id.zhouzhangdan));
        ThreeTimeLogActivity screen = open(nextStarted(wallet));
        await(() -> !text(screen, R.id.tv_all_money).isEmpty());
        assertEquals("周账单", text(screen, R.id.toolbar_title));
        assertEquals("2017年 07.31-08.06", text(screen, R.id.tv_time));
        // The week's net ¥47.73 is revenue 61.18 less expenses 13.45.
        assertEquals("¥47.73", text(screen, R.id.tv_all_money));
        assertEquals("+¥61.18", text(screen, R.id.tv_revenue));
        assertEquals("-¥13.45", text(screen, R.id.tv_all_expend));

        // the delivery-fee row and a reward tile list the entries behind them
        click(screen.findViewById(R.id.ll_shipping_fee));
        Intent fees = nextStarted(screen);
        // The delivery-fee row passes type 110 with the week range as its date.
        assertEquals("110", fees.getStringExtra("detailtype"));
        assertEquals("07.31-08.06", fees.getStringExtra("date"));
        RunningWaterActivity entries = open(fees);
        ListView list = entries.findViewById(R.id.list_type);
        await(() -> count(list) == 1);
        assertEquals("+2.00", ((android.widget.TextView) row(list, 0).findViewById(R.id.wallet_price)).getText().toString());

        RecyclerView awards = screen.findViewById(R.id.rv_allaward);
        // the week's one adjustment (501 on 07-31) is one tile
        int adjustments = 0;
        // Counts tiles whose label is 其他销售奖励, so a duplicated adjustment tile would fail the
        // check.
        for (int i = 0; i < rows(awards); i++) {
            adjustments += "其他销售奖励".equals(((android.widget.TextView) row(awards, i).findViewById(R.id.tv_shouming)).getText().toString()) ? 1 : 0;
        }
        assertEquals(1, adjustments);
        // The first award tile's ll_go opens the entries of type 208.
        click(row(awards, 0).findViewById(R.id.ll_go));
        Intent award = nextStarted(screen);
        assertEquals("配送奖励-安全", award.getStringExtra("title"));
        assertEquals("208", award.getStringExtra("detailtype"));
    }

    /** After 2017 the old statements stay at their last month, November 2017: the wallet and the week statement. */
    @Test
    public void afterTwentySeventeenTheOldStatementsShowNovember() {
        // Moving "today" into a later year before the screens load shows where the old statements
        // stop.
        stubserver.StubServer.store().data.getAsJsonObject("money").addProperty("today", "2018-03-05");
        DailyReconciliationActivity reconciliation = reconciliation();
        click(reconciliation.findViewById(R.id.ll_payment));
        MyWalletActivity wallet = open(nextStarted(reconciliation));
        await(() -> !text(wallet, R.id.wallet_month).isEmpty());
        // The wallet stays on the last month the old statements cover.
        assertEquals("2017年", text(wallet, R.id.wallet_year));
        assertEquals("11月", text(wallet, R.id.wallet_month));
        click(wallet.findViewById(R.id.zhouzhangdan));
        ThreeTimeLogActivity week = open(nextStarted(wallet));
        await(() -> !text(week, R.id.tv_all_money).isEmpty());
        assertEquals("2017年 11.20-11.26", text(week, R.id.tv_time));
    }

    /**
     * The running application's package, used with setClassName to aim hand-built intents at this
     * app.
     */
    static String app() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }
}
