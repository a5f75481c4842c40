/*
 * Drives the app's Crisp live chat end to end under Robolectric. Each test signs a known user in
 * through SignInTest, opens the chat from the lobby, and then checks two things: the screen as
 * seen through Device, and what the CrispServer obtained from StandInBackend recorded. The @Before
 * sign-in and openTheChat must run before any chat step. The @After backs out of the chat so its
 * connection closes. Besides the server's session list, the tests read static library state
 * (SessionState, DataCache). One test switches the server's socket off and turns it back on in a
 * finally block.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.renbevia.CasinoGameActivity;

import im.crisp.client.ChatActivity;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import standin.CrispServer;
import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class CrispChatTest {
    /**
     * Its lastSession and sessions show what the chat client sent to the server, and the tests
     * compare those with what the screen shows.
     */
    private CrispServer crisp;
    private Device device;

    /**
     * Waits up to 20 seconds for the welcome screen before signing in, so every test starts in the
     * lobby with the user's balance showing.
     */
    @Before
    public void signIn() {
        crisp = StandInBackend.start().crisp();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");
    }

    /** The chat's connection outlives a test that ends with the chat open: it closes as the user would. */
    @After
    public void closeTheChat() {
        // Presses back until no ChatActivity is in front, however many chat screens the test left
        // open.
        while (device.foreground() instanceof ChatActivity) {
            device.back();
        }
    }

    /**
     * Passes only when three things hold at once: the chat screen is in front, SessionState
     * reports an active session and the online banner shows. The '#1' suffix chooses among views
     * that share the Live chat label.
     */
    private void openTheChat() {
        assertTrue(device.tap("Live chat#1"));
        assertTrue("the chat joins its session", device.waitUntil(() -> device.foreground() instanceof ChatActivity
                && SessionState.isActive() && device.find("Support is online") != null, 15));
    }

    @Test
    public void theSignedInUserReachesTheChatSessionAndLogOutResetsIt() {
        openTheChat();
        // The fields below are read once, so the test first waits until the recorded session
        // carries created_at; reading earlier could find it absent.
        assertTrue(device.waitUntil(() -> crisp.lastSession().data.has("created_at"), 10));
        CrispServer.Session session = crisp.lastSession();
        assertEquals("alice", session.user.get("nickname"));
        assertEquals("alice@mail.test", session.user.get("email"));
        assertEquals(1001, session.data.get("user_id").getAsInt());
        // The expected created_at is the registration day's start in the JVM's default time zone,
        // as epoch milliseconds, compared as a decimal string.
        long registered = LocalDate.of(2024, 3, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(String.valueOf(registered), session.data.get("created_at").getAsString());

        device.back();
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity, 5));
        // The account panel may already show Log out; 'user' is tapped only when that entry is not
        // found.
        if (device.find("Log out") == null) {
            device.tap("user");
        }
        assertTrue(device.tap("Log out"));
        // The account name disappearing marks the logout as finished; only then is Crisp's cached
        // session expected to be null.
        assertTrue(device.waitUntil(() -> device.find("account_name") == null, 10));
        assertNull("the chat session is gone", DataCache.getInstance().getSession());
    }

    @Test
    public void aMessageGetsTheOperatorsAnswerSmileysGoIntoTheTextAndTheHelpdeskFindsArticles() {
        openTheChat();
        device.type("crisp_chat_compose_field", "How do I deposit money?");
        device.tap("crisp_chat_send");
        // The operator's reply names the user by nickname and points to the helpdesk article that
        // matches the question.
        assertTrue(device.waitUntil(() -> device.find("Hi alice, this article may help: How to deposit") != null, 10));
        assertNotNull(device.find("How do I deposit money?"));
        assertTrue("the operator read it", device.waitUntil(() -> device.find("Read") != null, 5));

        device.tap("crisp_chat_smileys");
        // The tapped smiley must become the compose field's whole text, and the picker must be
        // gone afterwards.
        assertTrue(device.tap("\uD83D\uDE42"));
        assertEquals("\uD83D\uDE42", ((EditText) device.find("crisp_chat_compose_field")).getText().toString());
        assertNull("the picker closes", device.find("crisp_recycler_smileys"));

        device.tap("crisp_chat_helpdesk");
        assertTrue(device.waitUntil(() -> device.find("How to deposit") != null, 10)); // the empty search lists them all
        device.type("crisp_helpdesk_search_field", "withdraw winnings");
        assertTrue(device.waitUntil(() -> device.find("How to deposit") == null, 10));
        assertNotNull(device.find("How to withdraw winnings"));
        device.type("crisp_helpdesk_search_field", "jackpot");
        assertTrue(device.waitUntil(() -> device.find("No article found") != null, 10));
        // The results list itself must be hidden, not only replaced by the message; it is found
        // through the search field's root view using the library's resource id.
        assertEquals(View.GONE, device.find("crisp_helpdesk_search_field").getRootView()
                .findViewById(im.crisp.client.R.id.crisp_helpdesk_search_results).getVisibility());
    }

    @Test
    public void aSessionTheRelayNoLongerKnowsIsReplacedAndADisabledChatSaysSo() {
        openTheChat();
        CrispServer.Session first = crisp.lastSession();
        device.back();
        // Emptying the server's session list makes the earlier session unknown to it, so the next
        // open has to create a new session object rather than resume the first.
        crisp.sessions.clear();

        openTheChat();
        assertNotSame("a new session", first, crisp.lastSession());
        device.back();

        // With the socket off, the next open must show the unavailable message and leave
        // SessionState inactive.
        crisp.setSocketEnabled(false);
        try {
            assertTrue(device.tap("Live chat#1"));
            assertTrue(device.waitUntil(() -> device.find("Chat unavailable") != null, 10));
            assertFalse(SessionState.isActive());
        } finally {
            crisp.setSocketEnabled(true); // the stand-in lives as long as the test JVM
        }
    }
}
