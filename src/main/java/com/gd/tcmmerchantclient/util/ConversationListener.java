/*
 * Handles RongIM conversation events. A tap on an image message opens RongPhotoActivity with the
 * whole message attached. Every other portrait, link or message event returns false.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gd.tcmmerchantclient.activity.other.RongPhotoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

public class ConversationListener implements RongIM.ConversationBehaviorListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Only image content is intercepted; text and other message types fall through to the
        // false return below.
        if(message.getContent() instanceof ImageMessage) {
            Intent intent = new Intent(context, RongPhotoActivity.class);
            // The message is attached under the key message, so the photo screen gets the full
            // object rather than just an image address.
            intent.putExtra("message", message);
            context.startActivity(intent);
            // Returning true reports this tap as handled by this listener.
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
