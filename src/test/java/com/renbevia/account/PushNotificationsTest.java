/*
 * Checks three paths of push notifications on a freshly launched app. With Pushy switched on in
 * the config, the welcome screen must register and subscribe; the SdkCalls shadows record both
 * calls, and a toast reports the failed subscribe. A broadcast with the "pushy.me" action must
 * post one notification, and sending its content intent must bring back the welcome screen. A
 * "notification_routes" extra given at launch must open the deposit screen once the user signs in.
 * Config overrides are undone after each test.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.cashier.activities.DepositActivity;
import com.renbevia.welcome.WelcomeViewCasinoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    /**
     * The Robolectric application, used to send the broadcast and to reach the notification
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInBackend backend = StandInBackend.start();

    @After
    public void resetConfig() {
        // Undoes any overrideConfig made by a test, so later tests see the default config.
        backend.resetConfig();
    }

    /**
     * Launches with the given extras and waits up to 20 for the welcome title before handing back
     * the device.
     */
    private Device launch(Bundle extras) {
        Device device = new Device(System.out).launch(extras);
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        return device;
    }

    @Test
    public void theWelcomeRegistersWithPushyAndSubscribesToTheConfiguredTopic() {
        // The list is static, so calls recorded by an earlier test would otherwise satisfy the
        // check.
        SdkCalls.calls.clear();
        backend.overrideConfig("main", "havePushMeNotifications", "true");
        Device device = launch(new Bundle());

        // The strings match what SdkCalls records: "Pushy.subscribe " plus the topic, which here
        // must be "casino".
        assertTrue(device.waitUntil(() -> SdkCalls.calls.contains("Pushy.register") && SdkCalls.calls.contains("Pushy.subscribe casino"), 10));
        // Pushy's servers can't be reached from here: the app says why
        assertTrue(device.waitUntil(() -> ShadowToast.showedToast("me.pushy.sdk.util.exceptions.PushyPubSubException:"
                + " Subscribe failed: The device is not registered for push notifications."), 10));
    }

    @Test
    public void aPushPostsANotificationWhoseTapOpensTheWelcome() {
        Device device = launch(new Bundle());
        assertTrue(device.tap("enter_as_guest"));
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CasinoGameActivity, 15));

        // Pushy's part: a message arrives
        app.sendBroadcast(new Intent("pushy.me").setPackage(app.getPackageName()).putExtra("title", "Free spins").putExtra("message", "10 spins wait for you"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, so get(0) on the next line is this message's.
        assertTrue(device.waitUntil(() -> shadowOf(notifications).size() == 1, 5));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Free spins", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10 spins wait for you", notification.extras.getString(Notification.EXTRA_TEXT));

        try {
            // send throws a checked CanceledException; it is wrapped in an AssertionError so a
            // cancelled intent fails the test with its cause.
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertTrue(device.waitUntil(() -> device.foreground() instanceof WelcomeViewCasinoActivity, 10));
    }

    @Test
    public void aNotificationRouteGivenAtLaunchOpensItsScreenAfterSignIn() {
        Bundle extras = new Bundle();
        // The route is given before launch; the test then expects DepositActivity and, among the
        // intents started, an ACTION_VIEW for the cashier's deposit URI.
        extras.putString("notification_routes", "deposit");
        Device device = launch(extras);

        signIn(device, "alice", "Secret123", false);

        assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositActivity, 15));
        assertTrue(device.started().stream().anyMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction())
                && "app://com.renbevia/cashier.deposit".equals(String.valueOf(intent.getData()))));
    }
}
