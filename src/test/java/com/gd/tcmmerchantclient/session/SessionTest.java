/*
 * Drives sign-in, forgotten-password reset, logout, password change and the settings screen
 * through the real activities. Each test types into fields with type, taps with click, then checks
 * the toast, the saved preferences and the account row the StubServer store holds. Screens are
 * chained with open and opened, which first check that the started intent names the expected
 * class. Replies from the server are waited on with await. Checks the screen makes on its own
 * fields are asserted straight after the click, so those toasts must appear without a server round
 * trip.
 */
package com.gd.tcmmerchantclient.session;

import android.widget.EditText;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.FindPWDActivity;
import com.gd.tcmmerchantclient.activity.LoginActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.MineMoreActivity;
import com.gd.tcmmerchantclient.activity.me.UpPassword;
import com.gd.tcmmerchantclient.activity.me.UsActivity;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.igexin.sdk.PushManager;

import org.junit.Test;

import cn.xiaoneng.uiapi.Ntalker;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionTest extends SessionScreens {

    /**
     * setText replaces the whole field, so typing twice into one id, as the wrong-then-right steps
     * below do, leaves only the second value; the cast throws ClassCastException if the id is not
     * an EditText.
     */
    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Signs in and opens the settings screen from the Me tab. */
    static MineMoreActivity settings() {
        MineActivityOne me = me();
        // The click only records a started intent, so it must come before open, which checks that
        // the intent names MineMoreActivity and then starts it.
        click(me.findViewById(R.id.tv_shezhi));
        return open(me, MineMoreActivity.class);
    }

    @Test
    public void logInSavesSessionAndOpensMainTabs() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_user, USER);
        type(login, R.id.login_pwd, PASSWORD);
        click(login.findViewById(R.id.login));
        // opened waits until the login screen finishes and checks that the next screen is the main
        // tabs, so a refused login fails here rather than at the toast.
        opened(login, MTabActivity.class);
        assertEquals("登录成功", lastToast());
        MyApplication app = MyApplication.getSingleInstance();
        assertTrue(PrefsHelper.getIsLogin(app));
        assertEquals("2001", PrefsHelper.getStoreID(app));
        assertEquals("鲜果小铺", PrefsHelper.getStoreName(app));
        assertEquals(USER, Ntalker.getInstance().getUserId());
        // The chat token is saved after a later reply, not when login returns, so it is awaited.
        await(() -> "rc:seller10001".equals(PrefsHelper.getToken(app)));
        // The push client id on the device must equal the clientid in the server's account row,
        // which shows that the id was uploaded after login.
        await(() -> PushManager.getInstance().getClientid(app).equals(account().get("clientid").getAsString()));

        // the next login screen fills in the saved account
        LoginActivity again = start(LoginActivity.class);
        assertEquals(USER, text(again, R.id.login_user));
        assertEquals(PASSWORD, text(again, R.id.login_pwd));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // Both fields are empty, yet only the username toast shows, so the username is checked
        // before the password.
        click(login.findViewById(R.id.login));
        assertEquals("用户名不能为空!", lastToast());
        type(login, R.id.login_user, USER);
        click(login.findViewById(R.id.login));
        assertEquals("密码不能为空!", lastToast());
        // This differs from the seeded PASSWORD by one character, so the local checks pass and the
        // server refuses it; that toast arrives later and is awaited.
        type(login, R.id.login_pwd, "abc124");
        click(login.findViewById(R.id.login));
        await(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves the screen open and stores no login flag.
        assertFalse(PrefsHelper.getIsLogin(MyApplication.getSingleInstance()));
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        // Going through the splash instead of starting the login screen directly lets the splash
        // fetch the signing key, which the next line waits for before the code request.
        LoginActivity login = start(LoginActivity.class, opened(splash(), LoginActivity.class));
        await(() -> !PrefsHelper.getKey(login).isEmpty());
        click(login.findViewById(R.id.tv_findpwd));
        FindPWDActivity find = open(login, FindPWDActivity.class);
        type(find, R.id.login_user, USER);
        click(find.findViewById(R.id.reqCode_btn));
        // lastCode stays null until the server has handled a code request, so it shows when the
        // SMS step is done.
        await(() -> StubServer.lastCode() != null);
        type(find, R.id.reset_code, StubServer.lastCode());
        type(find, R.id.reset_pwd1, "xyz789");
        type(find, R.id.reset_pwd2, "xyz789");
        click(find.findViewById(R.id.reset_btn));
        await(find::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // The new password is read from the server's account row, not from the app, so the change
        // is known to have reached the server.
        assertEquals("xyz789", account().get("password").getAsString());
    }

    @Test
    public void resetChecksFieldsCodeAndFetchesAnExpiredKey() {
        FindPWDActivity find = start(FindPWDActivity.class);
        // no signing key yet (or an expired one): a new key is fetched first, then the code sent
        PrefsHelper.setExpiryData(find, "2017-01-01 00:00:00");
        // This number is refused on the device: the toast is asserted right after the click, with
        // no wait.
        type(find, R.id.login_user, "1390000");
        click(find.findViewById(R.id.reqCode_btn));
        assertEquals("请输入正确的手机号!", lastToast());
        type(find, R.id.login_user, USER);
        click(find.findViewById(R.id.reqCode_btn));
        await(() -> StubServer.lastCode() != null);
        assertFalse(PrefsHelper.getKey(find).isEmpty());

        type(find, R.id.reset_pwd1, "xyz789");
        type(find, R.id.reset_pwd2, "xyz780");
        click(find.findViewById(R.id.reset_btn));
        // The passwords differ and the code is empty, yet the code toast shows, so the code is
        // checked before the passwords match.
        assertEquals("请输入验证码！", lastToast());
        // Picks a code that cannot be the one sent: if the server sent 000000 it types 111111,
        // otherwise 000000.
        type(find, R.id.reset_code, "000000".equals(StubServer.lastCode()) ? "111111" : "000000");
        click(find.findViewById(R.id.reset_btn));
        // The mismatch check runs after the code is present but still before any request.
        assertEquals("两次输入的密码不一致!", lastToast());
        type(find, R.id.reset_pwd2, "xyz789");
        click(find.findViewById(R.id.reset_btn));
        // Only the server can judge the wrong code, so this toast is awaited, and the stored
        // password stays the seeded one.
        await(() -> "密码修改失败".equals(lastToast()));
        assertFalse(find.isFinishing());
        assertEquals(PASSWORD, account().get("password").getAsString());
    }

    @Test
    public void firstCodeRequestWithNoStoredKeyFetchesOne() {
        FindPWDActivity find = start(FindPWDActivity.class);
        // nothing stored yet: no key and no expiry date
        type(find, R.id.login_user, USER);
        click(find.findViewById(R.id.reqCode_btn));
        // With no expiry date stored either, the code request still fetches a key first, so a key
        // is present once the code was sent.
        await(() -> StubServer.lastCode() != null);
        assertFalse(PrefsHelper.getKey(find).isEmpty());
    }

    @Test
    public void settingsShowNoEnvironmentSwitch() {
        MineMoreActivity settings = settings();
        assertTrue(settings.findViewById(R.id.rl_updata).isShown());
        // Each of these environment entries must be hidden, while the update row above stays
        // visible.
        for (int id : new int[]{R.id.tv_develop, R.id.tv_test, R.id.tv_pre_release, R.id.tv_release, R.id.tv_liuqing}) {
            assertFalse(settings.findViewById(id).isShown());
        }
    }

    @Test
    public void logOutClearsSessionAndShowsLogin() {
        MineMoreActivity settings = settings();
        // The main tabs are started here so the test can check that logout finishes them too.
        MTabActivity tabs = start(MTabActivity.class);
        // The session cookie is kept before logout so it can be replayed below.
        String session = PrefsHelper.getCookie(settings);
        click(settings.findViewById(R.id.btn_logout));
        opened(settings, LoginActivity.class);
        MyApplication app = MyApplication.getSingleInstance();
        assertFalse(PrefsHelper.getIsLogin(app));
        // Logout leaves an empty string, not a missing value, as the cookie.
        assertEquals("", PrefsHelper.getCookie(app));
        assertNull(Ntalker.getInstance().getUserId());
        assertNull(PushManager.getInstance().getClientid(app));
        assertTrue(tabs.isFinishing());
        // the server has ended that session
        PrefsHelper.setCookie(app, session);
        MineMoreActivity stale = start(MineMoreActivity.class);
        click(stale.findViewById(R.id.btn_logout));
        // settle runs the pending work, so the refused request has finished before isFinishing is
        // checked.
        settle();
        assertFalse(stale.isFinishing());
    }

    @Test
    public void afterLogOutTheNextStartAsksForTheLogin() {
        MineMoreActivity settings = settings();
        click(settings.findViewById(R.id.btn_logout));
        opened(settings, LoginActivity.class);
        // After logout the splash sends a fresh start to the login screen instead of the main
        // tabs.
        opened(splash(), LoginActivity.class);
    }

    @Test
    public void changePasswordOldOnceNewTwice() {
        MineMoreActivity settings = settings();
        click(settings.findViewById(R.id.rl_password));
        UpPassword change = open(settings, UpPassword.class);
        type(change, R.id.edit_old_password, PASSWORD);
        type(change, R.id.edit_new_password, "new4567");
        type(change, R.id.edit_ok_password, "new4567");
        click(change.findViewById(R.id.tv_ok));
        await(change::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals("new4567", account().get("password").getAsString());
    }

    /**
     * Each bad input is fixed in turn, so every step reaches the next check in the order the
     * screen applies them.
     */
    @Test
    public void changePasswordChecksFieldsAndTheOldPassword() {
        signIn();
        UpPassword change = start(UpPassword.class);
        type(change, R.id.edit_old_password, PASSWORD);
        // Only the old password is filled, which gives the incomplete-form toast.
        click(change.findViewById(R.id.tv_ok));
        assertEquals("请填写完整信息", lastToast());
        type(change, R.id.edit_new_password, "new4567");
        type(change, R.id.edit_ok_password, "new4568");
        click(change.findViewById(R.id.tv_ok));
        assertEquals("二次密码不一致,请重新输入", lastToast());
        // A mismatch clears the new-password field.
        assertEquals("", text(change, R.id.edit_new_password));
        // Five characters is below the six-to-eighteen rule in the toast.
        type(change, R.id.edit_new_password, "new45");
        type(change, R.id.edit_ok_password, "new45");
        click(change.findViewById(R.id.tv_ok));
        assertEquals("请输入6到18位数字和字母", lastToast());
        // With a valid new pair, the wrong old password can only be refused by the server, so that
        // toast is awaited and the stored password stays unchanged.
        type(change, R.id.edit_old_password, "abc000");
        type(change, R.id.edit_new_password, "new4567");
        type(change, R.id.edit_ok_password, "new4567");
        click(change.findViewById(R.id.tv_ok));
        await(() -> "原密码错误".equals(lastToast()));
        assertFalse(change.isFinishing());
        assertEquals(PASSWORD, account().get("password").getAsString());
    }

    @Test
    public void aboutUsShowsTheAppVersion() {
        MineMoreActivity settings = settings();
        // The settings row shows the installed version 1.71.0, and the about screen shows the same
        // number in another format.
        assertEquals("版本号: v1.71.0", text(settings, R.id.tv_localversion));
        click(settings.findViewById(R.id.rl_aboutwe));
        UsActivity about = open(settings, UsActivity.class);
        assertEquals("版本：1.71.0", text(about, R.id.version_number));
        assertEquals("关于我们", text(about, R.id.toolbar_title));
    }
}
