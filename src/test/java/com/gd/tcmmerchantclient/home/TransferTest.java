/*
 * Robolectric tests for handing a store's deliveries to another store in the same market, for the
 * record of those requests, and for accepting or refusing other stores' requests. transferForm and
 * pickStore drive the form and the store chooser up to the point of submitting. Every test runs
 * against StubServer's "applications" list. Tests add rows to that list before opening a screen,
 * so the server sees them. They later read rows back, or hold the same JsonObject, to check what
 * the app wrote. Status values follow the states asserted on screen: 0 is pending, 10 refused, 15
 * withdrawn and 20 accepted.
 */
package com.gd.tcmmerchantclient.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.ChoseTransferPeopleActivity;
import com.gd.tcmmerchantclient.activity.home.AcceptDelivery;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordDetails;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.home.TransferOtherStore;
import com.gd.tcmmerchantclient.dialog.UndoFailureDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferTest extends HomeScreens {

    /**
     * Current time plus 86,400,000 ms (one day), formatted as yyyy-MM-dd once at class load.
     * Expected request times are built from it, such as TOMORROW + " 09:00".
     */
    static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400_000));

    /** A list row as the list draws it. */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row from its current data. Tests call
        // this again after each action instead of keeping an old row, whose text would be stale.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        // The id must name a TextView inside the row; any other view type fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The delivery hub opens the transfer form, dates and reasons loaded. */
    static TransferOtherStore transferForm() {
        PowerActivity power = hub();
        click(power.findViewById(R.id.tv_to_transfer));
        // Opening the hub's transfer entry starts TransferOtherStore, and the form is then
        // obtained through open().
        TransferOtherStore form = open(power, TransferOtherStore.class);
        RadioGroup reasons = form.findViewById(R.id.transfer_group);
        // The form counts as loaded once all three reason buttons exist and the chooser entry has
        // a click listener. Clicking earlier would act on a form that is only half built.
        await(() -> reasons.getChildCount() == 3 && form.findViewById(R.id.transfer_chose_people).hasOnClickListeners());
        return form;
    }

    /** Picks tomorrow 09:00–10:00 and the receiving store at that row of the chooser. */
    static void pickStore(TransferOtherStore form, int position) throws Exception {
        // Moves the date picker one step. The extras asserted below show that this gives a slot of
        // tomorrow 09:00–10:00.
        drag(form.findViewById(R.id.transfer_picker_date), 1);
        click(form.findViewById(R.id.transfer_chose_people));
        // The chooser is started for a result, so its intent and request code can be read back
        // here. The launch is only recorded, not carried out, which is why the chooser is started
        // by hand below with the same intent.
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(200, opened.requestCode);
        assertEquals(TOMORROW + " 09:00:00", opened.intent.getStringExtra("beginTime"));
        assertEquals(TOMORROW + " 10:00:00", opened.intent.getStringExtra("endTime"));
        ChoseTransferPeopleActivity chooser = start(ChoseTransferPeopleActivity.class, opened.intent);
        ListView stores = chooser.findViewById(R.id.lv_assignactivity_lv);
        // Both candidate stores must load before a row index means anything.
        await(() -> stores.getAdapter().getCount() == 2);
        // The position is passed as the row id as well.
        stores.performItemClick(row(stores, position), position, position);
        click(chooser.findViewById(R.id.bt_assignactivity_ok));
        assertTrue(chooser.isFinishing());
        assertEquals(100, shadowOf(chooser).getResultCode());
        // Hands the chooser's result intent back under code 100, as the system would on return.
        // Without it the form never learns which store was picked.
        shadowOf(form).receiveResult(opened.intent, 100, shadowOf(chooser).getResultIntent());
    }

    @Test
    public void applyToHandDeliveriesToAChosenStore() throws Exception {
        TransferOtherStore form = transferForm();
        pickStore(form, 1);
        assertEquals("绿叶蔬菜店", text(form, R.id.activity_transfer_other_name));
        assertEquals("13900000002", text(form, R.id.activity_transfer_other_phone));
        // Child 0 of the group is the first reason. The request stored below has that reason's
        // text.
        click(((RadioGroup) form.findViewById(R.id.transfer_group)).getChildAt(0));
        // The commit button appears only when both a store and a reason are set; compare
        // transferFormRefusesWrongInput.
        assertTrue(shown(form.findViewById(R.id.activity_transfer_other_commit)));
        click(form.findViewById(R.id.activity_transfer_other_commit));
        assertEquals("配送人：绿叶蔬菜店  13900000002", text(dialog(), R.id.tv_name));
        click(dialog().findViewById(R.id.tv_ok));
        await(form::isFinishing);
        assertEquals("已提交正在等待对方回复", lastToast());
        // The new request is stored as applyId 705. shipStoreId 2002 is the store at chooser row
        // 1, and the times are kept to the minute even though the chooser extras carried seconds.
        JsonObject request = row("applications", "applyId", "705");
        assertEquals("ChageShipUser", request.get("workType").getAsString());
        assertEquals("2002", request.get("shipStoreId").getAsString());
        assertEquals(TOMORROW + " 09:00", request.get("beginTime").getAsString());
        assertEquals("人手不足", request.get("reason").getAsString());
        assertEquals("0", request.get("status").getAsString());
    }

    /** A store closed during part of the asked slot (not now) cannot be chosen: the first store stays picked. */
    @Test
    public void aStoreClosedDuringTheSlotIsNotOffered() throws Exception {
        JsonObject closure = new JsonObject();
        // A status-20 OutBusiness record for store 2002, from 09:30 to 18:00 tomorrow, overlaps
        // the 09:00–10:00 slot only in part.
        for (String[] kv : new String[][]{{"applyId", "706"}, {"store_id", "2002"}, {"workType", "OutBusiness"},
                {"beginTime", TOMORROW + " 09:30"}, {"endTime", TOMORROW + " 18:00"}, {"status", "20"}}) {
            closure.addProperty(kv[0], kv[1]);
        }
        StubServer.store().list("applications").add(closure);
        TransferOtherStore form = transferForm();
        // The chooser still lists two rows, but with the overlapping closure row 1 now resolves to
        // another store than in the previous test.
        pickStore(form, 1);
        assertEquals("放心肉铺", text(form, R.id.activity_transfer_other_name));
    }

    @Test
    public void transferFormRefusesWrongInput() throws Exception {
        TransferOtherStore form = transferForm();
        RadioGroup reasons = form.findViewById(R.id.transfer_group);
        // no receiving store yet: nothing to submit
        click(reasons.getChildAt(0));
        assertFalse(shown(form.findViewById(R.id.activity_transfer_other_commit)));
        pickStore(form, 0);
        // Child 2 is the reason that needs typed text. Submitting with the text field empty only
        // raises a toast.
        click(reasons.getChildAt(2));
        click(form.findViewById(R.id.activity_transfer_other_commit));
        assertEquals("选择其他，请填写理由！", lastToast());
        ((EditText) form.findViewById(R.id.transfer_other_reason)).setText("临时外出");
        // the same slot was already asked of another store
        JsonObject earlier = new JsonObject();
        // A pending request from this store to store 2002, 09:30–10:30 tomorrow, overlaps the new
        // 09:00–10:00 slot, so the server refuses the submit.
        for (String[] kv : new String[][]{{"applyId", "706"}, {"store_id", "2001"}, {"workType", "ChageShipUser"},
                {"beginTime", TOMORROW + " 09:30"}, {"endTime", TOMORROW + " 10:30"}, {"shipStoreId", "2002"}, {"status", "0"}}) {
            earlier.addProperty(kv[0], kv[1]);
        }
        StubServer.store().list("applications").add(earlier);
        click(form.findViewById(R.id.activity_transfer_other_commit));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "该时间段已有申请".equals(lastToast()));
        assertFalse(form.isFinishing());
        // Fixes the list size after the refusal, so a row stored by the refused submit would fail
        // the test.
        assertEquals(5, StubServer.store().list("applications").size());

        // the typed reason is changed after the refusal, and the retry sends the new text
        StubServer.store().list("applications").remove(earlier);
        ((EditText) form.findViewById(R.id.transfer_other_reason)).setText("家中有事");
        // The retry must read the text field again at submit time: the stored reason is the second
        // text, not the one typed before the refusal.
        click(form.findViewById(R.id.activity_transfer_other_commit));
        click(dialog().findViewById(R.id.tv_ok));
        await(form::isFinishing);
        assertEquals("家中有事", row("applications", "applyId", "705").get("reason").getAsString());
    }

    /** A store alone in its market: the chooser lists no store, and OK leaves it open. */
    @Test
    public void noStoreToChooseKeepsTheChooserOpen() {
        // Moves this store, 2001, into market 9, where no other store is, so the chooser has
        // nothing to list.
        row("stores", "store_id", "2001").addProperty("marketId", "9");
        TransferOtherStore form = transferForm();
        click(form.findViewById(R.id.transfer_chose_people));
        ChoseTransferPeopleActivity chooser = start(ChoseTransferPeopleActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent);
        // There is no row count to wait for here, so the test settles pending work before checking
        // that the list is empty.
        settle();
        assertEquals(0, ((ListView) chooser.findViewById(R.id.lv_assignactivity_lv)).getAdapter().getCount());
        click(chooser.findViewById(R.id.bt_assignactivity_ok));
        // OK with no selection leaves the chooser open, and no result goes back to the form.
        assertFalse(chooser.isFinishing());
    }

    /** The record's second tab: my transfer requests, newest first. */
    static ListView transferRecords(ApplicationRecordActivity record) {
        ListView list = record.findViewById(R.id.list_all);
        // The adapter is set only after the records load. Both the null check and the nonzero
        // count are needed before rows are read.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void transferListWithdrawsOnlyBeforeItBegins() {
        // A pending request for tomorrow. The same object is put into the stub list, so the
        // server's change to its status can be read from this variable.
        JsonObject coming = new JsonObject();
        for (String[] kv : new String[][]{{"applyId", "706"}, {"store_id", "2001"}, {"workType", "ChageShipUser"},
                {"beginTime", TOMORROW + " 09:00"}, {"endTime", TOMORROW + " 10:00"}, {"addTime", "2017-10-05 08:00:00"},
                {"reason", "人手不足"}, {"shipStoreId", "2003"}, {"status", "0"}}) {
            coming.addProperty(kv[0], kv[1]);
        }
        StubServer.store().list("applications").add(coming);
        PowerActivity power = hub();
        click(power.findViewById(R.id.power_recond));
        ListView list = transferRecords(open(power, ApplicationRecordActivity.class));
        // Newest first: the new pending request is row 0, and the earlier accepted request
        // (applyId 702) is row 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("申请中", text(row(list, 0), R.id.tv_state));
        assertEquals("申请成功", text(row(list, 1), R.id.tv_state));

        // the accepted one of August has begun: withdrawing it is refused
        click(row(list, 1).findViewById(R.id.tv_cancel));
        click(dialog().findViewById(R.id.tv_ok));
        // Withdrawal of a request whose slot has begun is refused with UndoFailureDialog rather
        // than a toast.
        await(() -> dialog() instanceof UndoFailureDialog);
        assertEquals("转送已生效，不能撤销", text(dialog(), R.id.tv_content));

        click(row(list, 0).findViewById(R.id.tv_cancel));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "主动撤销".equals(text(row(list, 0), R.id.tv_state)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_cancel).getVisibility());
        // A withdrawn request gets status 15, and the refused attempt left 702 at 20.
        assertEquals("15", coming.get("status").getAsString());
        assertEquals("20", row("applications", "applyId", "702").get("status").getAsString());
    }

    @Test
    public void transferDetailShowsTimesReasonStoreAndStatus() {
        PowerActivity power = hub();
        click(power.findViewById(R.id.power_recond));
        ApplicationRecordActivity record = open(power, ApplicationRecordActivity.class);
        ListView list = transferRecords(record);
        // Row 0 here is the accepted request from the fixture data. The only row added by other
        // tests belongs to another test.
        list.performItemClick(row(list, 0), 0, 0);
        ApplicationRecordDetails details = open(record, ApplicationRecordDetails.class);
        await(() -> "申请成功".equals(text(details, R.id.tv_state)));
        assertEquals("2017-08-15 09:00", text(details, R.id.tv_start));
        assertEquals("2017-08-15 11:00", text(details, R.id.tv_end));
        assertEquals("人手不足", text(details, R.id.tv_reason));
        assertEquals("绿叶蔬菜店", text(details, R.id.tv_name));
        assertEquals("13900000002", text(details, R.id.tv_phone));
        assertEquals("平台接受了你的申请", text(details, R.id.tv_content));
    }

    @Test
    public void acceptOrRefuseRequestsOfOtherStores() {
        // A pending request from store 2003 asking this store, 2001, to take its deliveries
        // tomorrow 14:00–15:00.
        JsonObject second = new JsonObject();
        for (String[] kv : new String[][]{{"applyId", "706"}, {"store_id", "2003"}, {"workType", "ChageShipUser"},
                {"beginTime", TOMORROW + " 14:00"}, {"endTime", TOMORROW + " 15:00"}, {"shipStoreId", "2001"}, {"status", "0"}}) {
            second.addProperty(kv[0], kv[1]);
        }
        StubServer.store().list("applications").add(second);
        PowerActivity power = hub();
        click(power.findViewById(R.id.power_receive));
        AcceptDelivery accept = open(power, AcceptDelivery.class);
        ListView list = accept.findViewById(R.id.list_all);
        await(() -> list.getAdapter() != null);
        // Three requests from other stores: row 0 is the one just added, with accept and refuse
        // buttons, and row 1 was already refused.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("放心肉铺", text(row(list, 0), R.id.tv_name));
        assertTrue(shown(row(list, 0).findViewById(R.id.ll_btn)));
        assertEquals("已拒绝", text(row(list, 1), R.id.tv_state));

        click(row(list, 2).findViewById(R.id.tv_ok));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "已接受".equals(text(row(list, 2), R.id.tv_state)));
        // Accepting row 2 sets request 703 to status 20.
        assertEquals("20", row("applications", "applyId", "703").get("status").getAsString());

        // meanwhile the other store withdrew its request
        second.addProperty("status", "15");
        click(row(list, 0).findViewById(R.id.tv_cancel));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "该申请已处理".equals(lastToast()));
        assertTrue(shown(row(list, 0).findViewById(R.id.ll_btn)));
        // Back to pending, so a second refusal goes through and sets status 10.
        second.addProperty("status", "0");
        click(row(list, 0).findViewById(R.id.tv_cancel));
        click(dialog().findViewById(R.id.tv_ok));
        await(() -> "已拒绝".equals(text(row(list, 0), R.id.tv_state)));
        assertEquals("10", second.get("status").getAsString());
    }
}
