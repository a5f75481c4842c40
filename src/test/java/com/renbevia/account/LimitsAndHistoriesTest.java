/*
 * Drives the limit screens and the history screens. Each test reaches its first page through
 * AccountPageTest.signedInAt, which signs a user in and opens a deep-linked page. The first test
 * checks that an empty save is refused, saves deposit and loss limits, reopens the deposit page to
 * see the saved value, then filters the limit history by type. The second test reads the login
 * history and counts bonus-history rows for the default range. Each dialog is read and then closed
 * through AccountPageTest helpers before the next step.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.profile.activities.BonusHistoryActivity;
import com.renbevia.common.profile.activities.DepositLimitActivity;
import com.renbevia.common.profile.activities.LimitHistoryActivity;
import com.renbevia.common.profile.activities.LoginHistoryActivity;
import com.renbevia.common.profile.activities.LossLimitsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** Limits and their change history; the login and bonus-balance histories for a date range. */
@RunWith(RobolectricTestRunner.class)
public class LimitsAndHistoriesTest {
    private Device device;

    @Before
    public void launch() {
        StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void savedLimitsComeBackAndTheHistoryFiltersThemByType() {
        // signedInAt ends on the deposit-limit page; the wait confirms that the activity is in
        // front.
        AccountPageTest.signedInAt(device, "lena", "Secret741", "100.0 EUR", "limits.deposit");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositLimitActivity, 10));
        device.tap("save_button");
        // Saving with every field empty must be refused with this message.
        assertEquals("Fill in at least one field", AccountPageTest.dialogMessage(device));
        AccountPageTest.closeDialog(device);
        device.type("et_daily", "50");
        device.type("et_weekly", "200");
        device.type("et_monthly", "500");
        device.tap("save_button");
        assertEquals("Your deposit limits have been saved", AccountPageTest.dialogMessage(device));
        AccountPageTest.closeDialog(device);

        device.open("app://com.renbevia/limits.deposit");
        // Reopening the page must show a remaining amount of 200, equal to the weekly value typed
        // above.
        assertTrue(device.waitUntil(() -> device.find("Remaining:200") != null, 10));

        device.open("app://com.renbevia/limits.loss");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LossLimitsActivity, 10));
        device.type("et_daily", "30");
        device.tap("save_button");
        assertEquals("Your loss limits have been saved", AccountPageTest.dialogMessage(device));
        AccountPageTest.closeDialog(device);

        device.open("app://com.renbevia/limits.history");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LimitHistoryActivity, 10));
        device.tap("filter_select");
        ((Spinner) device.find("filter_type_spinner")).setSelection(3); // Loss
        device.tap("show_history_btn");
        // With spinner position 3 chosen, the 30 EUR loss limit must show and the 200 EUR deposit
        // limit must not.
        assertTrue(device.waitUntil(() -> device.find("30 EUR") != null, 10));
        assertNull("deposit limits are filtered out", device.find("200 EUR"));
    }

    @Test
    public void theHistoriesShowWhatHappenedInTheirDateRange() {
        AccountPageTest.signedInAt(device, "alice", "Secret123", "250.5 EUR", "login.history");
        // The login history must list the sign-in with the local IP.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginHistoryActivity
                && device.find("127.0.0.1") != null, 10));

        device.open("app://com.renbevia/bonus.history");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof BonusHistoryActivity, 10));
        device.tap("filter_select");
        // The filter is opened but left unchanged, so the default date range applies.
        device.tap("show_history_btn");
        RecyclerView bonuses = (RecyclerView) device.find("rv_bonus_history");
        // The adapter may still be null before the first load, so the row count is read only once
        // it is set.
        assertTrue("the two bonuses of the last 30 days, not the older one", device.waitUntil(() -> bonuses.getAdapter() != null
                && bonuses.getAdapter().getItemCount() == 2, 10));
    }
}
