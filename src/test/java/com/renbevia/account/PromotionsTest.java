/*
 * Checks both promotions screens, each with a signed-in user. The old screen is reached from the
 * account menu, the new one through a deep-link intent. Each test checks that the category tabs
 * appear, opens the "Summer race" promotion and hands over to optInAndOut. That helper toggles the
 * opt-in button twice and checks the label after each tap.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.renbevia.common.promotions.activities.NewPromotionDetailsActivity;
import com.renbevia.common.promotions.activities.NewPromotionsMainActivity;
import com.renbevia.common.promotions.activities.PromotionDetailsActivity;
import com.renbevia.common.promotions.activities.PromotionsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** The promotions of the CMS, old and new API: tabs, grid, details and opting in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private Device device;

    @Test
    public void promotionsOfTheOldCmsShowByCategoryAndASignedInUserOptsInAndOut() {
        StandInBackend.start().bonuses().forget("alice");
        device = BonusesTest.signedInAccountMenu("alice", "Secret123", "250.5 EUR");
        device.tap("Promotions");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof PromotionsMainActivity
                && device.find("Cashback Monday") != null, 10));
        assertTrue("a tab per category", device.find("Casino") != null && device.find("Tournaments") != null);

        device.tap("Summer race");
        assertTrue(device.foreground() instanceof PromotionDetailsActivity);
        optInAndOut();
    }

    @Test
    public void promotionsOfTheNewCmsApiShowByCategoryAndASignedInUserOptsInAndOut() {
        StandInBackend.start().bonuses().forget("alice");
        device = BonusesTest.signedInAccountMenu("alice", "Secret123", "250.5 EUR");
        device.foreground().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("app://com.renbevia/promotions.new")));
        device.pump();
        assertTrue(device.waitUntil(() -> device.foreground() instanceof NewPromotionsMainActivity
                && device.find("Cashback Monday") != null, 10));
        // Finding both category names shows that the tabs were built from the categories, not only
        // the first promotion.
        assertTrue("a tab per category", device.find("Casino") != null && device.find("Tournaments") != null);

        device.tap("Summer race");
        assertTrue(device.foreground() instanceof NewPromotionDetailsActivity);
        optInAndOut();
    }

    /**
     * Waits for the "Opt in" label, then expects each tap to flip it: first to "Opt out", then
     * back to "Opt in". The button ends where it started, and the last check confirms the screen
     * still shows the same promotion.
     */
    private void optInAndOut() {
        assertTrue(device.waitUntil(() -> device.find("Opt in") != null, 5));
        device.tap("opt_in_btn");
        assertTrue(device.waitUntil(() -> "Opt out".equals(((Button) device.find("opt_in_btn")).getText().toString()), 5));
        device.tap("opt_in_btn");
        assertTrue(device.waitUntil(() -> "Opt in".equals(((Button) device.find("opt_in_btn")).getText().toString()), 5));
        assertEquals("Summer race", ((TextView) device.find("txt_title")).getText().toString());
    }
}
