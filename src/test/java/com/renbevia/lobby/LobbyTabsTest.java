/*
 * Checks three lobby tabs after entering as a guest: the details a jackpot tile opens, the winners
 * pager with its two lists, and the cashier's sign-in prompt. Each test starts from the setup,
 * which starts the backend, launches the device, taps "enter_as_guest" and waits until the lobby
 * shows its games. The private helpers read text and row counts out of views that are found by id
 * or by text.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** The jackpot details, the winners tab and the cashier tab, as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTabsTest {
    private Device device;

    /**
     * Runs before each test. Waiting for "Lucky Sevens" marks the lobby as loaded, so each test
     * can begin tapping at once.
     */
    @Before
    public void enterAsGuest() {
        StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("enter_as_guest") != null, 20));
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
    }

    @Test
    public void aJackpotOpensItsPoolsAndAPoolItsWinners() {
        // The jackpot tiles can appear after the game rows, so the test waits for this one before
        // tapping it.
        assertTrue(device.waitUntil(() -> device.find("Mega Drop") != null, 8));
        assertTrue(device.tap("Mega Drop"));
        assertNotNull(device.find("jackpot_tab_layout"));
        assertNotNull(device.find("Mini"));
        assertNotNull(device.find("Major"));

        // Tapping "Major" selects that pool. For the amount, only the leading "25" and the
        // trailing "EUR" are checked, which leaves the grouping and decimals between them open.
        assertTrue(device.tap("Major"));
        assertEquals("Major", text("jackpot_name"));
        assertEquals("Mega Fortune", text("largest_display_name"));
        assertTrue(text("largest_amount"), text("largest_amount").startsWith("25") && text("largest_amount").endsWith("EUR"));
        assertEquals("9", text("number_of_winners_count"));
        assertEquals("0.5 EUR", text("min_qualifying_bet"));
    }

    @Test
    public void winnersTabListsTheBiggestAndTheLatestWins() {
        assertTrue(device.tap("action_winners"));
        ViewPager pages = (ViewPager) device.find("winners_vp");
        // Both pages of the pager are read through their attached children. The wait polls until
        // each list reports 8 items, because winners() gives 0 while a list has no adapter.
        assertTrue(device.waitUntil(() -> winners(pages, 0) == 8 && winners(pages, 1) == 8, 8));
        // Page 0 holds the biggest wins, so its first row is the game with the largest amount.
        assertEquals("Mega Fortune", firstGame(pages, 0)); // 25,100 EUR
        // Tapping the second tab's title must also move the pager to page 1.
        assertTrue(device.tap("Last winners"));
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Dragon Pearl", firstGame(pages, 1)); // 22:10
        assertNull(device.find("winners_exist_tv"));
    }

    @Test
    public void cashierTabShowsAGuestTheSignInPrompt() {
        assertTrue(device.tap("action_cashier"));
        assertEquals("Sign in to play", text("tv_empty_title"));
        assertNotNull(device.find("btn_sign_in"));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * This assumes that the pager's child at index page is that page's view and that both pages
     * are attached.
     */
    private static RecyclerView list(ViewPager pages, int page) {
        return (RecyclerView) pages.getChildAt(page).findViewById(R.id.winners_rv);
    }

    /**
     * Returns 0 instead of throwing while the adapter is unset, so the wait condition can be
     * polled before the lists load.
     */
    private static int winners(ViewPager pages, int page) {
        RecyclerView list = list(pages, page);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * getChildAt(0) is the top laid-out row, which is adapter position 0 only while the list has
     * not been scrolled.
     */
    private static String firstGame(ViewPager pages, int page) {
        View row = list(pages, page).getChildAt(0);
        return ((TextView) row.findViewById(R.id.prize_tv)).getText().toString();
    }
}
