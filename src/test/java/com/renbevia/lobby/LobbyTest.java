/*
 * Starts the app and enters the lobby as a guest before each test, then checks what a guest sees
 * and can do. That covers banners, the category rows and the requests behind them, and a jackpot
 * amount that changes on screen. It also covers a game's details page, whose fun play opens a
 * WebView and whose exit and back lead home, a regulator logo's link, and real play refused
 * without a token. jackpotAmount reads one jackpot's amount from the rv_jackpot strip.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** The lobby's jobs as a guest: entered from the welcome's "Enter as guest". */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private StandInBackend backend;
    private Device device;

    @Before
    public void enterAsGuest() {
        backend = StandInBackend.start();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("enter_as_guest") != null, 20));
        device.tap("enter_as_guest");
        // Most tests below start from this tile, which shows once the games have loaded.
        assertTrue("the lobby shows its games", device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
    }

    @Test
    public void lobbyShowsBannersLiveJackpotsAndARowPerCategory() {
        RecyclerView slider = (RecyclerView) device.find("rv_slider");
        assertTrue("banners", slider.getAdapter().getItemCount() > 0);
        // The lobby must have asked for the sidebar over /json, the casino options, and the games
        // grouped by category; the screen alone would not show which requests were made.
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/json?") && r.contains("get_sidebar")));
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/casino/getOptions?")));
        assertTrue(backend.httpRequests().stream().anyMatch(r -> r.startsWith("/casino/getGames?") && r.contains("by_key=category")));
        for (String category : new String[]{"Slots", "Table Games", "Jackpot Games"}) {
            assertNotNull(category, device.find(category));
        }
        assertNotNull(device.find("tv_more"));

        assertTrue(device.waitUntil(() -> device.find("Mega Drop") != null, 8));
        String before = jackpotAmount("Mega Drop").getText().toString();
        // The text is taken once and then must change, so an amount drawn once and never updated
        // fails.
        assertTrue("the pool grows on screen", device.waitUntil(() -> !jackpotAmount("Mega Drop").getText().toString().equals(before), 8));
    }

    @Test
    public void aGameTileOpensItsDetailsAndPlaysForFunThenBackReturnsToTheLobby() {
        // as a scroll does: the tile is bound as its row's trailing "All games" tile, then as the game again
        View title = device.find("Lucky Sevens");
        // Climbs three levels from the title to the row's RecyclerView, so this cast depends on
        // how deep the title sits in the tile layout.
        RecyclerView row = (RecyclerView) title.getParent().getParent().getParent();
        RecyclerView.ViewHolder tile = row.findContainingViewHolder(title);
        // Kept so the tile can be bound back to this game after being bound as the row's last
        // item.
        int position = tile.getAdapterPosition();
        ((RecyclerView.Adapter) row.getAdapter()).bindViewHolder(tile, row.getAdapter().getItemCount() - 1);
        ((RecyclerView.Adapter) row.getAdapter()).bindViewHolder(tile, position);
        assertTrue(device.tap("Lucky Sevens"));
        assertEquals("Lucky Sevens", ((TextView) device.find("game_details_name_tv")).getText().toString());
        assertEquals("NetTech", ((TextView) device.find("game_details_provider_tv")).getText().toString());
        assertNull("the tabs make room for the details", device.find("bottom_navigation_view"));

        assertTrue(device.tap("btn_play_demo"));
        WebView game = (WebView) device.find("web_view");
        String url = shadowOf(game).getLastLoadedUrl();
        // The whole URL is compared as one string, so a change in parameter order or in the exit
        // scheme fails the test.
        assertEquals("http://localhost:8765/games/?language=eng&partnerid=1&gameid=5000&openType=fun&isMobile=true"
                + "&devicetypeid=4&exitURL=comsoftconstructvbetcasino://casino", url);
        device.waitFor(1);
        assertNull("no jackpot has this game", device.find("cb_jackpot"));

        // the game page leaves through its exit URL
        shadowOf(game).getWebViewClient().shouldOverrideUrlLoading(game, "comsoftconstructvbetcasino://casino");
        device.pump();
        assertNull(device.find("web_view"));
        // Leaving the game returns to its details page, and only back from there returns to the
        // lobby and its tabs.
        assertNotNull(device.find("game_details_name_tv"));
        device.back();
        assertNull(device.find("game_details_name_tv"));
        assertNotNull(device.find("bottom_navigation_view"));
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 3));

        assertTrue(device.tap("Mega Fortune"));
        assertTrue(device.tap("btn_play_demo"));
        // Unlike Lucky Sevens above, this game's page must show the jackpot button, and tapping it
        // lists Mega Drop.
        assertTrue("a jackpot game shows its jackpots", device.waitUntil(() -> device.find("cb_jackpot") != null, 5));
        device.tap("cb_jackpot");
        assertTrue(device.waitUntil(() -> device.find("jackpots_rv") != null && device.find("Mega Drop") != null, 5));
    }

    @Test
    public void aRegulatorsLogoOnTheGamePageOpensItsOwnSite() {
        backend.overrideConfig("casino_license_config", "haveGamblingCommission", "true");
        // The finally restores the config even when an assertion fails, so the other tests get the
        // usual one.
        try {
            enterAsGuest(); // the app starts again and reads the config
            device.tap("Lucky Sevens");
            assertTrue(device.tap("btn_play_demo"));
            assertTrue(device.tap("cambling_commission_iv"));
            // The logo starts an activity whose data is the regulator's site; the newest started
            // intent is the one checked.
            assertEquals("https://www.gamblingcommission.gov.uk", device.started().get(device.started().size() - 1).getDataString());
        } finally {
            backend.resetConfig();
        }
    }

    @Test
    public void aGuestPlayingForRealIsAskedToSignIn() {
        device.tap("Lucky Sevens");
        assertTrue(device.tap("btn_play_real"));
        assertNull("no game without a token", device.find("web_view"));
        // Nor did the app ask the backend for a real-money game.
        assertFalse(backend.httpRequests().stream().anyMatch(r -> r.contains("openType=real")));
    }

    /**
     * Looks only at the strip's laid-out children, matching each one's provider text to the name.
     * A jackpot that is not on screen throws an AssertionError and fails the test.
     */
    private TextView jackpotAmount(String name) {
        ViewGroup strip = (ViewGroup) device.find("rv_jackpot");
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(com.renbevia.R.id.jackpot_provider_tv)).getText().toString())) {
                return item.findViewById(com.renbevia.R.id.tv_jackpot);
            }
        }
        throw new AssertionError("no jackpot " + name);
    }
}
