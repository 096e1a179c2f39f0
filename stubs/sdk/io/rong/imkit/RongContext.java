// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The IM kit's context, made by RongIM.init from the application context. */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }
}
