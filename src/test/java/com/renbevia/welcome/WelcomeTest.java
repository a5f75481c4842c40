/*
 * Robolectric tests of the welcome screen. Before each test, `launch` starts a fresh backend and
 * device and waits until the text "Renbevia Casino" can be found. The tests then check four
 * things: the welcome views, the language picker, entering the lobby as a guest, and the
 * no-network snackbar. Connectivity is driven through Robolectric's connectivity shadow by
 * `setConnected`.
 */
package com.renbevia.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevia.CasinoGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private StandInBackend backend;
    private Device device;

    @Before
    public void launch() {
        backend = StandInBackend.start();
        device = new Device(System.out).launch();
        // Every test begins only once this title text is found. A false return fails here, before
        // any test body runs.
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @Test
    public void launchShowsTheWelcomeOnceTheSessionIsValidated() {
        assertTrue(device.foreground() instanceof WelcomeViewCasinoActivity);
        assertEquals("Renbevia Casino", ((TextView) device.find("site_name")).getText().toString());
        assertNotNull(device.find("sign_in"));
        assertNotNull(device.find("registration"));
        assertNotNull(device.find("enter_as_guest"));
        // A hidden loader counts as absent: `find` must give null for it.
        assertNull("the loader is hidden", device.find("loading_view"));
    }

    @Test
    public void choosingALanguageChangesTheLocaleAndReconnectsInIt() {
        // The session count is taken before the change, so the wait below passes only when a new
        // session is opened after the language is confirmed, not on the one made at launch.
        int sessions = backend.sessionLanguages().size();
        assertTrue(device.tap("language_tv"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("English", dialog.getListView().getAdapter().getItem(0));
        // Position 1 is the entry after English at 0. The choice takes effect only when the
        // positive button is clicked.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(device.waitUntil(() -> backend.sessionLanguages().size() > sessions, 10));
        // The newest session carries the three-letter code "rus", while the stored locale
        // preference checked next holds the two-letter "ru".
        assertEquals("rus", backend.sessionLanguages().get(backend.sessionLanguages().size() - 1));
        assertEquals("ru", ((WelcomeViewCasinoActivity) device.foreground()).getLocalePref());
    }

    @Test
    public void enterAsGuestOpensTheLobbyWithGames() {
        assertTrue(device.tap("enter_as_guest"));
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));

        assertTrue(device.foreground() instanceof CasinoGameActivity);
        // The tab id is passed as the message, so a failure names the missing tab.
        for (String tab : new String[]{"action_casino", "action_tournament", "action_winners", "action_cashier", "action_favorites"}) {
            assertNotNull(tab, device.find(tab));
        }
        assertNotNull(device.find("Slots"));
        assertNotNull(device.find("Table Games"));
    }

    @Test
    public void theNoNetworkSnackbarFollowsConnectivity() {
        // Turning the network off must show the try-again button within the wait, and turning it
        // back on must remove it again.
        setConnected(false);
        assertTrue(device.waitUntil(() -> device.find("btn_try_again") != null, 5));
        setConnected(true);
        assertTrue(device.waitUntil(() -> device.find("btn_try_again") == null, 5));
    }

    /**
     * A null active network models no connection, and a connected Wi-Fi `NetworkInfo` models one.
     */
    private void setConnected(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Setting the shadow's network info sends no broadcast by itself. `CONNECTIVITY_ACTION` is
        // sent afterwards so any receiver registered for it sees the change.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
