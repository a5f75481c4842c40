package com.renbevia.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.profile.activities.CasinoTermsAndConditionsActivity;
import com.renbevia.common.profile.activities.ContactAsActivity;
import com.renbevia.common.profile.activities.FaqActivity;
import com.renbevia.common.profile.activities.LiveChatActivity;
import com.renbevia.common.profile.activities.TermsAndConditionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** Info pages from the CMS, opened from the account menu; the menu's live-chat entry. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    private Device device;

    @Before
    public void launch() {
        StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /**
     * False when the view is missing or nothing has been loaded with loadDataWithBaseURL yet;
     * otherwise true when the loaded data contains the text.
     */
    private boolean webViewShows(String id, String text) {
        WebView view = (WebView) device.find(id);
        return view != null && shadowOf(view).getLastLoadDataWithBaseURL() != null
                && shadowOf(view).getLastLoadDataWithBaseURL().data.contains(text);
    }

    @Test
    public void theAccountMenuOpensTheCmsPages() {
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");

        ((RecyclerView) device.find("account_menu_rv")).scrollToPosition(10); // the user scrolls the menu down to the info pages
        // A half-second pause lets the scrolled rows be laid out before the entry is looked up by
        // its label.
        device.waitFor(0.5);
        assertTrue(device.tap("Terms and conditions"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof TermsAndConditionActivity
                && webViewShows("txt_terms_and_condition", "General terms, version 3"), 10));

        // The remaining pages are opened by deep link rather than through the menu.
        device.open("app://com.renbevia/casino.terms");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoTermsAndConditionsActivity
                && device.find("Casino games are played against the house; results come from certified random number generators.") != null, 10));

        device.open("app://com.renbevia/faq");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof FaqActivity
                && device.find("How long do withdrawals take?") != null, 10));

        device.open("app://com.renbevia/contact.us");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ContactAsActivity
                && webViewShows("txt_info", "support@renbevia.test"), 10));

        // For the live-chat link only the foreground activity is checked.
        device.open("app://com.renbevia/live.chat");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LiveChatActivity, 10));
    }
}
