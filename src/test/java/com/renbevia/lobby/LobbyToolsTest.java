/*
 * Covers the lobby toolbar's search and category filter, and a category's "More" grid that loads
 * further games as it is scrolled. The screen height is fixed by the class @Config. Each test
 * enters as a guest and checks both the screen and the request paths recorded by the backend.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.StandInBackend;

/** The lobby's toolbar search and filter, and a category's "More" grid, as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h470dp") // a short screen, where the first page of a category's games overflows the grid
public class LobbyToolsTest {
    private StandInBackend backend;
    private Device device;

    @Before
    public void enterAsGuest() {
        backend = StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("enter_as_guest") != null, 20));
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
    }

    @Test
    public void searchShowsTheGamesFoundOrSaysNoneWere() {
        // Four results are expected for "gold", and the request must carry search=gold.
        assertTrue(device.tap("search"));
        search("gold");
        assertTrue(device.waitUntil(() -> device.find("Gold Rush") != null, 5));
        RecyclerView results = (RecyclerView) device.find("search_games_rv");
        assertEquals(4, results.getAdapter().getItemCount()); // Gold Rush, Baccarat Gold, Aztec Gold, Golden Bells
        // While there are results, the view with this id must not be in the hierarchy.
        assertNull(device.find("search_item_exist_tv"));
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/casino/getGames?") && r.contains("search=gold")));

        // The results reference was captured from the first search. The second search must
        // therefore update that same adapter to 0 items, not swap in a new list.
        search("no such game");
        assertTrue(device.waitUntil(() -> device.find("search_item_exist_tv") != null, 5));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void filteringByACategoryLeavesOnlyItsRow() {
        // The filter sheet has a tab layout with a "Providers" tab. Tapping "Table Games" selects
        // that category.
        assertTrue(device.tap("filter_casino"));
        assertNotNull(device.find("filter_tab_layout"));
        assertNotNull(device.find("Providers"));
        assertTrue(device.tap("Table Games"));

        // A click on the toolbar inside full_screen_container closes the filter. The pump then
        // runs the work the click queued, so the lobby can redraw with a single row.
        device.find("full_screen_container").findViewById(R.id.toolbar).performClick();
        device.pump();
        // Waiting for "Slots" to vanish shows the redraw happened. Then only the "Table Games" row
        // and its games remain.
        assertTrue(device.waitUntil(() -> device.find("Slots") == null, 5));
        assertNotNull(device.find("Table Games"));
        assertNull(device.find("Jackpot Games"));
        assertNotNull(device.find("Gold Rush"));
    }

    @Test
    public void moreOfACategoryPagesItsGamesAsTheGridScrolls() {
        assertTrue(device.tap("tv_more")); // the first row: Slots, 28 games
        // The grid first fills with a page of 20 of the category's games.
        assertTrue(device.waitUntil(() -> device.find("more_games_rv") != null
                && ((RecyclerView) device.find("more_games_rv")).getAdapter().getItemCount() == 20, 5));
        RecyclerView grid = (RecyclerView) device.find("more_games_rv");

        // A large scroll reaches the end of the grid. That must load the remaining 8 games, with a
        // request that carries offset=20 and limit=40.
        grid.scrollBy(0, 10000);
        assertTrue(device.waitUntil(() -> grid.getAdapter().getItemCount() == 28, 5));
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.contains("offset=20") && r.contains("limit=40")));
    }

    /**
     * setText followed by IME_ACTION_SEARCH submits the query the way the keyboard's search key
     * does, and pump() runs the work it queues.
     */
    private void search(String text) {
        EditText field = (EditText) device.find("search_src_text");
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.pump();
    }
}
