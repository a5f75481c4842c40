/*
 * Drives the two-factor settings screen. Switching it on shows a secret, then asks for a six-digit
 * code computed from that secret. Switching it off asks for the account password. A wrong input is
 * tried first at each step and must leave the setting as it was. A second device launch then signs
 * in to the same account on the shared backend, to show that no two-factor prompt follows once the
 * setting is off.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorActivity;
import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorCodeActivity;
import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;
import standin.SwarmProfile;

/** Turning two-factor authentication on (the secret, then its code) and off (the password). */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorSettingsTest {
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /**
     * Throws if the view is missing or is not a Switch, so callers wait for the view before
     * reading it.
     */
    private boolean switchOn() {
        return ((Switch) device.find("authenticator_switch")).isChecked();
    }

    @Test
    public void twoFactorIsTurnedOnWithItsCodeAndOffWithThePassword() {
        AccountPageTest.signedInAt(device, "gina", "Secret147", "100.0 EUR", "two.factor.authenticator");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof TwoFactorAuthenticatorActivity
                && device.find("authenticator_switch") != null, 10));
        assertFalse(switchOn());

        device.tap("authenticator_switch");
        // The secret arrives after the tap, so the wait needs non-empty text and not just the
        // view.
        assertTrue(device.waitUntil(() -> device.find("txt_qr_code") != null
                && !((TextView) device.find("txt_qr_code")).getText().toString().isEmpty(), 10));
        String secret = ((TextView) device.find("txt_qr_code")).getText().toString();

        device.tap("btn_next");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof TwoFactorAuthenticatorCodeActivity, 10));
        device.type("txt_code", "000000");
        device.tap("btn_verify");
        // A code that does not match the secret brings this dialog and keeps the code screen open.
        assertEquals("The code is not right", BonusesTest.dialogMessage(device));
        assertTrue("a wrong code does not turn it on", device.foreground() instanceof TwoFactorAuthenticatorCodeActivity);
        device.type("txt_code", SwarmProfile.authenticatorCode(secret)); // what the user's authenticator app shows
        device.tap("btn_verify");
        // Success closes both two-factor screens; which screen follows is not checked.
        assertTrue(device.waitUntil(() -> !(device.foreground() instanceof TwoFactorAuthenticatorCodeActivity)
                && !(device.foreground() instanceof TwoFactorAuthenticatorActivity), 10));

        // The deep link reopens the settings screen so the switch can be read again.
        device.open("app://com.renbevia/two.factor.authenticator");
        assertTrue(device.waitUntil(() -> device.find("authenticator_switch") != null && switchOn(), 10));
        device.tap("authenticator_switch");
        device.type("txt_pass", "Wrong000");
        device.tap("btn_verify");
        // Turning the setting off asks for the password first; a wrong one brings this dialog,
        // which must be closed before the switch is read.
        assertTrue(AccountPageTest.dialogMessage(device).equals("The password is not right"));
        AccountPageTest.closeDialog(device);
        assertTrue("a wrong password leaves it on", switchOn());

        device.tap("authenticator_switch");
        device.type("txt_pass", "Secret147");
        device.tap("btn_verify");
        // The switch goes off once the backend accepts the right password.
        assertTrue(device.waitUntil(() -> !switchOn(), 10));
        // A new launch signs in from the welcome screen, while the backend keeps the two-factor
        // state from the first device.
        Device again = new Device(System.out).launch();
        assertTrue("the welcome gets ready", again.waitUntil(() -> again.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(again, "gina", "Secret147", false);
        SignInTest.assertInLobbyAs(again, "gina", "100.0 EUR");
        // With two-factor off, the sign-in must not stop at the authenticator login screen.
        assertFalse(again.foreground() instanceof TwoFactorAuthenticatorLoginActivity);
    }
}
