// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

/** The IM kit's handle on the IM client (RongIM.getRongIMClient()). */
public class RongIMClientWrapper {

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }
}
