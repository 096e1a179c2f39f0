/*
 * Robolectric tests for the message centre opened from Home's bell, a reward message's cash-flow
 * detail, and the flash-pay receipt screen. Rows are built through the list adapter's getView
 * rather than read from laid-out children, so positions count the pull header at 0 and the
 * load-more footer at the end. Server messages are edited through StubServer's store before the
 * screen opens, so paging and read marks can be checked against it.
 */
package com.gd.tcmmerchantclient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.AcceptDelivery;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.CollectMoneyActivity;
import com.gd.tcmmerchantclient.activity.other.MessageActivity;
import com.gd.tcmmerchantclient.activity.other.MessageInfoActivity;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageTest extends HomeScreens {

    static View row(ListView list, int position) {
        // Builds the row through the adapter with no view to reuse, so it works for positions that
        // are not laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home's bell opens the message centre; row 0 of the list is its pull header. */
    static MessageActivity messages(HomeActivity home) {
        click(home.findViewById(R.id.include_communal_tob_bar_right1));
        MessageActivity messages = open(home, MessageActivity.class);
        ListView list = messages.findViewById(R.id.list_all);
        // A count of at least four shows the first page answer has filled the adapter beyond its
        // header.
        await(() -> list.getAdapter().getCount() >= 4);
        return messages;
    }

    static void tap(ListView list, int position) {
        View row = row(list, position);
        // The position is passed as both the position and the id of the click.
        list.performItemClick(row, position, position);
        await(() -> true);
    }

    /** The list's footer, a tap on which loads the next page. */
    static TextView footer(ListView list) {
        // The last adapter entry is the footer; its first child is the TextView whose label
        // switches between more and none.
        return (TextView) ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0);
    }

    @Test
    public void messagesPageByPageATapMarksItReadAndOpensItsScreen() {
        // nine newer notices: the seed's three come after them, the older two on the second page
        for (int i = 0; i < 9; i++) {
            // i runs 0 to 8, giving ids 610 to 618 and times 2017-10-10 to 2017-10-18 at 08:00,
            // each a copy of message 603.
            JsonObject notice = row("messages", "messageId", "603").deepCopy();
            notice.addProperty("messageId", "61" + i);
            notice.addProperty("addTime", "2017-10-1" + i + " 08:00:00");
            StubServer.store().list("messages").add(notice);
        }
        MessageActivity messages = messages(home());
        ListView list = messages.findViewById(R.id.list_all);
        // Twelve entries are the header, ten messages and the footer: the nine added plus the
        // newest seed message, which sits at position 10.
        await(() -> list.getAdapter().getCount() == 12 && "查看更多".equals(footer(list).getText().toString()));
        assertEquals("系统维护通知", text(row(list, 10), R.id.tv_title));
        click(footer(list));
        // The second page brings the two older seed messages, giving 14 entries; a third tap finds
        // nothing and relabels the footer.
        await(() -> list.getAdapter().getCount() == 14 && "查看更多".equals(footer(list).getText().toString()));
        click(footer(list));
        assertEquals("没有更多数据了", footer(list).getText().toString());

        // Position 11 is the second seed message, the transfer request 602, still showing its
        // unread dot.
        View transfer = row(list, 11);
        assertEquals("配送转送申请", text(transfer, R.id.tv_title));
        assertTrue(shown(transfer.findViewById(R.id.tv_point)));
        // The click must both start AcceptDelivery and, on the server, set 602's showRead to 0
        // while the dot hides.
        list.performItemClick(transfer, 11, 11);
        assertEquals(AcceptDelivery.class.getName(), nextStarted(messages).getComponent().getClassName());
        await(() -> transfer.findViewById(R.id.tv_point).getVisibility() == View.GONE);
        assertEquals("0", row("messages", "messageId", "602").get("showRead").getAsString());

        // a plain notice opens nothing
        list.performItemClick(row(list, 10), 10, 10);
        settle();
        assertNull(nextStarted(messages));
    }

    @Test
    public void rewardMessageListsItsCashFlowLines() {
        MessageActivity messages = messages(home());
        ListView list = messages.findViewById(R.id.list_all);
        // Position 3 is the third seed message after the header, the reward message whose detail
        // lists two cash-flow lines.
        list.performItemClick(row(list, 3), 3, 3);
        MessageInfoActivity info = open(messages, MessageInfoActivity.class);
        ListView lines = info.findViewById(R.id.lv_meinfo);
        await(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("配送及时奖励", text(row(lines, 0), R.id.tv_title));
        assertEquals("订单号：O201708010005", text(row(lines, 0), R.id.tv_order_number));
        // The second line reports its amount in tv_notmoney with the not-counted label.
        assertEquals("未计入金额 2.00", text(row(lines, 1), R.id.tv_notmoney));
    }

    @Test
    public void flashPayPaymentShowsAmountAndPayer() {
        // The payment is handed over in the GetuiData extra, so the screen is tested without any
        // push arriving.
        GetuiPayloadData paid = new GetuiPayloadData();
        paid.money = "25.50";
        paid.userName = "13800000001";
        CollectMoneyActivity screen = start(CollectMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectMoneyActivity.class).putExtra("GetuiData", paid));
        // The amount gains a ¥ prefix and the payer is shown after the account label.
        assertEquals("¥25.50", text(screen, R.id.tv_money));
        assertEquals("收款人账号：13800000001", text(screen, R.id.tv_name));
        click(screen.findViewById(R.id.btn_over));
        // btn_over finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
