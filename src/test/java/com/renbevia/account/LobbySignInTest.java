package com.renbevia.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.registration.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LobbySignInTest {
    private final StandInBackend backend = StandInBackend.start();
    private Device device;

    private void launch() {
        device = new Device(System.out).launch();
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
    }

    @After
    public void serveTheDataFilesConfig() {
        backend.resetConfig();
    }

    @Test
    public void aGuestSignsInFromTheSignInDialogAndTheLobbyIsTheirs() {
        launch();
        assertTrue(device.tap("enter_as_guest"));
        assertTrue(device.waitUntil(() -> device.find("Lucky Sevens") != null, 15));
        device.tap("Lucky Sevens");
        assertTrue(device.tap("btn_play_real"));
        assertTrue("the guest is asked to sign in", device.tap("dialog_sign_in_positive_button"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginActivity && device.find("password") != null, 10));
        device.type("username", "alice");
        device.type("password", "Secret123");
        device.tap("signIn_btn");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity, 10));
        device.back();

        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");
    }

    @Test
    public void withoutGuestModeLoggingOutReturnsToTheSignInForm() {
        backend.overrideConfig("main", "haveEnterAsGuest", "false");
        launch();
        assertNull("no way in as a guest", device.find("enter_as_guest"));
        SignInTest.signIn(device, "alice", "Secret123", false);
        SignInTest.assertInLobbyAs(device, "alice", "250.5 EUR");

        assertTrue(device.tap("Log out"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof LoginActivity && device.find("password") != null, 10));
    }
}
