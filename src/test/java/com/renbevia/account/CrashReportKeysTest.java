/*
 * Checks that signing in gives crash reports the user's id and country, by reading the custom-key
 * files Crashlytics writes under the app's files directory. crashlyticsKeys joins every file named
 * keys found below the open-sessions folder. It returns an empty string while that folder is
 * missing, so the test polls until both keys appear.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.assertInLobbyAs;
import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class CrashReportKeysTest {

    /** The custom keys Crashlytics keeps for its open sessions, as it writes them. */
    private static String crashlyticsKeys() {
        Path sessions = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(".crashlytics.v3/com.renbevia/open-sessions");
        if (!Files.isDirectory(sessions)) {
            // No sessions folder yet means no keys; the caller's wait keeps polling.
            return "";
        }
        try (Stream<Path> files = Files.walk(sessions)) {
            StringBuilder keys = new StringBuilder();
            // Path.endsWith compares whole name elements, so only files named exactly keys are
            // read. The cast to Iterable lets a for-each loop walk the stream.
            for (Path file : (Iterable<Path>) files.filter(path -> path.endsWith("keys"))::iterator) {
                keys.append(Files.readString(file));
            }
            return keys.toString();
        } catch (IOException e) {
            // Wrapped as unchecked so that the method can be called inside the waitUntil lambda.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void signingInGivesCrashReportsTheUsersIdAndCountry() {
        StandInBackend.start();
        Device device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));

        signIn(device, "alice", "Secret123", false);

        assertInLobbyAs(device, "alice", "250.5 EUR");
        // 1001 is alice's id and AM her country code; both must be present in the same poll.
        assertTrue(device.waitUntil(() -> crashlyticsKeys().contains("\"UserId\":\"1001\"")
                && crashlyticsKeys().contains("\"UserCountryCode\":\"AM\""), 10));
    }
}
