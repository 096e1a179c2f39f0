// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's calls; not vendor code.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The push service, in memory. initialize starts it and gives this device a client id;
 * registerPushIntentService names the app's receiver, which then hears the client id.
 * deliver(Context, String) brings a pass-through payload to that receiver as a push would.
 * stopService ends it: no client id and no pushes until the next initialize.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    private Context context;
    private String clientId;
    private boolean clientIdAnnounced;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService receiver;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            clientIdAnnounced = false;
        }
        announceClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        announceClientId();
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void stopService(Context context) {
        clientId = null;
        if (receiver != null) {
            receiver.onDestroy();
            receiver = null;
        }
    }

    /** A pass-through message with this payload (UTF-8) arrives, if the service runs. */
    public void deliver(final Context context, String payload) {
        if (clientId == null || intentServiceClass == null) {
            return;
        }
        final byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        post(r -> r.onReceiveMessageData(context, new GTTransmitMessage(bytes)));
    }

    /** Once both the client id and the receiver are known, the receiver hears the id. */
    private void announceClientId() {
        if (clientId == null || intentServiceClass == null || clientIdAnnounced) {
            return;
        }
        clientIdAnnounced = true;
        final String id = clientId;
        post(r -> r.onReceiveClientId(context, id));
    }

    private interface Call {
        void on(GTIntentService receiver);
    }

    /** On the main thread, to the one receiver instance (made on first use). */
    private void post(final Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (receiver == null) {
                try {
                    receiver = intentServiceClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                receiver.attach(context);
            }
            call.on(receiver);
        });
    }
}
