/*
 * Covers signing in and out from the lobby in three tests: a guest asked to sign in before real
 * play, logging out with guest mode off, and the reality check that interrupts play after a period
 * of active time. The backend is started in a field so config overrides can be set before launch,
 * which the app reads at start. The @After resets the config for later tests. Results are read
 * through the foreground activity and visible text and, for the reality check, the commands the
 * accounts backend received.
 */
package com.renbevia.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.registration.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
/** Signing in and out inside the lobby. */
public class LobbySessionTest {
    private final StandInBackend backend = StandInBackend.start();
    private Device device;

    private void launch() {
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @After
    public void serveTheDataFilesConfig() {
        backend.resetConfig();
    }

    @Test
    public void aGuestSignsInFromTheSignInDialogAndTheLobbyIsTheirs() {
        launch();
        assertTrue(device.tap("enter_as_guest"));
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        device.tap("Lucky Sevens");
        assertTrue(device.waitUntil(() -> device.find("btn_play_real") != null, 5));
        assertTrue(device.tap("btn_play_real"));
        // Real-money play as a guest brings up a sign-in dialog, and its positive button must lead
        // to LoginActivity.
        assertTrue("the guest is asked to sign in", device.tap("dialog_sign_in_positive_button"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginActivity && device.find("password") != null, 10));
        device.type("username", "alice");
        device.type("password", "Secret123");
        device.tap("signIn_btn");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity, 10));
        // Back is pressed before the lobby header is checked for the user and balance.
        device.back();

        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");
    }

    @Test
    public void withoutGuestModeLoggingOutReturnsToTheSignInForm() {
        // With guest mode off the welcome screen offers no guest entry, and logging out must end
        // on the sign-in form.
        backend.overrideConfig("main", "haveEnterAsGuest", "false");
        launch();
        assertNull("no way in as a guest", device.find("enter_as_guest"));
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");

        assertTrue(device.tap("Log out"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginActivity && device.find("password") != null, 10));
        // After the 3-second pause, which lets late work from the closed lobby run, the sign-in
        // form must still be in front.
        device.waitFor(3); // what the closed lobby had still to do
        assertTrue(device.foreground() instanceof LoginActivity);
    }

    @Test
    public void theRealityCheckComesBackAfterEachActiveTimeAndCanLogTheUserOut() {
        backend.overrideConfig("main", "haveRealityCheck", "true");
        launch();
        SignInTest.signIn(device, "erin", "Secret111", false);
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity && device.find("30.0 EUR") != null, 15));

        assertTrue("a reality check after erin's 3 seconds", device.waitUntil(() -> device.find("btn_remain_logged_in") != null, 10));
        // Choosing to stay signed in closes the prompt, so no logout button shows until the next
        // period brings the prompt back.
        assertTrue(device.tap("btn_remain_logged_in"));
        assertNull(device.find("btn_logout"));
        assertTrue("and after the next 3", device.waitUntil(() -> device.find("btn_logout") != null, 10));
        assertTrue(device.tap("btn_logout"));

        assertTrue("the lobby is a guest's again", device.waitUntil(() -> device.find("30.0 EUR") == null && device.find("btn_logout") == null, 10));
        assertTrue(device.foreground() instanceof CasinoGameActivity);
        // The logout must also reach the accounts backend as a logout command.
        assertTrue(backend.accounts().received.stream().anyMatch(command -> command.startsWith("logout")));
    }
}
