/*
 * Robolectric tests for the chat screens built on the RongIM kit: the conversation list, a private
 * chat with one buyer, and the full-screen image viewer. Incoming messages are delivered through
 * the RongIM instance before or while a screen is shown. Every chat screen is started through
 * chatScreen, which records its controller, and closeChats tears each one down after the test.
 * status() reads the IM client's connection state by reflection, so tests can wait for a connect
 * or a disconnect.
 */
package com.gd.tcmmerchantclient.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.ConVersationListActivity;
import com.gd.tcmmerchantclient.activity.ConversationActivity;
import com.gd.tcmmerchantclient.activity.other.RongPhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ChatTest extends MeScreens {
    static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /**
     * Shared by the methods of one test and emptied after it.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Starts a chat screen that is closed after the test (the IM kit outlives it and would read for it). */
    static <T extends Activity> T chatScreen(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is shown before the
        // test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    @After
    public void closeChats() {
        for (ActivityController<?> controller : shown) {
            // Pause, stop, destroy is the lifecycle order; after destroy the IM kit no longer
            // delivers to the screen.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not tear down the same controllers again.
        shown.clear();
    }

    /** A message from the buyer 张女士 arrives, as the IM service brings it. */
    static void fromBuyer(io.rong.imlib.model.MessageContent content) {
        // Sender and target are both the buyer's id, as an incoming private message has them.
        RongIM.getInstance().deliver(new Message(PRIVATE, "buyer30001", "buyer30001", content));
    }

    /** The rows of the IM kit's list in the fragment with that id. */
    static ListView rows(FragmentActivity activity, int fragment) {
        View view = activity.getSupportFragmentManager().findFragmentById(fragment).getView();
        // The kit's fragment view is either the ListView itself or a group whose first child is
        // the list.
        return view instanceof ListView ? (ListView) view : (ListView) ((ViewGroup) view).getChildAt(0);
    }

    static String last(ListView list) {
        // Compares by the item's toString, which is why assertions expect text such as "张女士:
        // 今天几点送到？".
        return String.valueOf(list.getAdapter().getItem(list.getAdapter().getCount() - 1));
    }

    static String first(ListView list) {
        // Returns "" for an empty list, so a polled await can run before any row exists without
        // throwing.
        return list.getAdapter().getCount() == 0 ? "" : String.valueOf(list.getAdapter().getItem(0));
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The IM connection's status. */
    static String status() {
        try {
            // getDeclaredField finds a field declared on RongIMClient itself; get(null) works only
            // because it is static.
            Field status = RongIMClient.class.getDeclaredField("status");
            status.setAccessible(true);
            return String.valueOf(status.get(null));
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test at once instead of showing up later as
            // a wrong status.
            throw new IllegalStateException(e);
        }
    }

    /** Signs in and opens the chat tab with a new message from 张女士 waiting. */
    static ConVersationListActivity chats(String text) {
        signIn();
        fromBuyer(new TextMessage(text));
        ConVersationListActivity chats = chatScreen(ConVersationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConVersationListActivity.class));
        ListView list = rows(chats, R.id.conversationlist);
        // unread until a conversation screen shows it
        await(() -> first(list).startsWith("张女士") && first(list).endsWith("\n" + text));
        return chats;
    }

    @Test
    public void conversationsListedAndTitleReconnectsAfterDisconnect() {
        // an earlier test left the connection up: this sign-in's own connect is the one awaited
        RongIMClient.disconnect();
        ConVersationListActivity chats = chats("请问苹果还有吗？");
        assertEquals("喵喵消息", text(chats, R.id.include_communal_tob_bar_title));
        await(() -> "CONNECTED".equals(status()));
        View title = chats.findViewById(R.id.include_communal_tob_bar_title);
        // While connected, the title has no click listener; after a disconnect it gets one, and a
        // tap reconnects as the same seller.
        assertFalse(title.hasOnClickListeners());

        RongIMClient.disconnect();
        await(title::hasOnClickListeners);
        assertEquals("DISCONNECTED", status());
        click(title);
        await(() -> "CONNECTED".equals(status()));
        assertEquals("seller10001", RongIMClient.getCurrentUserId());
    }

    /** Taps the first conversation and opens the screen its URI names. */
    static ConversationActivity openFirst(ConVersationListActivity chats) {
        tapRow(rows(chats, R.id.conversationlist), 0);
        // Tapping a conversation starts an ACTION_VIEW intent with a URI, not a class. The package
        // manager must resolve it to ConversationActivity through the manifest before the test
        // starts that screen by hand.
        Intent intent = nextStarted(chats);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        return chatScreen(ConversationActivity.class, intent);
    }

    @Test
    public void privateChatShowsTheBuyersMessagesAndSendsAReply() {
        ConversationActivity chat = openFirst(chats("今天几点送到？"));
        assertEquals("张女士", text(chat, R.id.toolbar_title));
        ListView messages = rows(chat, R.id.conversation);
        await(() -> last(messages).equals("张女士: 今天几点送到？"));

        // The input bar is the list's next sibling: child 0 is the text field and child 1 the send
        // button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) messages.getParent()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("十点前送到");
        click(bar.getChildAt(1));
        await(() -> last(messages).equals("鲜果小铺: 十点前送到"));
        List<Message> history = RongIM.getInstance().getHistoryMessages(PRIVATE, "buyer30001");
        // The last history entry is the reply just sent, so its sender is this seller's id.
        Message sent = history.get(history.size() - 1);
        assertEquals("seller10001", sent.getSenderUserId());
        assertEquals("十点前送到", ((TextMessage) sent.getContent()).getContent());
        // read while shown
        assertEquals(0, RongIM.getInstance().getConversationList().get(0).getUnreadMessageCount());

        // a blank message is not sent
        ((EditText) bar.getChildAt(0)).setText("  ");
        click(bar.getChildAt(1));
        // Compared with the history size read before the blank send: any new entry would mean
        // whitespace was sent.
        assertEquals(history.size(), RongIM.getInstance().getHistoryMessages(PRIVATE, "buyer30001").size());
    }

    @Test
    public void tappingAChatImageShowsItFullScreen() throws Exception {
        ConversationActivity chat = openFirst(chats("看下这个苹果"));
        // a picture kept in the app (this host's image decoder reads resources, not files)
        Uri photo = Uri.parse("android.resource://" + chat.getPackageName() + "/" + R.drawable.me_tx);
        fromBuyer(new ImageMessage(photo, null));
        ListView messages = rows(chat, R.id.conversation);
        // An image message is listed as the kit's image placeholder text, not as the file name.
        await(() -> last(messages).equals("张女士: [图片]"));
        tapRow(messages, messages.getAdapter().getCount() - 1);
        Intent intent = nextStarted(chat);
        assertEquals(RongPhotoActivity.class.getName(), intent.getComponent().getClassName());
        RongPhotoActivity viewer = chatScreen(RongPhotoActivity.class, intent);
        ImageView image = (ImageView) viewer.getSupportFragmentManager().findFragmentById(R.id.photo_fragment).getView();
        assertNotNull(image.getDrawable());
        // The viewer gets the whole Message as a parcelable extra, and its local URI is the
        // resource URI that was delivered.
        assertEquals(photo, ((ImageMessage) ((Message) intent.getParcelableExtra("message")).getContent()).getLocalUri());
    }
}
