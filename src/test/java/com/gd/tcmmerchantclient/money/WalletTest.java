/*
 * Drives the money screens under Robolectric against the stub server and asserts the texts they
 * show. The wallet is reached through the reconciliation screen from StatementTest. wallet()
 * returns it only once both its cash-flow and settlement lists hold their August entries, so every
 * test reading it starts from the same state. Cash-flow records are started directly by intent
 * from an id and a detail type, and each is checked against the amount text it should show. The
 * subsidy screen is reached from one record's link, and the order-income detail screen is started
 * on its own after sign-in.
 */
package com.gd.tcmmerchantclient.money;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.MyAccountActivity;
import com.gd.tcmmerchantclient.activity.account.MyWalletActivity;
import com.gd.tcmmerchantclient.activity.account.SubsidyAndAwardActivity;
import com.gd.tcmmerchantclient.activity.me.DailyReconciliationActivity;
import com.gd.tcmmerchantclient.activity.other.DistributionDetailActivity;
import com.gd.tcmmerchantclient.view.PickerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, one cash-flow record of each type, and the delivery subsidy and income details. */
public class WalletTest extends MoneyScreens {

    /**
     * Reads the text of the view with that id inside the given view; the view must exist and be a
     * TextView, or the cast or the call throws.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The wallet from the statements, showing August's first page of cash flow and its settlement. */
    static MyWalletActivity wallet() {
        // The wallet's entry path stays part of the test: the reconciliation screen's payment row
        // is the link clicked next.
        DailyReconciliationActivity reconciliation = StatementTest.reconciliation();
        click(reconciliation.findViewById(R.id.ll_payment));
        MyWalletActivity wallet = open(nextStarted(reconciliation));
        // The wait covers both counts because callers read both lists at once: August gives eight
        // cash-flow entries and one settlement entry.
        await(() -> count(wallet.findViewById(R.id.list_my_order)) == 8
                && count(wallet.findViewById(R.id.list_jiesuan)) == 1);
        return wallet;
    }

    @Test
    public void walletShowsAMonthsCashFlowAndSettlements() {
        MyWalletActivity wallet = wallet();
        ListView flow = wallet.findViewById(R.id.list_my_order);
        ListView settled = wallet.findViewById(R.id.list_jiesuan);
        assertEquals("2017年", text(wallet, R.id.wallet_year));
        assertEquals("08月", text(wallet, R.id.wallet_month));
        assertEquals("转单收入", text(row(flow, 0), R.id.order_type));
        assertEquals("+8.00", text(row(flow, 0), R.id.wallet_price));
        // August's single settlement entry is a placeholder with its no-data view visible, which
        // is why the settlement list counts 1.
        assertEquals(android.view.View.VISIBLE, row(settled, 0).findViewById(R.id.nodata).getVisibility());

        // July from the month popup: its first page of lines, and its day and week settlements
        click(wallet.findViewById(R.id.wallet_year_month));
        // The month picker is a popup window, not an activity, so it is taken as the application's
        // latest popup.
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick((PickerView) months.getContentView().findViewById(R.id.picker_time), "7月");
        click(months.getContentView().findViewById(R.id.tv_ok));
        // Picking July reloads both lists, from 8 and 1 entries to 16 and 3.
        await(() -> count(flow) == 16 && count(settled) == 3);
        assertEquals("07月", text(wallet, R.id.wallet_month));
        // July is the store's first month: its footer loads the month's second page, then loads no more
        more(flow);
        // The footer's load adds ten entries, 16 to 26.
        await(() -> count(flow) == 26);
        // A further footer load finds nothing before July, so after settling the count stays 26
        // and the month label stays on July.
        more(flow);
        settle();
        assertEquals(26, count(flow));
        assertEquals("07月", text(wallet, R.id.wallet_month));
        assertEquals("周结算账款", text(row(settled, 0), R.id.order_type));
        assertEquals("-27.04", text(row(settled, 0), R.id.wallet_price));
        // The toggle changes what the settlement list shows, and its own label then reads 月流水.
        click(wallet.findViewById(R.id.rijiesuan));
        assertEquals("月流水", text(wallet, R.id.rijiesuan));
        // Clicking the second settlement row's inner layout starts the record screen with that
        // row's detail type, here 25.
        row(settled, 1).findViewById(R.id.rl_wallet).performClick();
        Intent record = nextStarted(wallet);
        assertEquals(MyAccountActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("25", record.getStringExtra("detail_type"));
    }

    /** Past August's last page, the footer steps back to July: its lines and its settlements. */
    @Test
    public void loadingPastAMonthShowsTheEarlierMonthsSettlements() {
        MyWalletActivity wallet = wallet();
        ListView flow = wallet.findViewById(R.id.list_my_order);
        ListView settled = wallet.findViewById(R.id.list_jiesuan);
        // With August's only page already shown, the footer load steps the wallet to July and
        // gives the same counts as picking July from the popup: 16 and 3.
        more(flow);
        await(() -> count(flow) == 16 && count(settled) == 3);
        assertEquals("07月", text(wallet, R.id.wallet_month));
        assertEquals("周结算账款", text(row(settled, 0), R.id.order_type));
    }

    /**
     * Starts the record screen straight from its two extras, so any record can be checked without
     * first finding its row in the wallet.
     */
    static MyAccountActivity record(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)
                .putExtra("order_Id", id).putExtra("detail_type", type);
        return start(MyAccountActivity.class, intent);
    }

    /** One record of every type the cash flow holds: {id, type, view with the amount, its text}. */
    static final String[][] RECORDS = {
            {"I6010", "1", "order_price", "+29.26"}, {"F5007", "110", "tv_award_money", "+2.00"},
            {"L15", "2", "award_money", "+6.50"}, {"L16", "3", "award_money", "+10.50"},
            {"L17", "4", "award_money", "+10.00"}, {"L18", "5", "award_money", "+2.16"},
            {"L19", "6", "award_money", "+0.31"}, {"L20", "7", "award_money", "+0.21"},
            {"L21", "28", "award_money", "-0.31"}, {"L22", "8", "award_money", "+5.00"},
            {"L23", "9", "award_money", "+2.00"}, {"L27", "21", "tv_award_money", "-100.00"},
            {"L30", "22", "tv_award_money", "-27.04"}, {"L28", "25", "tv_award_money", "-23.26"},
            {"L24", "23", "award_money", "-0.65"}, {"L25", "24", "award_money", "-3.00"},
            {"L26", "0", "award_money", "+12.00"}, {"L06", "26", "award_money", "-2.00"},
            {"L07", "27", "award_money", "-5.00"}, {"L08", "29", "award_money", "-3.00"},
            {"L01", "40", "award_money", "-6.80"}, {"L09", "204", "award_money", "+0.50"},
            {"L14", "210", "award_money", "+4.00"}, {"L04", "209", "award_money", "+0.68"},
            {"L02", "111", "tv_award_money", "+8.00"}, {"L03", "2011", "tv_award_money", "-6.00"},
            {"L05", "501", "award_money", "+10.00"}};

    @Test
    public void oneRecordOfEachTypeShowsItsAmount() {
        // Sign-in happens once, before any record screen in the loop is started.
        signIn();
        for (String[] r : RECORDS) {
            MyAccountActivity screen = record(r[0], r[1]);
            // The table holds view names, not ids, so each name is resolved to its id at run time
            // from the screen's own package.
            int id = screen.getResources().getIdentifier(r[2], "id", screen.getPackageName());
            // Each pass of the loop has its own r and id, so the lambda compares against this
            // record's expected text.
            await(() -> r[3].equals(text(screen, id)));
        }
    }

    /** An order-income record shows its order's goods and seller discount; a day's settlement that day's figures. */
    @Test
    public void recordsShowTheFiguresOfTheirOrderAndDay() {
        // A withdrawal of 50.00 with detail type 21 is built here and added to the stub ledger
        // before the screens load; the day settlement's withdrawal figure then reads 50.00.
        JsonObject withdrawal = new JsonObject();
        for (String[] kv : new String[][]{{"id", "L31"}, {"store_id", "2001"}, {"detailType", "21"},
                {"addTime", "2017-07-29 16:00:00"}, {"money", "50.00"}}) {
            withdrawal.addProperty(kv[0], kv[1]);
        }
        StubServer.store().list("ledger").add(withdrawal);
        signIn();
        // The order-income record shows +8.78 as its amount, alongside the goods price 10.30 and a
        // 1.00 seller discount.
        MyAccountActivity income = record("I6012", "1");
        await(() -> "+8.78".equals(text(income, R.id.order_price)));
        assertEquals("商家优惠 ¥1.00", text(income, R.id.tv_discountInfo));
        assertEquals("10.30", text(income, R.id.tv_goodprice));

        // The day settlement's asserted figures agree with one another: income 10.30 less the 6.52
        // deducted is 3.78, the amount shown with a minus sign.
        MyAccountActivity day = record("L29", "25");
        await(() -> "-3.78".equals(text(day, R.id.tv_award_money)));
        assertEquals("收入：10.30", text(day, R.id.tv_income));
        assertEquals("扣款：6.52", text(day, R.id.tv_debit));
        assertEquals("支出：6.52", text(day, R.id.tv_out));
        assertEquals("提现：50.00", text(day, R.id.tv_withdraw));
    }

    @Test
    public void aRecordTheServerDoesNotKnowShowsItsAnswer() {
        signIn();
        // The server has no record L99. The title still comes from detail type 26, and the
        // server's answer appears as a toast.
        MyAccountActivity screen = record("L99", "26");
        await(() -> "该记录不存在".equals(lastToast()));
        assertEquals("平台扣款", text(screen, R.id.toolbar_title));
    }

    /**
     * Reaches the subsidy screen from record L14 of type 210. Its +4.00 must be shown before its
     * link is clicked, and the started intent must carry the record's month as its time extra.
     */
    static SubsidyAndAwardActivity subsidies() {
        signIn();
        MyAccountActivity record = record("L14", "210");
        await(() -> "+4.00".equals(text(record, R.id.award_money)));
        click(record.findViewById(R.id.ll_gotwo));
        Intent intent = nextStarted(record);
        assertEquals("2017-07", intent.getStringExtra("time"));
        return open(intent);
    }

    @Test
    public void deliverySubsidiesOfTheMonthAndOfOneBuyer() {
        SubsidyAndAwardActivity screen = subsidies();
        RecyclerView list = screen.findViewById(R.id.rv_log);
        // The month's total of ¥4.00 equals the record's +4.00. It is listed as two rows, the
        // first of them +¥2.00.
        await(() -> "¥4.00".equals(text(screen, R.id.tv_money)));
        assertEquals("配送补贴详情", text(screen, R.id.toolbar_title));
        assertEquals(2, rows(list));
        assertEquals("+¥2.00", text(row(list, 0), R.id.tv_back_money));
        assertEquals("配送补贴", text(row(list, 0), R.id.tv_back_info));

        ((EditText) screen.findViewById(R.id.tv_phone)).setText("13800000003");
        // A search by one buyer's phone narrows the list to one row and the total to ¥2.00.
        click(screen.findViewById(R.id.btn_find));
        await(() -> "¥2.00".equals(text(screen, R.id.tv_money)));
        assertEquals(1, rows(list));
        // Only the start of the name text is checked.
        assertTrue(text(row(list, 0), R.id.tv_name).startsWith("王阿姨"));
    }

    @Test
    public void searchNeedsATimeRangeOrAValidPhone() {
        SubsidyAndAwardActivity screen = subsidies();
        await(() -> "¥4.00".equals(text(screen, R.id.tv_money)));
        ((TextView) screen.findViewById(R.id.tv_starttime)).setText("");
        // With the start time cleared and no phone typed, the search has neither a time nor a
        // contact.
        click(screen.findViewById(R.id.btn_find));
        assertEquals("时间和联系人必须填一项", lastToast());
        ((EditText) screen.findViewById(R.id.tv_phone)).setText("1380000");
        click(screen.findViewById(R.id.btn_find));
        // A seven-digit phone number is refused as invalid.
        assertEquals("请输入正确的电话号码", lastToast());
        ((TextView) screen.findViewById(R.id.tv_starttime)).setText("2017-07-31 00:00");
        ((TextView) screen.findViewById(R.id.tv_endtime)).setText("2017-07-01 00:00");
        ((EditText) screen.findViewById(R.id.tv_phone)).setText("");
        // The phone is cleared so that only the reversed range is at fault: a start later than its
        // end.
        click(screen.findViewById(R.id.btn_find));
        assertEquals("开始时间不能大于结束时间", lastToast());
        // The total is still ¥4.00, so none of the refused searches changed the screen's figures.
        assertEquals("¥4.00", text(screen, R.id.tv_money));
    }

    /** Nothing in the app opens this screen (see the README); it is started directly. */
    @Test
    public void orderIncomeDetailsOfAPeriod() {
        signIn();
        // Started directly after sign-in. Its own load settles before the period is typed and
        // searched.
        DistributionDetailActivity screen = start(DistributionDetailActivity.class);
        settle();
        ((TextView) screen.findViewById(R.id.tv_starttime)).setText("2017-07-01 00:00");
        ((TextView) screen.findViewById(R.id.tv_endtime)).setText("2017-08-01 12:00");
        click(screen.findViewById(R.id.btn_find));
        RecyclerView list = screen.findViewById(R.id.rv_log);
        // The period holds two entries. The second shows a +¥3.68 total and a +¥0.68 old-user
        // return.
        await(() -> rows(list) == 2);
        assertEquals("+¥3.68", text(row(list, 1), R.id.tv_distribution_detail_totalprice));
        assertEquals("+¥0.68", text(row(list, 1), R.id.tv_distribution_old_user_return));
    }
}
