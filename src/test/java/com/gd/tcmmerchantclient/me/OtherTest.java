/*
 * Covers the first-use notice and three screens opened directly. The notice test follows the order
 * that the notice enforces: back does not leave it, the tick box turns on only after the page
 * scrolls, and the confirm button refuses while the box is unticked. Acceptance is then remembered
 * in preferences, so the next MTabActivity start opens nothing. The other tests check the
 * merchant-activity shell's title and back button, and the test page's single tab with its
 * reserve-delivery list.
 */
package com.gd.tcmmerchantclient.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.gd.tcmmerchantclient.MTabActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.FirstNoticeActivity;
import com.gd.tcmmerchantclient.activity.SellerActivity;
import com.gd.tcmmerchantclient.activity.TextActicity;
import com.gd.tcmmerchantclient.fragment.PrepareSendGoods;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.view.TestWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The first-use notice that the main tabs open, and screens that nothing in the app starts (README,
 * "Unreached"), opened directly.
 */
public class OtherTest extends MeScreens {

    @Test
    public void firstNoticeOpensUntilAcceptedAfterScrollingToTheEndAndTicking() {
        // Clearing noticeAccepted makes MTabActivity start the notice.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "noticeAccepted", false); // a phone new to the app
        MTabActivity tabs = start(MTabActivity.class, signIn());
        FirstNoticeActivity notice = open(tabs, FirstNoticeActivity.class);
        CheckBox read = notice.findViewById(R.id.have_read);
        assertFalse(read.isEnabled());
        // back does not leave the notice
        assertTrue(notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(notice.isFinishing());

        TestWebView page = notice.findViewById(R.id.webview_read);
        // Scrolling the web view to 400 is enough to enable the tick box.
        page.scrollTo(0, 400);
        assertTrue(read.isEnabled());
        read.setChecked(true);
        // Ticking and then unticking leaves the box enabled but unchecked, which the confirm
        // button must refuse.
        read.setChecked(false);
        click(notice.findViewById(R.id.btn_show_read));
        assertEquals("必须选中才能确定", lastToast());
        assertFalse(notice.isFinishing());
        read.setChecked(true);
        click(notice.findViewById(R.id.btn_show_read));
        // Only a ticked box lets the confirm button close the notice.
        assertTrue(notice.isFinishing());
        // accepted on this phone: the next start of the tabs opens no notice
        assertNull(nextStarted(start(MTabActivity.class)));
    }

    @Test
    public void merchantActivityZoneIsATitledShellThatCloses() {
        // The shell needs no sign-in; it opens, shows its title and closes through its back
        // button.
        SellerActivity zone = start(SellerActivity.class);
        assertEquals("商户活动专区", text(zone, R.id.include_communal_tob_bar_title));
        assertTrue(shown(zone.findViewById(R.id.include_communal_tob_bar_back)));
        click(zone.findViewById(R.id.include_communal_tob_bar_back));
        assertTrue(zone.isFinishing());
    }

    @Test
    public void testPageHoldsOneReserveDeliveryTab() {
        signIn();
        TextActicity page = start(TextActicity.class);
        assertEquals("预定订单", text(page, R.id.toolbar_title));
        TabLayout tabs = page.findViewById(R.id.tab_main_titles);
        assertEquals(1, tabs.getTabCount());
        assertEquals("测试", String.valueOf(tabs.getTabAt(0).getText()));
        ViewPager pager = page.findViewById(R.id.vp_main_show);
        // The tab's page is the reserve-delivery fragment, PrepareSendGoods.
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof PrepareSendGoods);
        ExpandableListView days = pager.findViewById(R.id.wait_getgoods_list);
        // Waits until at least one day group is loaded, to show that the fragment fetched its
        // data.
        await(() -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() > 0);
    }
}
