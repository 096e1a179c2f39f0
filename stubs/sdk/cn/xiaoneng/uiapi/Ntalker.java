// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng), written from this app's calls; not vendor code.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.TrailActionBody;

/**
 * The customer-service chat, signed in as the store's user. The stand-in keeps who is logged in;
 * starting a chat opens nothing. Calls return 0 for success.
 */
public class Ntalker {
    private static final Ntalker instance = new Ntalker();

    private String userId;

    public static Ntalker getInstance() {
        return instance;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public int login(String userId, String userName, int userLevel) {
        this.userId = userId;
        return 0;
    }

    public int logout() {
        userId = null;
        return 0;
    }

    /** The logged-in user, or null. */
    public String getUserId() {
        return userId;
    }

    /** No chat opens here, so the listener hears nothing. */
    public void setSDKListener(XNSDKListener listener) {
    }

    public int startAction(TrailActionBody action) {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kfUid, String kfName, Object chatParams) {
        return 0;
    }
}
