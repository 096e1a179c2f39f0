/*
 * Opens a single Rong IM conversation from the data URI of the launching intent. That URI gives
 * the target id, an optional title and, as its last path segment, the conversation type. From
 * these it builds the Rong conversation URI and hands it to the fragment in the layout. It
 * registers a user info provider that fetches a name and avatar per Rong user id and refreshes the
 * Rong cache. On resume it registers a connection status listener that lets a tap on the title
 * reconnect after a disconnect or kick-off. That listener is removed in onPause only when the
 * activity is finishing.
 */
package com.gd.tcmmerchantclient.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.RongBean;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class ConversationActivity extends BaseActivity{
    private Conversation.ConversationType conversationType;
    private String targetId;
    private TextView titleView;
    /**
     * Id of the most recent profile lookup; emptied when that lookup fails so it can be retried.
     */
    private String lastUserId = "";
    /**
     * Read from the intent query but not used elsewhere in this class.
     */
    private String targetIds;

    private void handleIntent(Intent intent) {
        // The intent must carry a data URI; getData() returning null would throw here.
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        String title = intent.getData().getQueryParameter("title");
        // A blank or missing title falls back to the default private chat title.
        if(!TextDateUtils.isBlank(title)){
            initToolbar(title);
        }else{
            initToolbar("私聊");
        }
        //显示会话界面
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        setConversationUri(conversationType,targetId);
    }

    //显示会话界面
    private void setConversationUri(Conversation.ConversationType type, String targetId) {
        // The fragment is looked up from the inflated layout; if it is missing, setUri throws.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        fragment.setUri(uri);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A default title is set first; handleIntent then calls initToolbar again with the title
        // from the URI if one is given.
        initToolbar("私聊");
        // Kept because the connection listener in onResume puts the reconnect click handler on
        // this view.
        titleView = (TextView) findViewById(R.id.toolbar_title);
        handleIntent(getIntent());
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String s) {
                // Skips the request when asked again for the id just requested.
                if(lastUserId != s){
                    lastUserId = s;
                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("rongCloudUserId",s);
                    // Posts {"rongCloudUserId": id} on the io scheduler and delivers the result on
                    // the main thread, where lastUserId is kept.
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
                                    // Resets only if this id is still the latest lookup, so a
                                    // newer pending lookup keeps its marker.
                                    if(s.equals(lastUserId)){
                                        lastUserId = "";
                                    }
                                }

                                @Override
                                public void onNext(RongBean bean) {
                                    // Replies whose op_flag is not "success" are dropped, and the
                                    // id stays marked so it is not re-fetched right away.
                                    if("success".equals(bean.getOp_flag())){
                                        UserInfo userInfo = new UserInfo(bean.getRongCloudUserId(),bean.getUserName(), Uri.parse(bean.getUserLogo()));
                                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                                    }
                                }
                            });
                }
                // Always returns null; the fetched profile is supplied later through
                // refreshUserInfoCache.
                return null;
            }
        }, true);
    }

    @Override

    protected void initEvents() {
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The listener is dropped only when the activity is closing; a plain pause keeps it, and
        // onResume registers a new one anyway.
        if (isFinishing()) {
            RongIMClientWrapper.setConnectionStatusListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only when both the RongIM instance and its client exist.
        if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
            RongIM.getInstance().getRongIMClient();
            RongIMClientWrapper.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    // Only a kick-off by another client or a disconnect makes the title tappable
                    // for reconnecting.
                    if(connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT || connectionStatus == ConnectionStatus.DISCONNECTED){
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reconnects with the stored token; onTokenIncorrect and onError
                                // do nothing.
                                RongIMClient.connect(PrefsHelper.getToken(ConversationActivity.this), new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // On success the image and camera input extensions for
                                        // private conversations are installed again.
                                        InputProvider.ExtendProvider im_provider[] = {
                                                new ImageInputProvider(RongContext.getInstance()),
                                                new CameraInputProvider(RongContext.getInstance())
                                        };
                                        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,im_provider);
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
