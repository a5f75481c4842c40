/*
 * Exercises the tournaments tab. A signed-in user joins a live tournament and opens its details:
 * prize fund, countdown, status, prizes, leaderboard with the user's rank, games and rules. A
 * guest who taps join gets a sign-in dialog and nothing is sent. The saved games and tournaments
 * are searched case-insensitively by name. The tournament messages the backend received are read
 * from the SwarmTournaments handle. The tournament list is reached through row(), which matches a
 * row by the name in its nested header list.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmTournaments;

/** The tournaments tab: the list, joining, a tournament's details; and searching the saved tournaments and games. */
@RunWith(RobolectricTestRunner.class)
public class TournamentsTest {
    private SwarmTournaments tournaments;
    private Device device;

    /**
     * Launches to the welcome without entering, so each test chooses either signing in or entering
     * as a guest.
     */
    @Before
    public void launch() {
        tournaments = StandInBackend.start().tournaments();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void aSignedInUserJoinsATournamentAndSeesItsDetailsPrizesLeaderboardAndRules() {
        // Signs in with the helper from SignInTest. The test then waits for the text "250.5 EUR"
        // as the sign that the signed-in screen is up.
        com.renbevia.account.SignInTest.signIn(device, "alice", "Secret123", false);
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
        assertTrue(device.tap("action_tournament"));
        assertTrue(device.waitUntil(() -> row("Spring Spin Race") != null, 8));
        // The finished tournament never gets a row, while both the live and the upcoming
        // tournaments do.
        assertNull("a finished tournament is not asked for", row("Winter Classic"));
        assertNotNull(row("Weekend Slots Cup"));

        row("Spring Spin Race").findViewById(R.id.join_now_btn).performClick();
        // The button's text turns to "Joined" only after the join has gone out, and the backend
        // must have received it as the command name followed by its JSON body.
        assertTrue(device.waitUntil(() -> "Joined".equals(text(row("Spring Spin Race"), R.id.join_now_btn)), 8));
        assertTrue(tournaments.received.contains("join_to_tournament {\"tournament_id\":301}"));

        row("Spring Spin Race").findViewById(R.id.btn_more).performClick();
        device.pump();
        assertEquals("Spring Spin Race", ((TextView) device.find("tournament_title")).getText().toString());
        assertEquals("5,000 EUR", ((TextView) device.find("prize_fund_tournament_tv")).getText().toString());
        String countdown = ((TextView) device.find("term_tournament_tv")).getText().toString();
        // The countdown must read as days, hours, minutes and seconds. Either 2 or 3 days is
        // accepted, so the check holds wherever the remaining time falls in that span.
        assertTrue(countdown, countdown.matches("[23]d : \\d+h : \\d+m : \\d+s"));
        assertEquals("Live", ((TextView) device.find("status_tv")).getText().toString());
        assertTrue(device.waitUntil(() -> device.find("1st place") != null, 8));
        assertNotNull(device.find("50.0%"));
        assertTrue("the user is ranked after the players with points", device.waitUntil(() -> device.find("You") != null, 8));
        // The "You" row's sibling number_tv holds the user's rank, which must be 4, after the
        // players who have points.
        assertEquals("4", ((TextView) ((View) device.find("You").getParent()).findViewById(R.id.number_tv)).getText().toString());
        assertNotNull(device.find("Lucky Sevens")); // the Games tab
        assertTrue(((TextView) device.find("rules_discription_tv")).getText().toString().startsWith("Spin any"));
    }

    @Test
    public void aGuestWhoTapsJoinIsAskedToSignInAndNothingIsSent() {
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        assertTrue(device.tap("action_tournament"));
        assertTrue(device.waitUntil(() -> row("Spring Spin Race") != null, 8));
        // The message count is recorded before the tap. An unchanged count afterwards shows the
        // guest's join sent nothing.
        int sent = tournaments.received.size();

        row("Spring Spin Race").findViewById(R.id.join_now_btn).performClick();
        device.pump();

        assertNotNull(device.find("dialog_sign_in_positive_button"));
        assertEquals(sent, tournaments.received.size());
        assertFalse("Joined".equals(text(row("Spring Spin Race"), R.id.join_now_btn)));
    }

    @Test
    public void theSavedGamesAndTournamentsAreSearchedByName() {
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        // Saves two games from their details pages. back() returns to the lobby before the next
        // tap.
        for (String game : new String[]{"Lucky Sevens", "Dragon Pearl"}) {
            assertTrue(device.tap(game));
            assertTrue(device.tap("game_details_favorite_cb"));
            device.back();
        }
        assertTrue(device.tap("action_tournament"));
        assertTrue(device.waitUntil(() -> row("Spring Spin Race") != null, 8));
        row("Spring Spin Race").findViewById(R.id.btn_more).performClick();
        device.pump();
        // Saves the tournament from its details, then leaves through iv_back before opening the
        // favorites tab.
        assertTrue(device.tap("tournament_view_favorite_cb"));
        assertTrue(device.tap("iv_back"));
        assertTrue(device.tap("action_favorites"));

        assertTrue(device.tap("search"));
        search("dragon");
        // "dragon" must match exactly one saved game, and the wait also needs its title on screen.
        assertTrue(device.waitUntil(() -> found() == 1 && device.find("Dragon Pearl") != null, 5));
        search("poker");
        assertTrue("none found says so", device.waitUntil(() -> found() == 0 && device.find("search_item_exist_tv") != null, 5));
        assertTrue(device.tap("back_search"));

        assertTrue(device.tap("Tournaments"));
        assertTrue(device.tap("search"));
        // The query in capitals still finds the saved "Spring Spin Race", so the search ignores
        // case.
        search("SPRING");
        assertTrue(device.waitUntil(() -> found() == 1 && device.find("Spring Spin Race") != null, 5));
        // "cup" matches a tournament that is in the list but not saved, so the search covers only
        // saved ones.
        search("cup"); // a tournament that is not saved
        assertTrue(device.waitUntil(() -> found() == 0 && device.find("search_item_exist_tv") != null, 5));
    }

    /**
     * Types into the search field and submits it through the Device helpers. Each must report
     * success.
     */
    private void search(String text) {
        assertTrue(device.type("search_src_text", text));
        assertTrue(device.enter("search_src_text"));
    }

    /**
     * Returns -1 while the results list or its adapter is absent, so a wait for 0 cannot pass
     * before the results exist.
     */
    private int found() {
        RecyclerView results = (RecyclerView) device.find("search_games_rv");
        return results == null || results.getAdapter() == null ? -1 : results.getAdapter().getItemCount();
    }

    /** The tournament's row in the list (the tab's page stays attached while others show). */
    private View row(String name) {
        // Returning null while the list is absent lets the callers poll row() inside waits.
        RecyclerView list = (RecyclerView) device.find("rv_tournaments");
        if (list == null) {
            return null;
        }
        // Each row keeps its title in the first child of a nested rv_main_tournament_sub list. A
        // row whose nested list has no children yet is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            RecyclerView header = row.findViewById(R.id.rv_main_tournament_sub);
            if (header.getChildCount() > 0 && name.equals(text(header.getChildAt(0), R.id.tv_name))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
