/*
 * Exercises the lobby's account panel, the settings screen it opens, the panic button and the
 * signed-in toolbar. Each test launches its own device through launch, which writes the device's
 * output to an in-memory log. Some tests search that log for the intents the app fired. The
 * backend keeps its state across tests, so the config overrides, self-exclusion and bonus balance
 * set here are undone after each test. The helpers open settings, find a row's switch by its title
 * and click it the way a user would.
 */
package com.renbevia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.renbevia.CasinoGameActivity;
import com.renbevia.account.SignInTest;
import com.renbevia.common.registration.view.LoginActivity;
import com.renbevia.game.luckywheel.LuckyWheelWebViewActivity;
import com.renbevia.seettings.SettingsCasinoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.Device;
import standin.StandInBackend;
import standin.SwarmAccounts;

/**
 * The account panel, the settings it opens, the panic button and the signed-in user's toolbar, with the
 * stand-in config's account menu (settings, lucky wheel deep link, a web page, WhatsApp, log in/out).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {
    private StandInBackend backend;
    private SwarmAccounts accounts;
    /**
     * Collects what the device prints; the messaging test looks for the opened address in it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private Device device;

    @Before
    public void start() {
        backend = StandInBackend.start();
        accounts = backend.accounts();
    }

    @After
    public void restore() { // the stand-in lives as long as the test JVM
        backend.resetConfig();
        accounts.setExclusion("alice", null);
        accounts.setBonusBalance("alice", 0);
    }

    private void launch() {
        // Each call makes a fresh app launch, and the tests call it again to see what a restart
        // keeps.
        device = new Device(new PrintStream(log, true)).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    private void signInAsAlice() {
        launch();
        SignInTest.signIn(device, "alice", "Secret123", false);
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
    }

    @Test
    public void thePanelShowsTheUserAndItsMenuReachesADeepLinkAndWhatsApp() {
        signInAsAlice();
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");
        assertEquals("ID 1001", text("account_id"));
        for (String item : new String[]{"Settings", "Lucky wheel", "About us", "WhatsApp", "Log out"}) {
            assertNotNull(item, device.find(item));
        }

        assertTrue(device.tap("Lucky wheel"));
        assertTrue("the deep link reaches its activity through the manifest",
                device.foreground() instanceof LuckyWheelWebViewActivity);
        device.back();
        assertTrue(device.foreground() instanceof CasinoGameActivity);

        assertTrue("the panel is still open", device.tap("WhatsApp"));
        // With no messaging app to handle the item, the app opens its web address instead, which
        // the device logs as the intent's data.
        assertTrue("no WhatsApp here: its web address is opened", log.toString().contains("dat=https://wa.me/"));
    }

    @Test
    public void aGuestsPanelOffersLogInWhichOpensTheSignInForm() {
        launch();
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        assertTrue(device.tap("user"));
        // A guest's menu has no Log out item and shows an empty account name.
        assertNull(device.find("Log out"));
        assertEquals("", text("account_name"));

        assertTrue(device.tap("Log in"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginActivity, 10));
    }

    @Test
    public void aNewLanguageFromTheSettingsRecreatesTheLobby() {
        launch();
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        // Kept so the wait below can prove that the language change creates a new lobby instance.
        Activity lobby = device.foreground();
        openSettings();

        assertTrue(device.tap("Language"));
        assertTrue(device.tap("Español"));
        // Only requests made after OK are searched, so the old lobby's English games request
        // cannot match.
        int asked = backend.httpRequests().size();
        assertTrue(device.tap("OK"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity && device.foreground() != lobby, 10));
        assertEquals("es", device.foreground().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The new lobby's games request must carry esp, while the locale checked above is es.
        assertTrue("the new lobby asks for its games in Spanish", device.waitUntil(() -> backend.httpRequests().subList(asked,
                backend.httpRequests().size()).stream().anyMatch(r -> r.startsWith("/casino/getGames?") && r.contains("lang=esp")), 10));
    }

    @Test
    public void soundSwitchedOffInTheSettingsIsOffAtTheNextStartAndOnStaysOn() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume starts above zero so the settings show sound as on.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        launch();
        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        openSettings();
        assertTrue("sound is on", toggle("Audio").isChecked());

        tap(toggle("Audio"));
        // Switching sound off sets the music stream to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0); // the phone's own volume keys
        launch();
        // Volume raised outside the app is set back to 0 at launch, because the off setting is
        // kept.
        assertEquals("muted again when the app starts", 0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        device.tap("enter_as_guest");
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        openSettings();
        tap(toggle("Audio"));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        device.tap("Audio"); // the row's title, not its switch
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        device.tap("Audio");
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        launch();
        // With sound on, a restart leaves the volume above 0.
        assertTrue("left on when the app starts", audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
    }

    @Test
    public void withStartOnClickATappedGameStartsAtOnce() {
        signInAsAlice();
        openSettings();
        // The setting is turned on through its switch and takes effect once the settings screen is
        // left.
        tap(toggle("Start the game on click"));
        device.back();
        assertTrue(device.foreground() instanceof CasinoGameActivity);

        assertTrue(device.tap("Lucky Sevens"));

        // Tapping the game leads to its web view within five seconds.
        assertTrue(device.waitUntil(() -> device.find("web_view") != null, 5));
    }

    @Test
    public void holdingThePanicButtonExcludesTheUserLogsOutAndTheNextSignInIsRefused() {
        // Turns the panic button on for this test only; restore undoes the override.
        backend.overrideConfig("main", "havePanicButton", "true");
        signInAsAlice();
        int sent = accounts.received.size();
        // A one-second hold is too short to set off the exclusion.
        assertTrue(device.hold("panic_button_layout", 1));
        assertEquals("let go too soon: nothing is sent", sent, accounts.received.size());
        View panic = device.find("panic_button_layout");
        long down = SystemClock.uptimeMillis();
        // A press followed by ACTION_CANCEL, as when a scrolling parent takes the touch, must not
        // count as a hold even after 3.5 seconds.
        panic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        panic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        device.waitFor(3.5);
        assertEquals("the touch taken away (a scroll): nothing is sent", sent, accounts.received.size());

        // A 3.5-second hold sends a one-day self-exclusion (days 1, exc_type 1) and shows the
        // confirmation.
        assertTrue(device.hold("panic_button_layout", 3.5));
        assertTrue(device.waitUntil(() -> device.find("You have been self-excluded") != null, 5));
        assertTrue(accounts.received.contains("set_client_self_exclusion {\"days\":1,\"exc_type\":1}"));
        assertTrue(device.tap("btn_positive"));
        // Confirming logs the user out, so the balance and the panic button leave the lobby.
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") == null && device.find("panic_button_layout") == null, 10));

        assertTrue(device.tap("user"));
        assertTrue(device.tap("Log in"));
        assertTrue(device.waitUntil(() -> device.find("password") != null, 10));
        device.type("username", "alice");
        device.type("password", "Secret123");
        device.tap("signIn_btn");
        assertTrue(device.waitUntil(() -> device.find("txt_msg") != null, 10));
        // One day of exclusion minus the seconds the test took shows as 23:59 and some seconds.
        // For example, 24:00:00 minus 12 seconds is 23:59:48, so the seconds are matched by
        // pattern.
        assertTrue(text("txt_msg"), text("txt_msg").matches("You are self-excluded\\. Please try again in 23:59:\\d\\d\\."));
    }

    @Test
    public void theLimitsShowAfterSignInAndAPushedBonusShowsInTheToolbar() {
        // Turns on the limits popup that follows sign-in.
        backend.overrideConfig("main", "haveInfoPopupAfterLogin", "true");
        signInAsAlice();
        assertTrue(device.waitUntil(() -> device.find("confirm_button") != null, 5));
        // The popup shows the account's single, daily and yearly deposit limits as the backend
        // returns them.
        assertEquals("500.0", text("single_deposit_limit_value"));
        assertEquals("1000.0", text("deposit_limit_per_day_value"));
        assertEquals("50000.0", text("deposit_limit_per_year_value"));
        assertTrue(device.tap("confirm_button"));
        assertNull(device.find("confirm_button"));
        // Before the push, the toolbar shows a bonus balance of 0 EUR.
        assertNotNull(device.find("0 EUR"));

        // Changes the bonus on the backend only; the app must pick up the change by itself.
        accounts.setBonusBalance("alice", 15);

        assertTrue(device.waitUntil(() -> device.find("15 EUR") != null, 10));
        // The main balance stays as it was, next to the new bonus.
        assertNotNull(device.find("250.5 EUR"));
    }

    private void openSettings() {
        assertTrue(device.tap("user"));
        assertTrue(device.tap("Settings"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof SettingsCasinoActivity, 5));
    }

    /** The switch in the settings row with this title. */
    private Checkable toggle(String title) {
        // Relies on the title's view and the switch with id sw sharing the same parent row; a
        // title that is not found gives a NullPointerException.
        return (Checkable) ((View) device.find(title).getParent()).findViewById(com.renbevia.R.id.sw);
    }

    private void tap(Checkable toggle) {
        View view = (View) toggle;
        // The pressed state is set around performClick as in a real tap, and pump then runs the
        // work the click posted, so callers can assert right away.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        device.pump();
    }

    private String text(String id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView, and with
        // a NullPointerException if nothing is found.
        return ((TextView) device.find(id)).getText().toString();
    }
}
