/*
 * Tests the withdrawal card reached through the daily-settlement screen's wallet button. With a
 * card record in the stub store's cmbAccounts, the button opens AccountBalActivity; without one,
 * it opens the WithdrawalsActivity form directly. smsCode() must run before submit(): it asks the
 * stub for a fresh code and returns it, and submit() then fills the form and accepts any warning.
 * The card record that card() reads is what each test checks after submitting.
 */
package com.gd.tcmmerchantclient.money;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.AccountBalActivity;
import com.gd.tcmmerchantclient.activity.account.WithdrawalsActivity;
import com.gd.tcmmerchantclient.activity.me.DailySettlementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The withdrawal card: seen, changed and bound with an SMS code. */
public class CardTest extends MoneyScreens {

    /**
     * Store 2001's card record, or null when it has none.
     */
    static JsonObject card() {
        return StubServer.store().find("cmbAccounts", "store_id", "2001");
    }

    /** Signs in, opens Me's 日结算, then its wallet button, as the app reaches the card: the screen it opens. */
    static Intent walletButton() {
        DailySettlementActivity settlement = tap(me(), R.id.activity_myinfo_item3);
        // Drains intents queued by earlier screens, so the nextStarted below returns only what the
        // wallet button starts.
        while (nextStarted(settlement) != null) {
            // screens started before this tap
        }
        // Taps again until an intent is queued, since a single tap may be ignored.
        tapUntil(settlement.findViewById(R.id.tv_mywallet), () -> shadowOf(settlement).peekNextStartedActivity() != null);
        return nextStarted(settlement);
    }

    /** Asks for the code, fills the form with this card number and confirms the warning. */
    static void submit(WithdrawalsActivity form, String account, String code) {
        ((EditText) form.findViewById(R.id.et_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_name)).setText("陈明");
        ((EditText) form.findViewById(R.id.et_branch)).setText("招商银行上海分行");
        ((EditText) form.findViewById(R.id.et_address)).setText("上海市浦东新区");
        ((EditText) form.findViewById(R.id.et_password)).setText(PASSWORD);
        ((EditText) form.findViewById(R.id.et_register_auth_code)).setText(code);
        click(form.findViewById(R.id.btn_commit));
        // The latest alert dialog may be null or already dismissed, so only a showing one has its
        // positive button pressed.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        if (warning != null && warning.isShowing()) {
            click(warning.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    static String smsCode(WithdrawalsActivity form) {
        // Records the current code so the wait can tell a newly issued code from an older one; a
        // null value here also works.
        String before = StubServer.lastCode();
        click(form.findViewById(R.id.tv_register_count_down));
        await(() -> StubServer.lastCode() != null && !StubServer.lastCode().equals(before));
        return StubServer.lastCode();
    }

    @Test
    public void boundCardIsShownAndChanged() {
        startApp();
        Intent balance = walletButton();
        assertEquals(AccountBalActivity.class.getName(), balance.getComponent().getClassName());
        AccountBalActivity screen = open(balance);
        assertEquals("招行银行卡号：6225880212345678", text(screen, R.id.tv_alipyaccount));

        click(screen.findViewById(R.id.btn_ok));
        // The change form is started for a result, which is handed back by hand further down.
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        WithdrawalsActivity form = open(change.intent);
        // The form opens prefilled with the current card number.
        assertEquals("6225880212345678", ((EditText) form.findViewById(R.id.et_account)).getText().toString());
        submit(form, "6225880287654321", smsCode(form));
        // The form finishing marks a successful bind.
        await(form::isFinishing);
        assertEquals("招商银行账号绑定成功", lastToast());
        assertEquals("6225880287654321", card().get("account").getAsString());

        // The form's result is not delivered automatically here, so its code and intent are passed
        // to the balance screen, which then shows the new number.
        shadowOf(screen).receiveResult(change.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("招行银行卡号：6225880287654321", text(screen, R.id.tv_alipyaccount));
    }

    @Test
    public void bindACardWithAnSmsCode() {
        startApp();
        // Removing the first cmbAccounts record leaves card() null, so the wallet button leads
        // straight to the form.
        StubServer.store().list("cmbAccounts").remove(0);
        Intent opened = walletButton();
        assertEquals(WithdrawalsActivity.class.getName(), opened.getComponent().getClassName());
        WithdrawalsActivity form = open(opened);
        // The account field shows the signed-in USER after a label.
        assertEquals("优鲜铺账号：" + USER, ((EditText) form.findViewById(R.id.et_tao_account)).getText().toString());
        submit(form, "6225880211112222", smsCode(form));
        await(form::isFinishing);
        assertEquals("招商银行账号绑定成功", lastToast());
        assertEquals("6225880211112222", card().get("account").getAsString());
    }

    @Test
    public void missingFieldsShortNumberOrWrongCodeBindNothing() {
        startApp();
        StubServer.store().list("cmbAccounts").remove(0);
        WithdrawalsActivity form = open(walletButton());
        String code = smsCode(form);
        // An empty code is refused with a toast before anything is sent.
        submit(form, "6225880211112222", "");
        assertEquals("请输入验证码", lastToast());
        // An eight-digit number is refused as not a valid card number.
        submit(form, "62258802", code);
        assertEquals("请输入正确的招商银行卡号", lastToast());
        // Chooses a code sure to differ from the issued one: 111111 when the real code is 000000,
        // otherwise 000000.
        submit(form, "6225880211112222", code.equals("000000") ? "111111" : "000000");
        settle();
        // After a wrong code the form stays open and no card record exists.
        assertTrue(!form.isFinishing());
        assertNull(card());
    }
}
