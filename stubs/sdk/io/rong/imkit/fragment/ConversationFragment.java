// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * One conversation, named by its URI rong://<package>/conversation/<type>?targetId=: its messages
 * ("sender: text") and a field with a send button for text. While shown, its messages count as
 * read. Taps on a message go to RongIM's ConversationBehaviorListener.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private final List<Message> shown = new ArrayList<>();
    private final Runnable refresher = this::refresh;

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    /**
     * The messages appear as plain one-line list rows, and only text can be sent. The kit's own
     * conversation screen draws message bubbles with portraits and also offers voice, emoji and
     * extension input.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener != null) {
                listener.onMessageClick(getActivity(), view, shown.get(position));
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            return listener != null && listener.onMessageLongClick(getActivity(), view, shown.get(position));
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && type != null) {
                RongIM.getInstance().sendMessage(type, targetId, new TextMessage(text));
                input.setText("");
            }
        });
        inputBar.addView(send);
        layout.addView(inputBar);
        RongIM.getInstance().addChangeListener(refresher);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeChangeListener(refresher);
        adapter = null;
    }

    private void refresh() {
        if (adapter == null || type == null) {
            return;
        }
        if (isResumed()) {
            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
        shown.clear();
        adapter.clear();
        for (Message message : RongIM.getInstance().getHistoryMessages(type, targetId)) {
            shown.add(message);
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            adapter.add((sender != null ? sender.getName() : message.getSenderUserId()) + ": " + message.getContent().getSummary());
        }
    }
}
