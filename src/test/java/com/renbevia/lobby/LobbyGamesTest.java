/*
 * Runs the lobby as a guest and checks favourites, the sliding banners and the free-spin games
 * screen. enterAsGuest launches the app and waits for the first game tile, so every test starts in
 * the lobby. Banners are reached through tapBanner, which waits for the endless slider to bring
 * the wanted widget fully into view. Favourite tiles are looked up by title among the favourites
 * list's attached children. The free-spin screen is reached by handing the lobby the result that
 * the bonuses screen would return.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Method;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.activities.FreeSpinBonusGamesActivity;
import com.renbevia.common.promotions.activities.PromotionDetailsActivity;
import com.renbevia.game.luckywheel.LuckyWheelWebViewActivity;
import com.renbevia.room.FavoriteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** Favourites, banner taps (game, lucky wheel, promotion) and the free-spin games, as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LobbyGamesTest {
    /**
     * Kept so the tests can look at the HTTP requests the app sent.
     */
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
    public void aGameMadeFavouriteShowsInTheFavouritesTabOpensFromThereAndCanBeDeleted() {
        device.tap("Lucky Sevens");
        // The checkbox on the game's details screen marks the game as a favourite.
        assertTrue(device.tap("game_details_favorite_cb"));
        device.back();
        assertTrue(device.tap("action_favorites"));
        ViewPager tabs = (ViewPager) device.find("tabs_view_pager");
        // The favourites action switches the pager to its last tab.
        assertEquals("the last tab", tabs.getAdapter().getCount() - 1, tabs.getCurrentItem());
        assertNotNull(favourite("Lucky Sevens"));

        favourite("Lucky Sevens").performClick();
        device.pump();
        assertEquals("Lucky Sevens", text("game_details_name_tv"));
        assertTrue(((CheckBox) device.find("game_details_favorite_cb")).isChecked());
        device.back();
        RecyclerView games = (RecyclerView) device.find("favorite_games_rv");
        // Waits for the list to rebind after coming back, so the tile found next belongs to the
        // current layout.
        assertTrue("the list is drawn again", device.waitUntil(() -> !games.hasPendingAdapterUpdates(), 2));

        // The tile's own delete button removes the game; the check below also reads the stored
        // favourites.
        favourite("Lucky Sevens").findViewById(com.renbevia.R.id.delete_btn).performClick();
        device.pump();
        assertTrue(device.waitUntil(() -> favourite("Lucky Sevens") == null, 3)); // the tile slides out
        // Once the game is deleted, the favourites lookup returns null for id 1000.
        assertNull(FavoriteManager.isFavoriteGame(device.foreground(), 1000));
    }

    @Test
    public void bannersOpenTheGameTheyNameOrTheLuckyWheel() {
        assertTrue(tapBanner(0)); // "Mega Fortune": custom_fields.id 1007
        assertTrue(device.waitUntil(() -> device.find("game_details_name_tv") != null, 5));
        assertEquals("Mega Fortune", text("game_details_name_tv"));
        // The banner names its game by id, and the app fetches that game with id=1007 in the
        // request.
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/casino/getGames?") && r.contains("id=1007")));
        device.back();
        assertTrue(device.waitUntil(() -> device.find("rv_slider") != null, 3));

        device.waitFor(1.1); // a banner takes one tap a second
        assertTrue(tapBanner(1)); // "Lucky wheel": deep link wonderwheel
        Activity wheel = device.foreground();
        assertTrue(wheel instanceof LuckyWheelWebViewActivity);
        WebView page = (WebView) device.find("lucky_wheel_web_view");
        // The wheel page gets the app's language and the partner id as query parameters.
        assertEquals("http://localhost:8765/lucky-wheel/?language=eng&partnerid=1", shadowOf(page).getLastLoadedUrl());
        device.back();

        device.waitFor(1.1);
        assertTrue(tapBanner(2)); // "Welcome bonus": a promo link to the CMS post 11
        assertTrue(device.waitUntil(() -> device.foreground() instanceof PromotionDetailsActivity
                && device.find("Summer race") != null, 10));
        assertNull("no opting in for a guest", device.find("opt_in_btn"));
    }

    @Test
    public void freeSpinGamesShowTheirGridAndOpenADetails() throws Exception {
        Activity lobby = device.foreground();
        // the bonuses screen closes with the free-spin games of the chosen bonus
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected, so it is called by reflection with request and result
        // codes 100 and the chosen games' ids.
        result.setAccessible(true);
        // The id list starts with a comma, which gives an empty entry before 5001 and 5003; the
        // grid below must still hold just two games.
        result.invoke(lobby, 100, 100, new Intent().putExtra("gameIds", ",5001,5003"));
        device.pump();
        assertTrue(device.foreground() instanceof FreeSpinBonusGamesActivity);
        assertTrue(device.waitUntil(() -> device.find("Dragon Pearl") != null, 5));
        RecyclerView grid = (RecyclerView) device.find("rv_free_spin_bonus_games");
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNotNull(device.find("Gold Rush"));
        // The games are fetched by external id, and that request must include 5003.
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/casino/getGames?") && r.contains("external_id=") && r.contains("5003")));

        assertTrue(device.tap("Dragon Pearl"));
        assertEquals("Dragon Pearl", text("game_details_name_tv"));
        // Opening a game's details hides the grid.
        assertFalse(grid.isShown());
    }

    /**
     * Waits for the slider's tick to bring in a banner of the sidebar's widget at this index (the slider goes
     * round the three widgets without end), and taps it.
     */
    private boolean tapBanner(int widget) {
        RecyclerView slider = (RecyclerView) device.find("rv_slider");
        LinearLayoutManager banners = (LinearLayoutManager) slider.getLayoutManager();
        // Position modulo 3 gives the widget, because the slider cycles through three of them;
        // position 7 is widget 1, the lucky wheel. The method gives up after 15 seconds.
        if (!device.waitUntil(() -> banners.findFirstCompletelyVisibleItemPosition() % 3 == widget, 15)) {
            return false;
        }
        // Clicks the banner at the first fully visible position, then pumps so the result is ready
        // when this returns.
        banners.findViewByPosition(banners.findFirstCompletelyVisibleItemPosition()).performClick();
        device.pump();
        return true;
    }

    /** The tile of this game in the Favourites tab's games page (the other tabs' pages stay attached). */
    private View favourite(String name) {
        RecyclerView games = (RecyclerView) device.find("favorite_games_rv");
        // Only attached children are scanned, so a tile that is not laid out is reported as
        // missing with null.
        for (int i = 0; i < games.getChildCount(); i++) {
            View tile = games.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(com.renbevia.R.id.title)).getText().toString())) {
                return tile;
            }
        }
        return null;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
