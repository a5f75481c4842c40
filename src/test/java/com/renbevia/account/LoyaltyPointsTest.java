/*
 * Checks the loyalty-points screen of a signed-in user through a Robolectric Device. Before each
 * test, openLoyaltyPoints signs in with BonusesTest's helper, opens the screen and waits for its
 * levels to load. Each test then reads views by id through the text helper. One test checks the
 * level header, the progress values and the info dialog. The other exchanges points, first over
 * the limit and then within it, and orders in the exchange shop, checking each result dialog and
 * the bonus balance held by UserInformation.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.renbevia.common.exchangeshop.activities.ExchangeActivity;
import com.renbevia.common.exchangeshop.activities.ExchangeShopActivity;
import com.renbevia.common.exchangeshop.activities.ExchangeShopDetailActivity;
import com.renbevia.common.loyaltypoints.activities.LoyaltyPointsActivity;
import com.renbevia.common.registration.model.UserInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;

/** Alice's loyalty points: her level and progress, exchanging points and buying in the exchange shop. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsTest {
    /**
     * Replaced before each test by openLoyaltyPoints; the tests and the text helper all act
     * through it.
     */
    private Device device;

    @Before
    public void openLoyaltyPoints() {
        device = BonusesTest.signedInAccountMenu("alice", "Secret123", "250.5 EUR");
        device.tap("Loyalty points");
        // Both the activity and the "Bronze" level must be present, so the level list has arrived
        // before any test reads the screen.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoyaltyPointsActivity
                && device.find("Bronze") != null, 10));
    }

    @Test
    public void theLevelsTheUsersLevelAndProgressShowWithTheirInfo() {
        assertEquals("Silver", text("header_loyalty_type"));
        assertEquals("1000+", text("pack_minimum_value"));
        assertEquals("1500", text("loyalty_last_earned_points"));
        assertEquals("Silver", text("next_status_update"));
        assertEquals("In 12 days", text("update_loyalty"));

        device.tap("month_points_loyalty_info");
        // The info button opens a Dialog, not an activity, so it is fetched as the latest dialog
        // Robolectric has recorded.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("The points you earned this month decide your status for the next month.",
                ((TextView) info.findViewById(com.renbevia.common.R.id.tv_limit_dialog_info)).getText().toString());
    }

    @Test
    public void pointsAreExchangedUpToWhatTheUserHasAndSpentInTheShop() {
        device.tap("exchange_btn");
        assertTrue(device.foreground() instanceof ExchangeActivity);
        // The over-limit amount comes from the screen, not from a fixed number, so it is one more
        // than whatever is available: 1500 shown gives 1501 typed.
        int points = Integer.parseInt(text("exchange_points_available"));
        device.type("exchange_points_amount", String.valueOf(points + 1));
        device.tap("exchange_points_btn");
        assertEquals("You do not have that many points to exchange.", BonusesTest.dialogMessage(device));
        // The balance is read before the valid exchange, so the check compares the change rather
        // than a fixed total: 100 points must give bonus + 1.
        double bonus = UserInformation.getInstance().getUserInformationJson().get("bonus_balance").getAsDouble();
        device.type("exchange_points_amount", "100");
        device.tap("exchange_points_btn");
        assertEquals("Your points were exchanged for bonus money.", BonusesTest.dialogMessage(device));
        assertTrue("100 points are 1 EUR of bonus money", device.waitUntil(() -> UserInformation.getInstance()
                .getUserInformationJson().get("bonus_balance").getAsDouble() == bonus + 1, 5));
        // Back returns to the loyalty screen, which holds exchange_shop_btn.
        device.back();

        device.tap("exchange_shop_btn");
        assertTrue(device.foreground() instanceof ExchangeShopActivity);
        assertTrue(device.waitUntil(() -> device.find("Casino T-shirt") != null && device.find("500 pts") != null, 10));
        // In the list this id opens the product's details; on the details screen the same id
        // places the order, which is what the tap after the description check does.
        device.tap("exchange_shop_get");
        assertTrue(device.foreground() instanceof ExchangeShopDetailActivity);
        assertEquals("A T-shirt with the casino's logo.", text("exchange_shop_description"));
        device.tap("exchange_shop_get");
        assertEquals("Your order has been placed.", BonusesTest.dialogMessage(device));
        device.back();
        // The title check on the next line confirms which product this tap opened.
        device.tap("exchange_shop_get#2"); // the free dinner, 5000 points
        assertEquals("Free dinner", text("exchange_shop_title"));
        device.tap("exchange_shop_get");
        assertEquals("You do not have enough points for this product.", BonusesTest.dialogMessage(device));
    }

    /**
     * Casts whatever find returns to a TextView. The tests compare find's result with null, so an
     * id that isn't on screen ends here in a NullPointerException rather than a clear assertion.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
