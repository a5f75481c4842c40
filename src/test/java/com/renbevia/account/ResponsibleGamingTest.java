/*
 * Checks the responsible-gaming screens, each test with a different user whom
 * AccountPageTest.signedInAt signs in at the screen under test. sent looks only at the account
 * commands received since the test began, which are counted in before. Self-exclusion and a custom
 * time-out must end with assertSignedOut. Closing the account must ask first. The reality-check
 * test also saves its interval and then clears the manager's timer.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.profile.activities.CloseAccountActivity;
import com.renbevia.common.profile.activities.RealityCheckActivity;
import com.renbevia.common.profile.activities.SelfExclusionActivity;
import com.renbevia.common.profile.activities.TimeOutActivity;
import com.renbevia.common.profile.views.SpinnerFieldView;
import com.renbevia.common.realitycheckservice.CountDownTimerPausable;
import com.renbevia.common.realitycheckservice.RealityCheckManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

/** Self-exclusion, time-out and closing the account: what is sent with the chosen period, and the sign-out after. */
@RunWith(RobolectricTestRunner.class)
public class ResponsibleGamingTest {
    /**
     * Read by sent, from index before onward.
     */
    private SwarmAccounts accounts;
    private Device device;
    /** The stand-in lives as long as the test JVM: what this test sent comes after this many commands. */
    private int before;

    @Before
    public void launch() {
        accounts = StandInBackend.start().accounts();
        // Counted before the launch, so commands sent while launching and signing in count as this
        // test's.
        before = accounts.received.size();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    /**
     * The command name must be followed by a space, so "logout" won't match a longer command name.
     * params is a substring match, and "" matches any command of that name.
     */
    private boolean sent(String command, String params) {
        return accounts.received.subList(before, accounts.received.size()).stream().anyMatch(received -> received.startsWith(command + " ") && received.contains(params));
    }

    /**
     * Each of these users starts with "100.0 EUR", so the lobby with that text gone counts as a
     * guest's; a logout must also have been sent.
     */
    private void assertSignedOut() {
        assertTrue("the lobby is a guest's again", device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity
                && device.find("100.0 EUR") == null, 10));
        assertTrue(sent("logout", ""));
    }

    @Test
    public void selfExclusionNeedsThePasswordThenSignsTheUserOut() {
        AccountPageTest.signedInAt(device, "kate", "Secret654", "100.0 EUR", "self.exclusion");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof SelfExclusionActivity
                && device.find("While you are excluded you cannot sign in, deposit or play.") != null, 10));

        device.type("self_exclusion_password", "Wrong000");
        device.tap("confirm_button");
        // Confirm first opens a confirmation dialog; the positive button is what sends the
        // request.
        device.tap("btn_positive"); // "are you sure"
        assertEquals("The password is not right", AccountPageTest.dialogMessage(device));
        // After a wrong password the screen stays open, so the right one can be typed into the
        // same field.
        AccountPageTest.closeDialog(device);
        assertTrue(device.foreground() instanceof SelfExclusionActivity);

        device.type("self_exclusion_password", "Secret654");
        device.tap("confirm_button");
        device.tap("btn_positive");
        assertEquals("You have been self-excluded", AccountPageTest.dialogMessage(device));
        // Both the period and the type must appear in the self-exclusion commands sent.
        assertTrue(sent("set_client_self_exclusion", "\"months\":6") && sent("set_client_self_exclusion", "\"exc_type\":2"));
        AccountPageTest.closeDialog(device);
        assertSignedOut();
    }

    @Test
    public void aCustomTimeOutNeedsItsDaysThenSignsTheUserOut() {
        AccountPageTest.signedInAt(device, "frank", "Secret987", "100.0 EUR", "time.out");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof TimeOutActivity
                && device.find("time_out_period") != null, 10));
        ((SpinnerFieldView) device.find("time_out_period")).setSelectedItem(2); // "Other": a number of days of the user's own
        device.type("time_out_password", "Secret987");

        device.tap("confirm_button");
        // With "Other" chosen and no days given, the screen refuses before sending anything, as
        // the next check shows.
        assertEquals("Please fill in all fields", AccountPageTest.dialogMessage(device));
        AccountPageTest.closeDialog(device);
        assertFalse(sent("set_client_self_exclusion", ""));

        // Only the days are added; the period choice and the password from before remain.
        device.type("time_out_custom_day", "3");
        device.tap("confirm_button");
        assertEquals("Your time-out has been set", AccountPageTest.dialogMessage(device));
        // This screen sends days with type 1, where self-exclusion sent months with type 2.
        assertTrue(sent("set_client_self_exclusion", "\"days\":3") && sent("set_client_self_exclusion", "\"exc_type\":1"));
        AccountPageTest.closeDialog(device);
        assertSignedOut();
    }

    @Test
    public void closingTheAccountAsksFirst() {
        AccountPageTest.signedInAt(device, "ivy", "Secret369", "100.0 EUR", "close.account");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CloseAccountActivity, 10));

        device.tap("confirm_button");
        // The negative button cancels, so the check after it expects no such command at all.
        device.tap("btn_negative");
        assertFalse(sent("set_client_self_exclusion", ""));

        device.tap("confirm_button");
        device.tap("btn_positive");
        assertEquals("Your account has been closed", AccountPageTest.dialogMessage(device));
        // The whole params object is matched, so only the type is sent.
        assertTrue(sent("set_client_self_exclusion", "{\"exc_type\":5}"));
    }

    @Test
    public void theRealityCheckIntervalIsSaved() {
        AccountPageTest.signedInAt(device, "jack", "Secret321", "100.0 EUR", "reality.check");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof RealityCheckActivity, 10));
        // The "1 mins" choice must be sent as 60, one minute counted in seconds.
        assertTrue(device.tap("1 mins"));
        device.tap("confirm_btn");
        assertEquals("Your reality check interval has been saved", AccountPageTest.dialogMessage(device));
        assertTrue(sent("update_user_active_time", "{\"active_time\":60}"));
        CountDownTimerPausable timer = RealityCheckManager.getInstance().getCountDownTimerRealityCheck();
        if (timer != null) { // the manager lives as long as the test JVM (a phone's process ends with the app)
            timer.cancel();
            // Cancelling alone would leave the manager holding a stopped timer; clearing it leaves
            // none for the next test.
            RealityCheckManager.getInstance().setCountDownTimerRealityCheck(null);
        }
    }
}
