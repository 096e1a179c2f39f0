package com.gd.tcmmerchantclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity with the app's Application,
 * against stubs/server, follows the screens that it opens (first start: login; then a start with the
 * saved login), prints each screen's visible texts and writes a PNG of it to target/start/.
 * Not a test of its own: run it with mvn test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private int shot;

    @Test
    public void start() throws Exception {
        com.gd.tcmmerchantclient.util.PrefsHelper.put(RuntimeEnvironment.getApplication(), "noticeAccepted", false);
        Activity splash = launch();
        Activity login = follow(splash);
        ((EditText) login.findViewById(R.id.login_user)).setText(USER);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        show(login);
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        Activity tabs = show(open(login));
        // the first start on this phone opens the notice; read to the end and ticked, it is accepted
        Activity notice = show(open(tabs));
        notice.findViewById(R.id.webview_read).scrollTo(0, 400);
        ((CheckBox) notice.findViewById(R.id.have_read)).setChecked(true);
        notice.findViewById(R.id.btn_show_read).performClick();

        System.out.println("== second start, with the saved login");
        follow(launch());
    }

    /** Starts the activity that the manifest names as launcher. */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, main.setClassName(RuntimeEnvironment.getApplication(), type.getName())).setup().get());
    }

    /** Waits until the activity opens the next screen, taking the update dialog's way on, and returns that screen. */
    private Activity follow(Activity from) throws Exception {
        await(() -> from.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!from.isFinishing() && dialog != null) {
            print("dialog", dialog.getWindow().getDecorView());
            png("dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.tv_cancle).performClick();
            await(from::isFinishing);
        }
        return show(open(from));
    }

    private Activity open(Activity from) {
        Intent next = nextStarted(from);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T extends Activity> T show(T activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        print(name, root);
        png(name, root);
        return activity;
    }

    private static void print(String name, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void png(String name, View root) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
