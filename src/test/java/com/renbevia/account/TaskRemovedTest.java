/*
 * Checks what happens to a session when the system removes the app's task. The test calls
 * AppProcessOwnerService's onTaskRemoved directly, using the start intent the app itself sent.
 * After a sign-in with the flag false, the backend must get a logout and the stored auth token
 * must be cleared. With the flag true, no logout may follow.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.assertInLobbyAs;
import static com.renbevia.account.SignInTest.prefs;
import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevia.services.AppProcessOwnerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

@RunWith(RobolectricTestRunner.class)
public class TaskRemovedTest {
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /** The system removes the app's task: the service the app started is told so. */
    private static void removeTask() {
        // Robolectric keeps a list of the service starts; this takes the next one off that list,
        // so the app must already have started the service, and a second call would need a second
        // start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppProcessOwnerService.class.getName(), started.getComponent().getClassName());
        // A new service instance is built from that intent and created before onTaskRemoved runs
        // on it.
        Robolectric.buildService(AppProcessOwnerService.class, started).create().get().onTaskRemoved(new Intent());
    }

    @Test
    public void removingTheTaskLogsOutAUserWhoWillNotBeSignedInAgainAutomatically() {
        signIn(device, "alice", "Secret123", false);
        assertInLobbyAs(device, "alice", "250.5 EUR");

        removeTask();

        // Both the logout command and the emptied authToken preference must show up within ten
        // seconds.
        assertTrue(device.waitUntil(() -> accounts.received.stream().anyMatch(command -> command.startsWith("logout"))
                && prefs().getString("authToken", "").isEmpty(), 10));
    }

    @Test
    public void aRememberedUserStaysSignedInWhenTheTaskIsRemoved() {
        signIn(device, "alice", "Secret123", true);
        assertInLobbyAs(device, "alice", "250.5 EUR");
        // Only commands received after this point are checked, so the sign-in's own traffic does
        // not count.
        int received = accounts.received.size();

        removeTask();
        // Gives a logout, if one were sent, a second to arrive before the check.
        device.waitFor(1);

        assertFalse(accounts.received.subList(received, accounts.received.size()).stream().anyMatch(command -> command.startsWith("logout")));
    }
}
