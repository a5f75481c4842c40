/*
 * Checks signing in and out, each test starting from a freshly launched welcome screen. The static
 * helpers signIn, assertInLobbyAs and prefs are used by other account tests as well. signIn fills
 * the login form. assertInLobbyAs waits for the lobby and leaves the account panel open, where
 * later steps tap "Log out". prefs opens the app's stored settings, which the tests read after
 * sign-in, logout, relaunches and a planted unknown token. Other tests cover a wrong password, a
 * balance pushed by the backend, fingerprint sign-in and two-factor codes.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.registration.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        // The accounts record is kept so tests can check the commands the app sent and change a
        // user's balance.
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /** Taps Sign in on the welcome and fills the form the login JSON describes. */
    public static void signIn(Device device, String username, String password, boolean remember) {
        assertTrue(device.tap("sign_in"));
        // The password field shows that the form built from the login JSON is ready.
        assertTrue("the form is built", device.waitUntil(() -> device.find("password") != null, 10));
        assertTrue(device.foreground() instanceof LoginActivity);
        device.type("username", username);
        device.type("password", password);
        if (remember) {
            // A tap toggles the box, so remember = true expects it to start unchecked.
            device.tap("checkbox_autologin");
        }
        device.tap("signIn_btn");
    }

    public static void assertInLobbyAs(Device device, String username, String balance) {
        // Waits for both the lobby and the expected balance, then opens the account panel and
        // compares its name and balance exactly. The panel stays open afterwards.
        assertTrue("the lobby opens", device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity
                && device.find(balance) != null, 15));
        assertTrue(device.tap("user"));
        assertTrue(device.waitUntil(() -> device.find("account_name") != null, 5));
        assertEquals(username, ((TextView) device.find("account_name")).getText().toString());
        assertEquals(balance, ((TextView) device.find("account_balance")).getText().toString());
    }

    static SharedPreferences prefs() {
        // The same name and mode each time, so every call reads the same settings file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Casinopref", Context.MODE_PRIVATE);
    }

    @Test
    public void signInOpensTheLobbyAsThatUser() {
        signIn(device, "alice", "Secret123", true);

        assertInLobbyAs(device, "alice", "250.5 EUR");
        // The default is false, so the check passes only if true was stored.
        assertTrue(prefs().getBoolean("auto_login_enable", false));
        assertFalse(prefs().getString("token", "").isEmpty());
        // The exact command "get user" must be among those the backend received.
        assertTrue(accounts.received.contains("get user"));
    }

    @Test
    public void aWrongPasswordShowsTheError() {
        signIn(device, "alice", "Wrong999", false);

        assertTrue(device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid username and/or password", ((TextView) dialog.findViewById(com.renbevia.common.R.id.txt_msg)).getText().toString());
        assertTrue(device.foreground() instanceof LoginActivity);
    }

    @Test
    public void logOutFromTheAccountPanelReturnsTheLobbyToGuest() {
        signIn(device, "alice", "Secret123", true);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        assertTrue(device.tap("Log out"));

        assertTrue("the lobby is a guest's again", device.waitUntil(() -> device.find("250.5 EUR") == null
                && device.find("account_name") == null, 10));
        assertTrue(device.foreground() instanceof CasinoGameActivity);
        assertTrue(accounts.received.stream().anyMatch(command -> command.startsWith("logout")));
        // The logout is checked once, but the unsubscribe is waited for, since it may come after
        // the lobby has already changed.
        assertTrue(device.waitUntil(() -> accounts.received.stream().anyMatch(command -> command.startsWith("unsubscribe_bulk")), 5));
        assertEquals("", prefs().getString("authToken", ""));
        assertEquals("", prefs().getString("token", ""));
        // The default is true, so the check passes only if false was stored.
        assertFalse(prefs().getBoolean("auto_login_enable", true));
    }

    @Test
    public void aBalanceChangePushedOnTheProfileShowsInTheToolbar() {
        signIn(device, "alice", "Secret123", false);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        accounts.setBalance("alice", 312.75);
        try {
            // The finally block restores the balance even when this wait fails.
            assertTrue(device.waitUntil(() -> device.find("312.75 EUR") != null, 10));
        } finally {
            accounts.setBalance("alice", 250.5); // the stand-in's users live as long as the test JVM
        }
    }

    @Test
    public void aRememberedUserIsSignedInAgainWhenTheAppStarts() {
        signIn(device, "alice", "Secret123", true);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        // A second launch in the same test keeps the settings the first sign-in stored, which is
        // what lets the app sign in on its own.
        Device again = new Device(System.out).launch();

        assertInLobbyAs(again, "alice", "250.5 EUR");
        assertTrue(accounts.received.stream().anyMatch(command -> command.startsWith("login_encrypted")));
    }

    @Test
    public void aRememberedUserWithAnEnrolledFingerprintGivesItBeforeTheLobby() {
        signIn(device, "alice", "Secret123", true);
        assertInLobbyAs(device, "alice", "250.5 EUR");
        // The sensor reports hardware and one enrolled fingerprint only after the first sign-in,
        // so only the relaunch meets it.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        Device again = new Device(System.out).launch();
        assertTrue("the fingerprint is asked for", again.waitUntil(() -> again.find("fingerprint_status") != null, 20));
        sensor.authenticationFails();
        // Pumped so the failure reaches the status view before its text is read.
        again.pump();
        assertEquals("Please try again", ((TextView) again.find("fingerprint_status")).getText().toString());
        // The pause gives the app time it could wrongly use to open the lobby before the check
        // runs.
        again.waitFor(2);
        assertFalse("a finger not enrolled keeps the lobby closed", again.foreground() instanceof CasinoGameActivity);

        sensor.authenticationSucceeds();
        assertInLobbyAs(again, "alice", "250.5 EUR");
    }

    @Test
    public void anUnknownStoredTokenFallsBackToTheSignedOutWelcome() {
        // commit writes at once, unlike apply, so the values are stored before the launch reads
        // them.
        prefs().edit().putBoolean("auto_login_enable", true).putString("token", "not-issued").putString("authToken", "x").commit();

        Device again = new Device(System.out).launch();

        // Both the sign-in button shown and the loading view gone are needed, so the check runs
        // after the failed automatic sign-in has finished.
        assertTrue(again.waitUntil(() -> again.find("sign_in") != null && again.find("loading_view") == null, 20));
        assertTrue(again.foreground() instanceof com.renbevia.welcome.WelcomeViewCasinoActivity);
        assertEquals("", prefs().getString("token", ""));
        // The default is true, so the check passes only if false was stored when the token was
        // refused.
        assertFalse(prefs().getBoolean("auto_login_enable", true));
    }

    @Test
    public void aUserWithTwoFactorMustGiveTheRightCodeAfterThePassword() {
        signIn(device, "bob", "Secret456", false);
        assertTrue(device.waitUntil(() -> device.foreground()
                instanceof com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorLoginActivity, 10));

        typeCode("000000");
        // The wrong code gets an error dialog rather than a screen change.
        assertEquals("The code is not right", BonusesTest.dialogMessage(device));
        assertTrue("a wrong code keeps the user out", device.foreground()
                instanceof com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorLoginActivity);

        typeCode("314159");
        // The right code leads to the lobby, with the user's own balance in USD.
        assertInLobbyAs(device, "bob", "40.0 USD");
    }

    /**
     * Types one character into each of txt_code_1 to txt_code_6: "314159" puts "3" in the first
     * box and "9" in the last. A code shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    private void typeCode(String code) {
        for (int i = 0; i < 6; i++) {
            device.type("txt_code_" + (i + 1), code.substring(i, i + 1));
        }
        device.tap("btn_verify");
    }
}
