// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
//
// Token format: the token that buyer/getRongCloudToken.json hands out is the text "rc:" followed by
// the IM user id it names, e.g. "rc:10086" connects as user "10086" (the store's userId).
// Any other text is an incorrect token (ConnectCallback.onTokenIncorrect).
//
// Conversations and messages live in memory. deliver(Message) is how a message from another user
// arrives (as the IM service would bring it); the conversation screen sends text messages.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The IM kit: connection, user info and its cache, the in-memory conversations and messages, and
 * the listeners the app sets. Listeners run on the main thread.
 */
public class RongIM {
    private static final RongIM instance = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static ConversationBehaviorListener conversationBehaviorListener;

    private final RongIMClientWrapper client = new RongIMClientWrapper();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private OnReceiveUnreadCountChangedListener unreadCountListener;
    private List<Conversation.ConversationType> unreadCountTypes = new ArrayList<>();
    private int reportedUnreadCount;
    /** Newest conversation first. */
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

    public interface UserInfoProvider {
        /** The user's info, or null while it is being fetched (then refreshUserInfoCache brings it). */
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    /** Each method returns true when it handled the event itself. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /** The conversation screen here sends text only, so it shows no extension panel for these. */
    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    public RongIMClientWrapper getRongIMClient() {
        return client;
    }

    /** The current user's name and portrait, shown on the messages they send. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    /** Messages here go to no other device, so there is no receiver to attach the sender's info for. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        changed();
    }

    /** From the cache, else from the provider (cached when the provider was set to cache). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** Reports the unread count of conversations of these types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        unreadCountListener = listener;
        unreadCountTypes = Arrays.asList(types);
        reportedUnreadCount = unreadCount();
        final int count = reportedUnreadCount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(count);
            }
        });
    }

    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                result.add(message);
            }
        }
        return result;
    }

    /** A message from the current user to the target. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        add(new Message(type, targetId, RongIMClient.getCurrentUserId(), content), false);
    }

    /** A message from another user arrives; it is unread until its conversation is shown. */
    public void deliver(Message message) {
        add(message, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            changed();
        }
    }

    /** The runnable runs on the main thread after each change of conversations, messages or user info. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void add(Message message, boolean unread) {
        Conversation conversation = find(message.getConversationType(), message.getTargetId());
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversations.remove(conversation);
        conversations.add(0, conversation);
        conversation.setLatestMessage(message.getContent());
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        messages.add(message);
        changed();
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    private int unreadCount() {
        int count = 0;
        for (Conversation conversation : conversations) {
            if (unreadCountTypes.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    /** Tells the change listeners first (a shown conversation marks itself read), then the unread count. */
    private void changed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : new ArrayList<>(changeListeners)) {
                    listener.run();
                }
                int count = unreadCount();
                if (unreadCountListener != null && count != reportedUnreadCount) {
                    reportedUnreadCount = count;
                    unreadCountListener.onMessageIncreased(count);
                }
            }
        });
    }
}
