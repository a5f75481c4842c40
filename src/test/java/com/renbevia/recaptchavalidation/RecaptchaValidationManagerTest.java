/*
 * Checks that RecaptchaValidationManager.recaptchaCall, given the current session id and the key
 * "another-key", reports through the watcher's error callback instead of its success callback. The
 * app is launched, and the welcome is awaited, before the session id is read from DataController.
 */
package com.renbevia.recaptchavalidation;

import static org.junit.Assert.assertTrue;

import com.renbevia.controllers.data.DataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RecaptchaValidationManagerTest {

    @Test
    public void aHashMadeWithAnotherKeyIsRefused() {
        StandInBackend.start();
        Device device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));

        // The AtomicReference lets either callback hand its outcome to the test thread. The wait
        // polls it until one of them has set it.
        AtomicReference<String> result = new AtomicReference<>();
        RecaptchaValidationManager.recaptchaCall(DataController.getInstance().getUser().getSessionId(), "another-key", new IValidateRecaptchaWatcher() {
            @Override
            public void onRecaptchaValidated() {
                result.set("validated");
            }

            @Override
            public void onRecapthcaValidationError(String error) {
                result.set("refused: " + error);
            }
        });
        assertTrue(device.waitUntil(() -> result.get() != null, 10));
        // Only the "refused: " prefix is checked, so the error text itself may be anything.
        assertTrue(result.get().startsWith("refused: "));
    }
}
