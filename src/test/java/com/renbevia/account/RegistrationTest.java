/*
 * Checks registration from a freshly launched welcome screen. register fills both pages through
 * the static fill and taps Register; other test classes can call fill too. checkBox walks the view
 * tree to find the agreement box, and dialogSaying waits for the app's message dialog to show an
 * exact text. The tests cover a successful sign-up that ends in the lobby, the terms and privacy
 * links, and the age rule and a taken username being refused.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevia.common.registration.view.CmsItemActivity;
import com.renbevia.common.registration.view.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        // The accounts record is kept so tests can read the commands it received and the accounts
        // it holds.
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /** Fills both pages of the form the registration JSON describes and taps Register. */
    private void register(String username, String birthDate) {
        fill(device, username, birthDate);
        device.tap("btn_register");
    }

    /** Fills both pages of the form the registration JSON describes. */
    static void fill(Device device, String username, String birthDate) {
        assertTrue(device.tap("registration"));
        // password_confirm is on the first page, so its presence shows that the form built from
        // the JSON is ready to type into.
        assertTrue("the form is built", device.waitUntil(() -> device.find("password_confirm") != null, 10));
        assertTrue(device.foreground() instanceof RegistrationActivity);
        assertTrue("the country comes from the geo service", device.find("Armenia") != null);
        device.type("username", username);
        device.type("email", username + "@mail.example");
        device.type("password", "Secret789");
        device.type("password_confirm", "Secret789");
        assertTrue(device.tap("btn_next"));
        // btn_register exists only on the second page, so this wait confirms that Next moved on.
        assertTrue(device.waitUntil(() -> device.find("btn_register") != null, 5));
        device.type("first_name", "Carol");
        device.type("last_name", "Mint");
        device.type("birth_date", birthDate);
        device.back(); // closes the date picker that the field's focus opened
        // The box is set directly rather than tapped, and only the first CheckBox found in the
        // foreground window is checked.
        checkBox(device.foreground().getWindow().getDecorView()).setChecked(true);
    }

    /**
     * Depth-first, in child-index order: a CheckBox is returned at once; otherwise the first match
     * from its children is returned; a view with neither gives null.
     */
    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The latest dialog is read again on each poll, so a dialog that replaces an earlier one is
     * seen. The expected message doubles as the failure text, and the dialog is returned so
     * callers can press its buttons.
     */
    static Dialog dialogSaying(Device device, String message) {
        assertTrue(message, device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.renbevia.common.R.id.txt_msg) instanceof TextView // not another dialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.renbevia.common.R.id.txt_msg)).getText().toString().equals(message), 10));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registeringCreatesTheUserAndSignsInAfterTheSuccessDialog() {
        // The remainder keeps the suffix between 0 and 99999: a nanoTime ending in 4812345 gives
        // "carol12345", a name the backend is unlikely to hold yet.
        String username = "carol" + System.nanoTime() % 100000;
        register(username, "2000-05-17");

        Dialog success = dialogSaying(device, "Your account was created");
        assertTrue(accounts.exists(username));
        assertTrue("the version of the terms agreed to is sent", accounts.received.stream()
                .anyMatch(command -> command.startsWith("register_user") && command.contains("\"terms_version\":3")));
        // The positive button of the success dialog is what leads to the lobby checked next.
        success.findViewById(com.renbevia.common.R.id.btn_positive).performClick();

        // A new account must start with a balance of "0.0 EUR".
        SignInTest.assertInLobbyAs(device, username, "0.0 EUR");
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirCmsPages() {
        assertTrue(device.tap("registration"));
        assertTrue("the form is built", device.waitUntil(() -> device.find("password_confirm") != null, 10));

        assertTrue(device.tap("Terms and Conditions"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CmsItemActivity
                && device.find("General terms, version 3: one account per player, who must be 18 or older.") != null, 10));
        device.back();
        assertTrue(device.tap("Privacy Policy"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CmsItemActivity
                && device.find("Stand-in privacy policy: what the casino keeps about you.") != null, 10));
        assertEquals("Privacy Policy", ((TextView) device.find("page_title")).getText().toString());
    }

    @Test
    public void tooYoungOrATakenUsernameIsRefused() {
        // Only register_user commands are counted, and only the count's change matters, so
        // commands from earlier tests don't affect the checks.
        long sent = accounts.received.stream().filter(c -> c.startsWith("register_user")).count();
        register("alice", "2015-05-17");
        device.waitFor(1);
        assertEquals("the age rule stops the form", sent, accounts.received.stream().filter(c -> c.startsWith("register_user")).count());
        // The form stays filled, so only the birth date is retyped before Register is tapped
        // again.
        device.type("birth_date", LocalDate.now().minusYears(18).plusDays(1).toString()); // 18 tomorrow
        device.tap("btn_register");
        device.waitFor(1);
        assertEquals("not 18 yet", sent, accounts.received.stream().filter(c -> c.startsWith("register_user")).count());

        device.type("birth_date", "1990-05-17");
        device.tap("btn_register");

        // The birth date is now old enough, so the request is sent and the refusal comes from the
        // username.
        dialogSaying(device, "This username is already taken");
        assertTrue(device.foreground() instanceof RegistrationActivity);
        // The existing account must keep its own password, not the "Secret789" the form typed.
        assertEquals("Secret123", accounts.password("alice"));
    }
}
