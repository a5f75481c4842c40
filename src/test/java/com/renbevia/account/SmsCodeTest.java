/*
 * Checks that, with the partner config asking for SMS codes, sign-in, registration and the SMS tab
 * of password reset each refuse a wrong code and accept the code the backend put in the outbox for
 * that phone. launch overrides the config and the After step restores it for the other tests.
 * codeSentTo taps a button and returns the code from the newest outbox entry. dismissDialog waits
 * for a dialog with that message and closes it so the form can be used again.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevia.common.registration.view.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

/** The partner config asks for an SMS code at sign-in, registration and password reset. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    private StandInBackend backend;
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        backend = StandInBackend.start();
        accounts = backend.accounts();
        // Overridden before the device launches, since the app reads the config when it starts.
        backend.overrideConfig("partner", "sms_restrictions", "[1,2,3,6]");
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @After
    public void serveTheDataFilesConfig() {
        backend.resetConfig();
    }

    /** Taps the view and returns the code that the stand-in then sends to this phone. */
    private String codeSentTo(String phone, String button) {
        // Counts the outbox first so that only an entry added by this tap is taken as the code.
        int sent = accounts.outbox.size();
        assertTrue(device.tap(button));
        assertTrue("a code is sent", device.waitUntil(() -> accounts.outbox.size() > sent, 5));
        String sms = accounts.outbox.get(accounts.outbox.size() - 1);
        assertTrue(sms, sms.startsWith("sms to " + phone + ": code "));
        // The code is the text after the last space of that entry.
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }

    private void dismissDialog(String message) {
        RegistrationTest.dialogSaying(device, message);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void signingInTakesTheCodeSentToTheUsersPhone() {
        assertTrue(device.tap("sign_in"));
        assertTrue(device.waitUntil(() -> device.find("getVerificationCodeButton") != null, 10));
        device.type("username", "alice");
        device.type("password", "Secret123");
        // A wrong code, so the first attempt must be refused with the error dialog.
        device.type("verificationCodeEditText", "1234567");
        device.tap("signIn_btn");
        dismissDialog("The SMS code is not right");

        // The code must be the one sent to the number on alice's account, because the login check
        // compares it with that phone's code.
        device.type("verificationCodeEditText", codeSentTo("37499111222", "getVerificationCodeButton"));
        device.tap("signIn_btn");

        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");
    }

    @Test
    public void registeringTakesTheCodeSentToThePhoneGiven() {
        // A new name each run, since registering a name that already exists is refused as taken.
        String username = "dan" + System.nanoTime() % 100000;
        RegistrationTest.fill(device, username, "1990-05-17");
        device.type("phone", "99123456");
        device.type("confirmation_code", "1234567");
        device.tap("btn_register");
        dismissDialog("The SMS code is not right");

        // The app sends the typed number with 374 in front, so the code is expected at that
        // number.
        device.type("confirmation_code", codeSentTo("37499123456", "Get code"));
        device.tap("btn_register");

        RegistrationTest.dialogSaying(device, "Your account was created");
        assertTrue(accounts.exists(username));
    }

    @Test
    public void theSmsTabResetsThePasswordWithTheCodeSentToThatPhone() {
        assertTrue(device.tap("sign_in"));
        assertTrue(device.waitUntil(() -> device.find("forgotPassword") != null, 10));
        assertTrue(device.tap("forgotPassword"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ResetPasswordActivity && device.find("SMS") != null, 10));
        device.tap("SMS");
        device.waitFor(1);
        device.foreground().recreate(); // as a turned phone does: the tabs are made again from what they kept
        device.pump();

        device.type("txt_email_text", "37499777000");
        codeSentTo("37499777000", "Get code");
        assertTrue(device.waitUntil(() -> device.find("txt_code_text") != null, 5));
        device.type("txt_code_text", "1234567");
        device.tap("btn_reset_password");
        dismissDialog("The code is not right");
        // The refused code leaves dave's password unchanged.
        assertEquals("Secret000", accounts.password("dave"));

        device.type("txt_code_text", codeSentTo("37499777000", "resendCodeBtn")); // its minute's countdown starts
        device.tap("btn_reset_password");

        RegistrationTest.dialogSaying(device, "Your password was reset. We sent it to you by SMS.");
        device.tap("btn_positive");
        device.back(); // the screen closes within the countdown's minute
        device.waitFor(2);
        // The reset stores a new random password and sends it by SMS. Closing the screen must send
        // nothing after it, so that SMS is still the outbox's last entry.
        assertEquals("sms to 37499777000: new password " + accounts.password("dave"), accounts.outbox.get(accounts.outbox.size() - 1));
    }
}
