package com.renbevia.recaptchavalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevia.R;
import com.renbevia.TestLoop;
import com.renbevia.network.SwarmSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RecaptchaValidationManagerTest {

    private static String result(String sessionId, String key) {
        AtomicReference<String> result = new AtomicReference<>();
        RecaptchaValidationManager.recaptchaCall(sessionId, key, new IValidateRecaptchaWatcher() {
            @Override
            public void onRecaptchaValidated() {
                result.set("validated");
            }

            @Override
            public void onRecapthcaValidationError(String error) {
                result.set("refused: " + error);
            }
        });
        TestLoop.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theSessionHashIsCheckedWithThePartnerKey() throws Exception {
        String sid = SwarmSessionTest.openSession();

        assertTrue(result(sid, "another-key").startsWith("refused: "));
        assertEquals("validated", result(sid, RuntimeEnvironment.getApplication().getString(R.string.mh_key)));
    }
}
