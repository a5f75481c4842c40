/*
 * Covers the forgotten-password entry on the sign-in screen in its two forms. One is a web page in
 * ActivityForgotPasswordInWebView, used when the config asks for it; the other is the email tab of
 * ResetPasswordActivity. Config overrides are set before launch so the app reads them at start,
 * and the @After resets them for later tests. dialogMessage reads the text of the latest
 * Robolectric dialog once it is showing.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbevia.common.registration.view.ActivityForgotPasswordInWebView;
import com.renbevia.common.registration.view.ResetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

@RunWith(RobolectricTestRunner.class)
public class ForgottenPasswordTest {
    private SwarmAccounts accounts;
    private Device device;

    /**
     * Started when the test instance is built, so overrides can be applied before launch creates
     * the Device.
     */
    private final StandInBackend backend = StandInBackend.start();

    private void launch() {
        accounts = backend.accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @After
    public void serveTheDataFilesConfig() {
        backend.resetConfig();
    }

    @Test
    public void theWebVariantOpensTheSitesPageInstead() {
        // Both keys are set before launch; the test then compares the WebView's last loaded URL
        // with the configured one.
        backend.overrideConfig("main", "haveWebViewForgotPassword", "true");
        backend.overrideConfig("main", "forgotPasswordWebUrl", "http://localhost:8765/forgot-password/");
        launch();
        assertTrue(device.tap("sign_in"));
        assertTrue(device.waitUntil(() -> device.find("forgotPassword") != null, 10));
        assertTrue(device.tap("forgotPassword"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof ActivityForgotPasswordInWebView, 10));
        WebView page = (WebView) device.find("forgot_password_web_view");
        assertEquals("http://localhost:8765/forgot-password/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theEmailTabSendsTheResetMailOnlyToAKnownEmail() {
        launch();
        assertTrue(device.tap("sign_in"));
        assertTrue(device.waitUntil(() -> device.find("forgotPassword") != null, 10));
        assertTrue(device.tap("forgotPassword"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ResetPasswordActivity
                && device.find("txt_email_text") != null, 10));

        device.type("txt_email_text", "nobody@mail.test");
        device.tap("btn_reset_password");
        // An unknown email gets an error dialog. Dismissing it matters: otherwise the next
        // dialogMessage could find this old dialog still showing and return its text.
        assertEquals("No account has this email", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        device.type("txt_email_text", "alice@mail.test");
        device.tap("btn_reset_password");
        assertEquals("We sent you an email with the next steps.", dialogMessage());
        // The backend's outbox must record the reset mail for the known address.
        assertTrue(accounts.outbox.contains("mail to alice@mail.test: reset your password"));
    }

    private String dialogMessage() {
        // Waits up to 10 seconds for a showing dialog, then reads its txt_msg view by the common
        // module's resource id.
        assertTrue(device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(com.renbevia.common.R.id.txt_msg)).getText().toString();
    }
}
