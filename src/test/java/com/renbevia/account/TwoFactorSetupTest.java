/*
 * Signs in with an account that still has to set up two-factor authentication and checks that the
 * setup screen shows the expected secret. It then enters a six-digit code, one digit per field,
 * and expects the lobby with the account's balance.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorConfirmFromLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class TwoFactorSetupTest {
    private Device device;

    @Before
    public void launch() {
        // The returned backend is not needed; it only has to be running before the app launches.
        StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void aUserSettingUpTwoFactorGetsTheSecretAndSignsInWithTheCode() {
        SignInTest.signIn(device, "carol", "Secret789", false);
        assertTrue("the setup screen opens", device.waitUntil(() -> device.foreground()
                instanceof TwoFactorAuthenticatorConfirmFromLoginActivity, 10));
        assertEquals("JBSWY3DPEHPK3PXP", ((TextView) device.find("txt_qr_code")).getText().toString());

        String code = "271828";
        // Each digit goes into its own field: i = 0 types "2" into txt_code_1, and i = 5 types "8"
        // into txt_code_6.
        for (int i = 0; i < 6; i++) {
            device.type("txt_code_" + (i + 1), code.substring(i, i + 1));
        }
        device.tap("btn_verify");

        SignInTest.assertInLobbyAs(device, "carol", "75.0 EUR");
    }
}
