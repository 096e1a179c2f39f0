/*
 * Shows the Rong IM conversation list, with the toolbar title set and private, group, discussion
 * and system conversations each given the value "false" in the list URI. Each time the screen
 * resumes it registers a user info provider that fetches a name and avatar from the server for
 * each Rong user id and pushes them into the Rong cache. It also registers a connection status
 * listener. When the connection drops or another client takes over the login, tapping the title
 * reconnects with the stored token. The listener is cleared again in onDestroy.
 */
package com.gd.tcmmerchantclient.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.RongBean;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class ConVersationListActivity extends BaseActivity{
    private TextView titleView;
    /**
     * Id of the most recent profile lookup; reset to empty when that lookup fails, so the same id
     * can be asked for again.
     */
    private String lastUserId = "";

    private void configureConversationList() {
        // The fragment is declared in the layout and found by id, so this must run after the
        // layout is set; if it is absent, setUri below throws a NullPointerException.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri
                .parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false"  )//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        fragment.setUri(uri);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.include_communal_tob_bar_title);
        titleView.setText("喵喵消息");
        // The title view is looked up first because the connection listener added in onResume
        // attaches a click handler to it.
        configureConversationList();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onDestroy() {
        // Removes the listener installed in onResume, whose handler holds this activity's title
        // view.
        RongIMClientWrapper.setConnectionStatusListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a fresh provider, so profile lookups go through this activity's
        // lastUserId while the list is on screen.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String s) {
                // A call with the same id as the last lookup skips the network request, so
                // repeated calls for one user make no second fetch.
                if(lastUserId != s){
                    lastUserId = s;
                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("rongCloudUserId",s);
                    // Sends the JSON body {"rongCloudUserId": id} on the io scheduler and handles
                    // the reply on the main thread, where lastUserId is read and written.
                    Network.getObserveHttps()
                            .rongcloud(new Gson().toJson(userMap))
                            .subscribeOn(io())
                            .observeOn(mainThread())
                            .subscribe(new Subscriber<RongBean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Clears the marker only if no newer lookup has started, so a
                                    // later lookup for another id is not undone.
                                    if(s.equals(lastUserId)){
                                        lastUserId = "";
                                    }
                                }

                                @Override
                                public void onNext(RongBean bean) {
                                    // Only an op_flag of "success" updates the cache. Any other
                                    // flag leaves lastUserId set, so that id is not fetched again
                                    // until a different id is asked for.
                                    if("success".equals(bean.getOp_flag())){
                                            UserInfo userInfo = new UserInfo(bean.getRongCloudUserId(),bean.getUserName(), Uri.parse(bean.getUserLogo()));
                                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                                    }
                                }
                            });
                }
                // Returns nothing at once; the profile reaches Rong later through
                // refreshUserInfoCache in onNext.
                return null;
            }
        }, true);
        if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
            RongIM.getInstance().getRongIMClient();
            RongIMClientWrapper.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    // Only these two states arm the title for a manual reconnect; other states
                    // leave the title unchanged.
                    if(connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT || connectionStatus == ConnectionStatus.DISCONNECTED){
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reconnects with the token kept in preferences; a wrong token or
                                // an error is ignored without feedback.
                                RongIMClient.connect(PrefsHelper.getToken(ConVersationListActivity.this), new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // After a successful reconnect, image and camera input
                                        // extensions are installed again for private
                                        // conversations.
                                        InputProvider.ExtendProvider im_provider[] = {
                                                new ImageInputProvider(RongContext.getInstance()),
                                                new CameraInputProvider(RongContext.getInstance())
                                        };
                                        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, im_provider);
                                    }
                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                            }
                        });
                    }

                }
            });
        }
    }
}
