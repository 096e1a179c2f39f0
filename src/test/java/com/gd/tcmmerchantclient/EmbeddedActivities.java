package com.gd.tcmmerchantclient;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Host side, for MTabActivity (a TabActivity): Robolectric's own shadows give a TabActivity a
 * detached TabHost and start no activity inside a tab. These shadows leave TabActivity, ActivityGroup
 * and TabHost to the framework's code and let the LocalActivityManager start each tab's activity
 * as Android does (same id and same intent: the running one is kept), so the tabs show their screens.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivities {

    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = started.get(id);
        if (controller == null || !controller.getIntent().filterEquals(intent)) {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).create().start().postCreate(null).resume();
            started.put(id, controller);
        }
        current = controller.get();
        return current.getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current;
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.containsKey(id) ? started.get(id).get() : null;
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : started.values()) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends Group {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
