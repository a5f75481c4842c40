/*
 * Drives the bonuses screen through the UI: a refused promo code, claiming, viewing and cancelling
 * a bonus, and claiming free spins and opening their games in the lobby. Before each test, alice's
 * bonus data is cleared in the backend, the app is launched and signed in, and Bonuses is opened
 * until the bonus list shows. signedInAccountMenu and dialogMessage are static and
 * package-visible, so other tests in the package can reuse them.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.activities.FreeSpinBonusGamesActivity;
import com.renbevia.common.bonuses.activities.BonusDetailsActivity;
import com.renbevia.common.bonuses.activities.BonusesMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;
import standin.StandInBackend;

/** The bonuses screen of the account menu, signed in as alice. */
@RunWith(RobolectricTestRunner.class)
public class BonusesTest {
    /**
     * Set for each test by openBonuses; the tests only tap and read through it.
     */
    private Device device;

    @Before
    public void openBonuses() {
        // Runs before the app signs in, so the screen loads bonus data that earlier tests' claims
        // and cancellations have not touched.
        StandInBackend.start().bonuses().forget("alice");
        device = signedInAccountMenu("alice", "Secret123", "250.5 EUR");
        assertTrue(device.tap("Bonuses"));
        // Waits for both the screen and a bonus row, so the first tap of a test does not race the
        // list loading.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof BonusesMainActivity
                && device.find("Weekend reload") != null, 10));
    }

    /** Launches the app, signs in and opens the account menu. */
    static Device signedInAccountMenu(String username, String password, String balance) {
        StandInBackend.start();
        Device device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(device, username, password, false);
        SignInTest.assertInLobbyAs(device, username, balance);
        return device;
    }

    /** The message of the dialog on the screen, once one shows, after which it is closed with its button. */
    static String dialogMessage(Device device) {
        // Requires the latest dialog to be showing, so a dialog closed by an earlier call is not
        // read again.
        assertTrue("a dialog shows", device.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read before the click, because the positive button closes the dialog.
        String message = ((TextView) dialog.findViewById(com.renbevia.common.R.id.txt_msg)).getText().toString();
        // Clicking the positive button also accepts the dialog, so a confirmation read here is
        // also answered yes.
        dialog.findViewById(com.renbevia.common.R.id.btn_positive).performClick();
        // Runs the work queued by the click before the caller goes on to its next wait or tap.
        device.pump();
        return message;
    }

    @Test
    public void aWrongPromoCodeIsRefusedABonusIsClaimedShownAndCancelledForItsRealMoney() {
        device.type("txt_code", "NOPE10");
        device.tap("btn_apply");
        assertEquals("The promo code is not valid", dialogMessage(device));

        device.tap("Claim");
        assertEquals("Do you want to claim this bonus?", dialogMessage(device));
        // Because dialogMessage accepted the claim, the same row now offers Cancel instead of
        // Claim.
        assertTrue("the claimed bonus can be cancelled", device.waitUntil(() -> device.find("Cancel") != null, 5));

        device.tap("img_info");
        assertTrue(device.foreground() instanceof BonusDetailsActivity);
        assertEquals("Weekend reload", ((TextView) device.find("txt_name")).getText().toString());
        assertEquals("50% of your weekend deposit as a casino bonus.", ((TextView) device.find("txt_description")).getText().toString());
        // Returns to the bonus list, where Cancel is still on the claimed bonus.
        device.back();

        device.tap("Cancel");
        // The cancel dialog quotes alice's real-money balance, 250.5 EUR.
        assertEquals("the real money is asked first", "Do you want to cancel this bonus of 250.5 EUR?", dialogMessage(device));
        assertTrue("the cancelled bonus is gone", device.waitUntil(() -> device.find("Weekend reload") == null, 5));
    }

    @Test
    public void freeSpinsAreClaimedAndTheirGamesOpenInTheLobby() {
        device.tap("Free spins");
        assertTrue(device.waitUntil(() -> device.find("20 spins on Lucky Sevens") != null, 5));
        device.tap("btn_claim");
        assertEquals("Do you want to claim this bonus?", dialogMessage(device));
        // Each list is looked up once; the wait below reads its adapter count on every poll.
        RecyclerView fresh = (RecyclerView) device.find("rv_new_free_spin");
        RecyclerView activated = (RecyclerView) device.find("rv_activated_free_spin");
        // After the claim, one offer is left in the new list and one is in the activated list.
        assertTrue("the claimed spins are activated", device.waitUntil(() -> fresh.getAdapter().getItemCount() == 1
                && activated.getAdapter().getItemCount() == 1 && device.find("activatedFreeSpinsTextView") != null, 5));

        device.tap("10 spins on Gold Rush");
        assertTrue("the lobby shows the spins' games", device.waitUntil(() -> device.foreground() instanceof FreeSpinBonusGamesActivity
                && device.find("Gold Rush") != null, 10));
        // The game ids extra is compared as a whole string, leading comma included.
        assertEquals(",5001", device.foreground().getIntent().getStringExtra("gameIds"));
    }
}
