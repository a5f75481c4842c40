/*
 * Checks the path of an FCM token from the service to the backend. Before each test, the backend
 * is started, FCM notifications are switched on in the config and FreshProcess.start runs;
 * afterwards the config is reset. The test hands a token to CloudMessagingService before the app
 * launches, signs in and then logs out. It expects the backend to store the token for the user and
 * the logout command to carry it.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.assertInLobbyAs;
import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertTrue;

import com.renbevia.firbase.CloudMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private StandInBackend backend;

    @Before
    public void start() {
        backend = StandInBackend.start();
        // Done before FreshProcess.start and before the app launches, so the app sees FCM switched
        // on from its first read of the config.
        backend.overrideConfig("main", "haveFCMNotification", "true");
        FreshProcess.start();
    }

    @After
    public void resetConfig() {
        backend.resetConfig();
    }

    @Test
    public void aTokenGivenBeforeSignInIsStoredForTheUserAndSentAtLogout() {
        // The nanoTime suffix makes the token unique to this run, so a token stored by an earlier
        // test can't pass the checks.
        String token = "fcm-" + System.nanoTime();
        // FCM's part: the new process gets its token before anything has named the product (Casino)
        Robolectric.buildService(CloudMessagingService.class).create().get().onNewToken(token);
        Device device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));

        signIn(device, "alice", "Secret123", false);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        // byUser maps a username to the token stored for it; the wait needs exactly this run's
        // token.
        assertTrue(device.waitUntil(() -> token.equals(backend.pushTokens().byUser.get("alice")), 10));
        assertTrue(device.tap("Log out"));
        // Logout is matched by its command name and must also contain the token.
        assertTrue(device.waitUntil(() -> backend.accounts().received.stream()
                .anyMatch(command -> command.startsWith("logout") && command.contains(token)), 10));
    }
}
