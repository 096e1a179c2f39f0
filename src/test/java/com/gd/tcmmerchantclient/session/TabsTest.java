/*
 * Checks the signed-in main tabs: the unread-chat dot, the chat user lookup, tab switching, and
 * location sampling, which caches fixes and uploads them to the server. tabs() signs in and starts
 * MTabActivity with the intent that signIn returns. localHour moves the default time zone so the
 * device clock shows a chosen hour, which lets the day and night rules be tested. zoneBack puts
 * back the zone saved in the field. The fixed position comes from the system properties
 * location.lat and location.lng, and results are read from LocationDao and the server's locations
 * list.
 */
package com.gd.tcmmerchantclient.session;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.ConVersationListActivity;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.entity.LocationBean;
import com.gd.tcmmerchantclient.food.LocationRequestTask;
import com.gd.tcmmerchantclient.util.LocationDao;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TabsTest extends SessionScreens {

    /**
     * JUnit builds a new instance for each test, so this holds the zone from before that test
     * changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void zoneBack() {
        TimeZone.setDefault(zone);
    }

    /** The device's time zone is set so that its clock shows this hour now. */
    private static void localHour(int hour) {
        // Gives the whole-hour offset, from -12 to +11, that turns the current UTC hour into the
        // wanted one: at 20 UTC a wanted 12 gives floorMod(12 - 20 + 12, 24) - 12 = -8, so GMT-8
        // shows 12.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+d always prints a sign, for example GMT-8 or GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    private static MTabActivity tabs() {
        return start(MTabActivity.class, signIn());
    }

    @Test
    public void tabsSwitchAndUnreadChatShowsADot() {
        MTabActivity tabs = tabs();
        // Tab index 2 is the chat list, as the screens array below confirms.
        TextView dot = (TextView) tabs.getTabHost().getTabWidget().getChildTabViewAt(2).findViewById(R.id.tv_redpoint);
        int unread = 0;
        // The unread count before the new message is summed, so the expected dot holds whatever
        // unread messages the conversations already have.
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            unread += c.getUnreadMessageCount();
        }
        RongIM.getInstance().deliver(new Message(Conversation.ConversationType.PRIVATE, "buyer30001", "buyer30001",
                new TextMessage("青菜还有吗？")));
        // The dot is capped at 99: 98 unread plus one shows 99, and 120 plus one also shows 99.
        String expected = String.valueOf(Math.min(unread + 1, 99));
        await(() -> dot.getVisibility() == View.VISIBLE && expected.equals(dot.getText().toString()));

        // the chat kit asks the server for a user's name and picture
        UserInfo[] buyer = new UserInfo[1];
        RongIM.getInstance().getUserInfo("buyer30001");
        // The lookup is repeated until it returns a UserInfo, because the first call may not have
        // a reply yet.
        await(() -> (buyer[0] = RongIM.getInstance().getUserInfo("buyer30001")) != null);
        assertEquals("张女士", buyer[0].getName());

        assertEquals(HomeActivity.class, tabs.getCurrentActivity().getClass());
        Class<?>[] screens = {OrderActivityTwo.class, ConVersationListActivity.class, MineActivityOne.class, HomeActivity.class};
        // The visit order 1, 2, 3, 0 makes every click change the tab, ending back on the home
        // tab.
        int[] index = {1, 2, 3, 0};
        TabWidget widget = tabs.getTabHost().getTabWidget();
        for (int i = 0; i < index.length; i++) {
            click(widget.getChildTabViewAt(index[i]));
            assertEquals(index[i], tabs.getTabHost().getCurrentTab());
            assertEquals(screens[i], tabs.getCurrentActivity().getClass());
        }
    }

    @Test
    public void locationIsSampledAndUploadedInBatchesOfTen() {
        // Noon is inside the upload hours, unlike the 23:00 case below.
        localHour(12);
        LocationDao cache = new LocationDao(MyApplication.getSingleInstance());
        // Nine cached points plus the first new fix make the batch of ten that is uploaded.
        for (int i = 0; i < 9; i++) { // points sampled in the minutes before
            LocationBean point = new LocationBean();
            point.Lat = "39.91" + i;
            point.Lng = "116.40" + i;
            cache.addLocation(point);
        }
        System.setProperty("location.lat", "39.920");
        System.setProperty("location.lng", "116.410");
        try {
            tabs();
            // orders wait for delivery, so the courier's track is committed; the next fix makes ten
            await(() -> StubServer.store().list("locations").size() == 10);
        } finally {
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        }
        JsonObject last = StubServer.store().list("locations").get(9).getAsJsonObject();
        // The property 39.920 reaches the server as 39.92, without the trailing zero.
        assertEquals("39.92", last.get("lat").getAsString());
        assertEquals("116.41", last.get("lng").getAsString());
        assertEquals("2001", last.get("store_id").getAsString());
        assertEquals(PrefsHelper.getclientID(MyApplication.getSingleInstance()), last.get("clientId").getAsString());
        // The local cache is emptied once the batch is uploaded, while the last latitude stays in
        // the preferences.
        await(() -> cache.findAll().isEmpty());
        assertEquals("39.92", PrefsHelper.getLat(MyApplication.getSingleInstance()));
    }

    @Test
    public void oneFixAMinuteAndNoUploadAtNight() {
        // At 23:00 points are still cached, but nothing is uploaded.
        localHour(23);
        LocationDao cache = new LocationDao(MyApplication.getSingleInstance());
        for (int i = 0; i < 9; i++) {
            LocationBean point = new LocationBean();
            point.Lat = "39.91" + i;
            point.Lng = "116.40" + i;
            cache.addLocation(point);
        }
        tabs();
        await(() -> cache.findAll().size() == 10);
        // Running the task by hand within the same minute adds no eleventh point.
        new LocationRequestTask().run(); // a second fix within the minute is not kept
        settle();
        assertEquals(10, cache.findAll().size());
        // Even with ten points cached, the commit flag stays false and the server gets no
        // locations.
        assertFalse(PrefsHelper.getIsCommitLoc(MyApplication.getSingleInstance()));
        assertEquals(0, StubServer.store().list("locations").size());
    }
}
