/*
 * Checks that an exclusion set on the signed-in user's profile by the backend ends the session.
 * The lobby activity stays in front but shows a guest's view. The @Before takes SwarmAccounts from
 * StandInBackend and waits for the welcome screen, and the test clears the exclusion in finally.
 */
package com.renbevia.account;

import static org.junit.Assert.assertTrue;

import com.renbevia.CasinoGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

@RunWith(RobolectricTestRunner.class)
public class ExclusionTest {
    private SwarmAccounts accounts;
    private Device device;

    @Before
    public void launch() {
        accounts = StandInBackend.start().accounts();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void anExclusionPushedOnTheProfileLogsTheUserOut() {
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");

        accounts.setExclusion("alice", 7);
        try {
            // Logout is judged by the balance and the account name both being gone, while
            // CasinoGameActivity must still be the foreground.
            assertTrue("the lobby is a guest's again", device.waitUntil(() -> device.find("250.5 EUR") == null
                    && device.find("account_name") == null, 10));
            assertTrue(device.foreground() instanceof CasinoGameActivity);
        } finally {
            accounts.setExclusion("alice", null); // the stand-in's users live as long as the test JVM
        }
    }
}
