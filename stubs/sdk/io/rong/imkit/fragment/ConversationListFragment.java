// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The in-memory conversations of the types named in the URI's query, newest first: the other
 * party's name, the unread count and the latest message. A tap opens the conversation through its
 * URI rong://<package>/conversation/<type>?targetId=&title=.
 */
public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> shown = new ArrayList<>();
    private final Runnable refresher = this::refresh;

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(shown.get(position)));
        RongIM.getInstance().addChangeListener(refresher);
        refresh();
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeChangeListener(refresher);
        adapter = null;
    }

    private void refresh() {
        if (adapter == null || uri == null) {
            return;
        }
        shown.clear();
        adapter.clear();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            // This stub only checks that a query parameter named after the conversation type
            // exists and ignores its value, so "private=false" and "private=true" both just list
            // the private conversations. In RongIM the value decides how they are shown: "false"
            // lists each conversation of that type on its own row, and "true" folds them into one
            // aggregated entry.
            if (uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                shown.add(conversation);
                int unread = conversation.getUnreadMessageCount();
                adapter.add(title(conversation) + (unread > 0 ? " (" + unread + ")" : "") + "\n"
                        + conversation.getLatestMessage().getSummary());
            }
        }
    }

    private String title(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return info != null ? info.getName() : conversation.getTargetId();
    }

    private void open(Conversation conversation) {
        Uri conversationUri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversation.getConversationType().getName())
                .appendQueryParameter("targetId", conversation.getTargetId())
                .appendQueryParameter("title", title(conversation))
                .build();
        startActivity(new Intent(Intent.ACTION_VIEW, conversationUri));
    }
}
