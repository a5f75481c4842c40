/*
 * Each test starts a fresh backend through StandInBackend, launches the app on a Device, signs in
 * with SignInTest and opens one account screen by deep link. Checks read both the screen and the
 * commands the backend's accounts recorded, covering the profile and sign-out, personal detail
 * edits that need the password, password changes and notification choices. Error and success
 * messages are read from whichever dialog is showing on top.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.renbevia.common.profile.activities.ChangePasswordActivity;
import com.renbevia.common.profile.activities.NotificationsSettingsActivity;
import com.renbevia.common.profile.activities.PersonalDetailsActivity;
import com.renbevia.common.profile.activities.PrivacyPolicyActivity;
import com.renbevia.common.profile.activities.ProfileActivity;
import com.renbevia.common.profile.views.CheckBoxYesNoField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

/** The account page and the screens that change the user's own details, each opened as the account menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    /**
     * The backend's account store; its received commands and password lookup let tests check what
     * the app sent.
     */
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        // Every test begins only after the welcome text shows, waiting up to 20.
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /** Signs in and opens an account screen by its deep link, as the account menu does. */
    static void signedInAt(Device device, String username, String password, String balance, String path) {
        // The lobby check asserts the given username and balance, so callers must pass the balance
        // text the lobby actually shows for that account.
        SignInTest.signIn(device, username, password, false);
        SignInTest.assertInLobbyAs(device, username, balance);
        device.tap("account_close"); // the panel closes before the link opens another screen
        // A short wait so the closing panel settles before the link opens.
        device.waitFor(1);
        // Paths used here are account.main, personal.details, change.password and
        // notification.settings.
        device.open("app://com.renbevia/" + path);
    }

    /** The message of the dialog on top, once one shows. */
    static String dialogMessage(Device device) {
        // Requiring isShowing keeps a just-closed dialog, still the latest one recorded, from
        // being read again.
        assertTrue("a dialog shows", device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two dialog layouts are handled, one with txt_msg and one with tv_limit_dialog_info; if
        // neither id is present the call fails with a NullPointerException.
        TextView message = dialog.findViewById(com.renbevia.common.R.id.txt_msg);
        if (message == null) { // the app's error dialog
            message = dialog.findViewById(com.renbevia.common.R.id.tv_limit_dialog_info);
        }
        return message.getText().toString();
    }

    static void closeDialog(Device device) {
        // Taps whichever close button the showing layout has, trying btn_positive first and
        // stopping at the first tap that succeeds.
        assertTrue(device.tap("btn_positive") || device.tap("btn_limit_dialog_close"));
    }

    @Test
    public void theAccountPageShowsTheUserItsLinksOpenTheirScreensAndItSignsOut() {
        signedInAt(device, "alice", "Secret123", "250.5 EUR", "account.main");
        // Waiting on the email as well as the activity makes sure the profile data has loaded, not
        // just the screen.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ProfileActivity && device.find("alice@mail.test") != null, 10));
        assertTrue(device.find("Id: 1001") != null && device.find("250.5") != null);

        assertTrue(device.tap("Personal details"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof PersonalDetailsActivity && device.find("Stone") != null, 10));
        // Back from personal details must land on the profile again.
        device.back();
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ProfileActivity, 5));

        // Sign-out is checked on both sides: the backend saw a logout command, the profile closed
        // and the stored token is empty.
        assertTrue(device.tap("signOut_btn"));
        assertTrue(device.waitUntil(() -> accounts.received.stream().anyMatch(command -> command.startsWith("logout")), 10));
        assertTrue(device.waitUntil(() -> !(device.foreground() instanceof ProfileActivity), 5));
        // An absent token key also reads as empty through the default argument.
        assertEquals("", SignInTest.prefs().getString("token", ""));
    }

    @Test
    public void personalDetailsChangeOnlyWithTheUsersPassword() {
        signedInAt(device, "jack", "Secret321", "100.0 EUR", "personal.details");
        assertTrue(device.waitUntil(() -> device.find("Contacts") != null, 10));
        assertTrue(device.tap("Contacts"));
        assertTrue(device.tap("btn_edit"));
        assertTrue(device.type("phone", "37455000111"));

        // A wrong password first: the app must show the error and the phone change must not go
        // through.
        assertTrue(device.type("txt_password", "Wrong000"));
        assertTrue(device.tap("img_done"));
        assertEquals("The password is not right", dialogMessage(device));
        closeDialog(device);
        // An update_user carrying the phone with Wrong000 is allowed, since the dialog shows it
        // was refused, but the phone must never go out without that password.
        assertFalse(accounts.received.stream().anyMatch(command -> command.startsWith("update_user ") && command.contains("37455000111") && !command.contains("Wrong000")));

        device.waitFor(1); // the done button answers again half a second after a tap
        assertTrue(device.type("txt_password", "Secret321"));
        assertTrue(device.tap("img_done"));
        assertEquals("Your details have been updated", dialogMessage(device));
        closeDialog(device);
        assertTrue("the details show the new phone", device.find("37455000111") != null);

        // Leaving and reopening the link shows the phone was stored, not only kept in the form.
        device.back();
        device.open("app://com.renbevia/personal.details"); // read again from the backend
        assertTrue(device.waitUntil(() -> device.find("Contacts") != null, 10));
        assertTrue(device.tap("Contacts"));
        assertTrue(device.find("37455000111") != null);
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsInNext() {
        signedInAt(device, "hank", "Secret258", "100.0 EUR", "change.password");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ChangePasswordActivity && device.find("change_pass_new_password") != null, 10));
        // New password and confirmation match here, so only the current password is wrong in the
        // first attempt.
        device.type("change_pass_new_password", "Fresh2468");
        device.type("change_pass_confirm_password", "Fresh2468");

        device.type("change_pass_current_password", "Wrong000");
        device.tap("confirm_button");
        assertEquals("The password is not right", dialogMessage(device));
        closeDialog(device);
        // Second attempt: the current password is right but the confirmation differs by one
        // character, so the mismatch error is expected.
        device.type("change_pass_confirm_password", "Fresh2469");
        device.type("change_pass_current_password", "Secret258");
        device.tap("confirm_button");
        assertEquals("The passwords do not match", dialogMessage(device));
        closeDialog(device);
        // Neither failed attempt may change the stored password.
        assertEquals("Secret258", accounts.password("hank"));

        // The other fields keep what was typed before, so fixing the confirmation is the only
        // change needed.
        device.type("change_pass_confirm_password", "Fresh2468");
        device.tap("confirm_button");
        assertEquals("Your password has been changed", dialogMessage(device));
        assertEquals("Fresh2468", accounts.password("hank"));

        // A fresh launch must sign in with the new password and reach the lobby with the same
        // balance.
        Device again = new Device(System.out).launch();
        assertTrue(again.waitUntil(() -> again.find("sign_in") != null, 20));
        SignInTest.signIn(again, "hank", "Fresh2468", false);
        SignInTest.assertInLobbyAs(again, "hank", "100.0 EUR");
    }

    @Test
    public void notificationChoicesAreSavedWithThePasswordAndThePrivacyPolicyOpens() {
        signedInAt(device, "jack", "Secret321", "100.0 EUR", "notification.settings");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof NotificationsSettingsActivity
                && device.find("notifications_settings_email") != null, 10));
        CheckBoxYesNoField email = (CheckBoxYesNoField) device.find("notifications_settings_email");
        // The account starts with email news off.
        assertFalse(email.getRadioButtonYesState());
        email.setRadioButtonYesChecked(true); // the user taps Yes for email news

        // Saving without the current password must be refused with a prompt for it.
        device.tap("confirm_button");
        assertEquals("Enter your current password", dialogMessage(device));
        closeDialog(device);
        device.type("notifications_settings_current_password", "Secret321");
        device.tap("confirm_button");
        assertEquals("Your notification settings have been saved", dialogMessage(device));
        // The update must carry email on and SMS left off, as JSON booleans inside the command
        // text.
        assertTrue(accounts.received.stream().anyMatch(command -> command.startsWith("update_user ")
                && command.contains("\"subscribe_to_email\":true") && command.contains("\"subscribe_to_sms\":false")));
        closeDialog(device);

        // Reopening the link reads the settings back, and Yes for email must now be selected.
        device.open("app://com.renbevia/notification.settings");
        assertTrue(device.waitUntil(() -> device.find("notifications_settings_email") != null, 10));
        assertTrue(((CheckBoxYesNoField) device.find("notifications_settings_email")).getRadioButtonYesState());
        // The privacy policy link on this screen opens PrivacyPolicyActivity with its text.
        assertTrue(device.tap("Privacy Policy"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof PrivacyPolicyActivity
                && device.find("Stand-in privacy policy: what the casino keeps about you.") != null, 10));
    }
}
