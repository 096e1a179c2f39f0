// Stand-in for the RongCloud IM SDK (io.rong.*), written from this app's calls; not vendor code.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

/**
 * The connection to the IM service, kept in memory: connect with a token (its format is described
 * at the top of io.rong.imkit.RongIM), the current user, the connection status and its listener.
 * Callbacks run on the main thread.
 */
public class RongIMClient {
    static final String TOKEN_PREFIX = "rc:";

    private static String currentUserId;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static ConnectionStatusListener statusListener;

    public static abstract class ConnectCallback {
        /** The token names no user. */
        public abstract void onTokenIncorrect();

        /** Connected as the user the token names. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Why a connection failed for another reason than its token; the in-memory service has none. */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public static void connect(String token, final ConnectCallback callback) {
        final String userId = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                currentUserId = userId;
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(userId);
            }
        });
    }

    /** Drops the connection; the status listener hears DISCONNECTED. */
    public static void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The user of the last successful connect, or null. */
    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private static void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onChanged(newStatus);
                }
            }
        });
    }
}
