/*
 * Checks the app's SEON fraud reporting: the fingerprint taken at start, the report sent on
 * sign-in, and the report sent on registration. The @Before points the app's seon config at the
 * backend's HTTP port with SeonFraudApi's license key before launching, so reports reach the
 * backend; the @After resets the config. reportOf waits for a report that names the user and
 * returns the last one.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.assertInLobbyAs;
import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.Device;
import standin.SeonFraudApi;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class FraudCheckTest {
    private final StandInBackend backend = StandInBackend.start();
    private Device device;

    @Before
    public void launch() {
        // The config object is built before the Device launches, because the app reads it at
        // start.
        JsonObject seon = new JsonObject();
        seon.addProperty("seon_base_url", "http://localhost:" + StandInBackend.HTTP_PORT + "/seon/fraud-api/");
        seon.addProperty("seon_license_key", SeonFraudApi.LICENSE_KEY);
        backend.overrideConfig("main", "seon", seon);
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @After
    public void resetConfig() {
        backend.resetConfig();
    }

    private JsonObject reportOf(String username) {
        // Waits up to 10 seconds for any report with the username; reduce((a, b) -> b) then keeps
        // the last match, so an older report for the same user cannot be returned instead.
        assertTrue(device.waitUntil(() -> backend.seon().reports.stream().anyMatch(report -> username.equals(report.get("username").getAsString())), 10));
        return backend.seon().reports.stream().filter(report -> username.equals(report.get("username").getAsString())).reduce((a, b) -> b).get();
    }

    @Test
    public void theDeviceFingerprintIsTakenAtStartAndASignInIsReported() {
        // The fingerprint log line must appear from start alone, before any sign-in.
        assertTrue(device.waitUntil(() -> ShadowLog.getLogsForTag("SEON/SeonImpl").stream().anyMatch(log -> log.msg.equals("Fingerprint computed")), 10));

        signIn(device, "alice", "Secret123", false);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        JsonObject report = reportOf("alice");
        assertEquals("account_login", report.get("actionType").getAsString());
        assertEquals("1001", report.get("id").getAsString());
        assertEquals("alice@mail.test", report.get("email").getAsString());
        // The reported device id must equal the Android id that DeviceUtils derives for the
        // Robolectric application.
        assertEquals(DeviceUtils.getDeviceAndroidId(RuntimeEnvironment.getApplication()), report.get("deviceId").getAsString());
        // A login report has the email check off, while a registration report has both email and
        // phone checks on.
        assertEquals(false, report.getAsJsonObject("config").get("email_api").getAsBoolean());
    }

    @Test
    public void aRegistrationIsReportedWithTheEmailAndPhoneChecks() {
        // A suffix taken from nanoTime keeps the username unlikely to clash with users registered
        // earlier on the same backend.
        String username = "erin" + System.nanoTime() % 100000;
        RegistrationTest.fill(device, username, "1995-08-21");
        device.tap("btn_register");

        JsonObject report = reportOf(username);
        assertEquals("account_registration", report.get("actionType").getAsString());
        // The reported id must be the one the backend assigned at registration.
        assertEquals(String.valueOf(backend.accounts().id(username)), report.get("id").getAsString());
        assertEquals(username + "@mail.example", report.get("email").getAsString());
        assertTrue(report.getAsJsonObject("config").get("email_api").getAsBoolean());
        assertTrue(report.getAsJsonObject("config").get("phone_api").getAsBoolean());
    }
}
