/*
 * Robolectric tests walk the document upload screens and the reset-password info screen through
 * the Device helper, checking the requests the cashier backend received. One test uploads a picked
 * picture on the general upload screen and expects it to be listed. Another test turns on the
 * French white-label config and makes the user unverified, so the profile update brings withdrawal
 * restrictions. It then sends two documents on DocumentVerificationActivity, one from a file and
 * one from the camera, across a recreation. That test restores the config and the verified flag in
 * a finally block.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renbevia.common.cashier.activities.InfoActivity;
import com.renbevia.common.documents.activities.DocumentVerificationActivity;
import com.renbevia.common.documents.activities.UploadDocumentActivity;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmCashier;

/** Verification documents from the account panel, and the reset-password info screen. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private Device device;

    /**
     * Starts the backend, launches the app and waits for the lobby title.
     */
    private void launch() {
        StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void aPickedPictureIsUploadedAsTheChosenTypeAndListed() {
        SwarmCashier cashier = StandInBackend.start().cashier();
        launch();
        SignInTest.signIn(device, "alice", "Secret123", false); // no document sent yet
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
        device.tap("user");
        assertTrue(device.tap("Verify account"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof UploadDocumentActivity
                && device.find("no_documents_text") != null, 10));
        // Opening the screen asked the backend for the images already sent, with empty parameters.
        assertTrue(cashier.received.contains("get_images {}"));

        device.tap("btn_add_document");
        device.tap("chose_doc_type_lay");
        assertNotNull("the kinds the config's docTypeArray names", device.find("Bank slip"));
        device.tap("text1#2"); // Driving licence
        device.tap("button1");
        device.tap("add_new_document"); // the file picker: the user picks photo.png
        assertTrue(device.waitUntil(() -> device.find("verify_document") != null, 5));
        device.tap("verify_document");

        assertTrue(device.waitUntil(() -> device.find("Your document was sent for review.") != null, 10));
        assertTrue(cashier.received.stream().anyMatch(r -> r.startsWith("upload_image")
                && r.contains("\"image_data\":\"data:image/png;base64,") && r.contains("\"image_type\":4")));
        device.tap("btn_positive");
        assertTrue(device.waitUntil(() -> device.find("uploaded_documents_recycler_view") != null
                && device.find("photo.png") != null, 10));
    }

    @Test
    public void theFrenchSiteSendsAUserWhoMayNotWithdrawToItsDocumentVerification() {
        StandInBackend backend = StandInBackend.start();
        // The config override is made before launch, so the app has it from the start; it is
        // undone in finally.
        backend.overrideConfig("main", "haveFranceWL", "true");
        try {
            launch();
            SignInTest.signIn(device, "lena", "Secret741", false); // no withdrawal asked yet
            assertTrue(device.waitUntil(() -> device.find("100.0 EUR") != null, 15));
            backend.accounts().setVerified("lena", false); // the profile's update brings the restrictions
            // Waits until the restrictions forbid withdrawing, so the cashier flow takes the
            // verification path.
            assertTrue(device.waitUntil(() -> UserInformation.getInstance().getClientRestrictions() != null
                    && !UserInformation.getInstance().getClientRestrictions().isCanWithDraw(), 10));
            CashierTest.verifyBeforeABankWithdrawal(device);
            // With the France flag the shared helper lands on DocumentVerificationActivity, and
            // the bank details row is listed.
            assertTrue(device.waitUntil(() -> device.foreground() instanceof DocumentVerificationActivity
                    && device.find("Bank details (IBAN)") != null, 10));

            device.tap("document_details"); // the identity document, from the files
            device.tap("Choose a file");
            device.tap("send");
            assertTrue(device.waitUntil(() -> device.find("Your document was sent for review.") != null, 10));
            device.tap("btn_positive");
            device.tap("document_details"); // then the proof of address, with the camera
            device.tap("Take a photo");
            device.tap("document_details"); // with its photo, it opens in the editor
            assertTrue(device.waitUntil(() -> device.find("btn_upload_document") != null, 5));
            device.foreground().recreate(); // as a turned phone does
            // Runs the pending work so the recreated screen is ready before the upload button is
            // tapped.
            device.pump();
            device.tap("btn_upload_document");
            assertTrue(device.waitUntil(() -> device.find("Your document was sent for review.") != null, 10));
            // Each of the two uploads sent its own request to add_or_upload_legigame_client_docs,
            // each with a different type value.
            assertTrue(backend.cashier().received.stream().anyMatch(r -> r.startsWith("add_or_upload_legigame_client_docs")
                    && r.contains("\"image_type\":2")));
            assertTrue(backend.cashier().received.stream().anyMatch(r -> r.startsWith("add_or_upload_legigame_client_docs")
                    && r.contains("\"image_type\":7")));
        } finally {
            backend.resetConfig();
            backend.accounts().setVerified("lena", true);
        }
    }

    @Test
    public void theResetPasswordInfoButtonOpensTheInfoScreen() {
        launch();
        device.tap("sign_in");
        assertTrue(device.waitUntil(() -> device.find("forgotPassword") != null, 10));
        device.tap("forgotPassword");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof ResetPasswordActivity, 10));

        device.tap("btn_info");
        // The info button opens InfoActivity, titled Information and showing the reset help text.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof InfoActivity, 5));
        assertEquals("Information", ((TextView) device.find("page_title")).getText().toString());
        assertTrue(((TextView) device.find("txt_info")).getText().toString().startsWith("Enter the email or phone number"));
    }
}
