/*
 * Checks which AppsFlyer events the app logs at launch, sign-in, registration, deposit and
 * withdrawal. The integration is switched on in the backend's main config before each test and
 * reset after it. Each SDK call is kept as a string in SdkCalls.calls, which is cleared before
 * each test so that earlier calls don't count. events() keeps only the logEvent calls, without
 * their prefix. Each test waits for its last expected event and then compares the whole ordered
 * list, so an extra, missing or reordered event fails it.
 */
package com.renbevia.account;

import static com.renbevia.account.SignInTest.assertInLobbyAs;
import static com.renbevia.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevia.common.cashier.activities.DepositItemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import standin.Device;
import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerEventsTest {
    /**
     * JUnit makes a new instance for each test method, so this start runs once per test; the
     * config overrides and account reads below all go through it.
     */
    private final StandInBackend backend = StandInBackend.start();

    @Before
    public void integrate() {
        // Set before launch() so the app reads it at start; resetConfig clears it along with any
        // override a test adds.
        backend.overrideConfig("main", "haveAppsFlyerIntegration", "true");
        // Without this, calls recorded by earlier tests in the same JVM would show up in events().
        SdkCalls.calls.clear();
    }

    @After
    public void resetConfig() {
        backend.resetConfig();
    }

    /** The app's process starts afresh: no launch tracked in it yet. */
    private static Device launch() {
        FreshProcess.start();
        Device device = new Device(System.out).launch();
        // Event checks start only after the welcome screen is ready, so a slow first start fails
        // here with a clear message.
        assertTrue("the welcome gets ready", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        return device;
    }

    private static List<String> events() {
        // The prefix "AppsFlyer.logEvent " is 19 characters, so "AppsFlyer.logEvent app launch {}"
        // becomes "app launch {}"; init and start calls are dropped.
        return SdkCalls.calls.stream().filter(call -> call.startsWith("AppsFlyer.logEvent ")).map(call -> call.substring(19)).collect(Collectors.toList());
    }

    @Test
    public void theStartsAndTheSignInAreTracked() {
        Device device = launch();
        // A launch in a fresh process with no launch tracked yet must log "first app launch", and
        // the SDK must have been initialised with its key and started.
        assertTrue(device.waitUntil(() -> events().contains("first app launch {}"), 10));
        assertTrue(SdkCalls.calls.containsAll(List.of("AppsFlyer.init standin-af-dev-key", "AppsFlyer.start")));

        signIn(device, "alice", "Secret123", false);
        assertInLobbyAs(device, "alice", "250.5 EUR");
        // The login screen logs both a first-open and a usual-open event, and login success
        // carries alice's id 1001; order is checked, not just membership.
        assertEquals(List.of("first app launch {}", "login screen first open {}", "login screen usual open {}",
                "login success {AFEventParamCustomerUserId=1001}"), events());

        // Cleared so that only the second launch's events are left to compare.
        SdkCalls.calls.clear();
        Device again = launch();
        assertTrue(again.waitUntil(() -> events().contains("app launch {}"), 10));
        // A repeat launch logs the plain "app launch" and nothing else, since no sign-in follows.
        assertEquals(List.of("app launch {}"), events());
    }

    @Test
    public void aRegistrationIsTracked() {
        Device device = launch();
        // The nanoTime suffix (0 to 99999) gives each run a different name, so registration does
        // not hit an account left by an earlier run in the same backend.
        String username = "dora" + System.nanoTime() % 100000;
        RegistrationTest.fill(device, username, "1999-03-02");
        device.tap("btn_register");

        assertTrue(device.waitUntil(() -> events().stream().anyMatch(event -> event.startsWith("successful registration")), 10));
        // The expected id is whatever the backend gave the new account, read only after the
        // registration event shows.
        String id = String.valueOf(backend.accounts().id(username));
        assertEquals(List.of("first app launch {}", "registration screen first open {}", "registration screen usual open {}",
                "first successful registration {AFEventParamCustomerUserId=" + id + "}",
                "successful registration {AFEventParamCustomerUserId=" + id + "}"), events());
    }

    @Test
    public void depositsAndWithdrawalsAreTracked() {
        // This extra flag is what adds af_currency and af_revenue to the first deposit event
        // below.
        backend.overrideConfig("main", "haveAppsFlyerDepositAmountEvent", "true");
        Device device = launch();
        signIn(device, "alice", "Secret123", false);
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
        assertTrue(device.tap("action_cashier"));
        assertTrue(device.waitUntil(() -> device.find("Deposit") != null, 5));
        // Cleared after sign-in and opening the cashier, so the list holds only deposit and
        // withdrawal events.
        SdkCalls.calls.clear();
        try {
            device.tap("Deposit");
            assertTrue(device.waitUntil(() -> device.find("Bank card") != null, 10));
            device.tap("Bank card");
            assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositItemActivity, 5));
            device.type("card_number", "4111111111111111");
            device.type("cardholder", "ALICE STONE");
            device.type("expirity_month", "12");
            device.type("expirity_year", "2030");
            device.type("amount", "50");
            device.tap("btn_withdraw_deposit");
            assertTrue(device.waitUntil(() -> events().stream().anyMatch(event -> event.startsWith("first success deposit")), 15));
            // Closes the success dialog; back then returns to the cashier menu so that Withdraw
            // can be tapped.
            device.tap("btn_positive");
            device.back();
            device.tap("Withdraw");
            assertTrue(device.waitUntil(() -> device.find("Card payout") != null, 10));
            device.tap("Card payout");
            assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositItemActivity, 5));
            device.type("card_number", "4111111111111111");
            device.type("amount", "20");
            device.tap("btn_withdraw_deposit");
            assertTrue(device.waitUntil(() -> events().stream().anyMatch(event -> event.startsWith("successful withdrawal")), 15));

            String user = "AFEventParamCustomerUserId=1001";
            // af_revenue=50 matches the amount typed, and af_currency=EUR comes from alice's
            // account currency.
            assertEquals(List.of("deposit screen first open {" + user + "}",
                    "first success deposit {" + user + ", af_currency=EUR, af_revenue=50}", "withdrawal screen first open {" + user + "}",
                    "successful withdrawal {" + user + "}"), events());
        } finally {
            // Runs even when an assertion fails. Without it alice would be left at 250.5 + 50 − 20
            // = 280.5, and tests expecting 250.5 EUR would fail.
            backend.accounts().setBalance("alice", 250.5);
        }
    }
}
