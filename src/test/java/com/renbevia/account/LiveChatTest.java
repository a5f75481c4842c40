/*
 * Checks the in-app LiveChatActivity reached from the lobby. The screen must show the chat's
 * licence and group and the user's name and email, must take a picked file, and must close back to
 * CasinoGameActivity.
 */
package com.renbevia.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.profile.activities.LiveChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @Test
    public void liveChatOpensForTheUserTakesAPickedFileAndBackClosesIt() {
        StandInBackend.start();
        Device device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");

        // The '#2' suffix picks a different view labelled Live chat from the one CrispChatTest
        // taps with '#1'.
        assertTrue(device.tap("Live chat#2"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LiveChatActivity, 5));
        assertNotNull(device.find("Chat: licence 1000001, group 0"));
        assertNotNull(device.find("alice <alice@mail.test>"));

        assertTrue(device.tap("Attach a file"));
        // The picked photo.png must be reported as sent within 5 seconds.
        assertTrue(device.waitUntil(() -> device.find("File sent: photo.png") != null, 5));

        device.back();
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity, 5));
    }
}
