/*
 * Robolectric tests drive the app's cashier screens through the Device helper against a test
 * backend. Each test starts signed in with the cashier menu open, taps views by text or id, and
 * waits for the screen to react. It then checks both the UI and what the backend received or now
 * holds. SwarmAccounts holds the user's profile and balances, while SwarmCashier and
 * PaymentsServer record the requests they got. The After step puts the balance and the verified
 * flag back. The private helpers at the end open and fill the card form, count list rows, and
 * search the latest dialog's views for a text.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renbevia.common.cashier.activities.CheckVerifyActivity;
import com.renbevia.common.cashier.activities.DepositActivity;
import com.renbevia.common.cashier.activities.DepositItemActivity;
import com.renbevia.common.cashier.activities.HistoryActivity;
import com.renbevia.common.cashier.activities.WalletActivity;
import com.renbevia.common.cashier.activities.WithdrawActivity;
import com.renbevia.common.cashier.activities.WithdrawFromBranchesActivity;
import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;
import com.renbevia.common.cashier.views.EditTextPaymentField;
import com.renbevia.common.documents.activities.UploadDocumentActivity;
import com.renbevia.common.utils.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;
import standin.PaymentsServer;
import standin.StandInBackend;
import standin.SwarmAccounts;
import standin.SwarmCashier;

/** The cashier menu of the lobby and its screens, signed in as alice (250.5 EUR). */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    /**
     * Backend handles kept so the tests can read the user's balances and the requests sent, and so
     * the After step can reset them.
     */
    private SwarmAccounts accounts;
    private SwarmCashier cashier;
    private Device device;

    /**
     * Every test begins here: the app launches, the user signs in, a 250.5 EUR balance shows and
     * the cashier menu is open. Each waitUntil gives up after the limit it is given, and the
     * assertion then fails.
     */
    @Before
    public void signInAndOpenTheCashier() {
        StandInBackend backend = StandInBackend.start();
        accounts = backend.accounts();
        cashier = backend.cashier();
        device = new Device(System.out).launch();
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(device, "alice", "Secret123", false);
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
        assertTrue(device.tap("action_cashier"));
        assertTrue(device.waitUntil(() -> device.find("cashier_menu_rv") != null, 5));
    }

    @After
    public void restoreAlice() {
        accounts.setBalance("alice", 250.5); // the stand-in's users live as long as the test JVM
        accounts.setVerified("alice", true);
    }

    @Test
    public void eachCashierMenuItemOpensItsScreen() {
        // The menu has five items; the two arrays below pair each label with the activity it must
        // open, by index.
        assertEquals(5, ((RecyclerView) device.find("cashier_menu_rv")).getAdapter().getItemCount());
        String[] items = {"Wallet", "Deposit", "Withdraw", "Withdraw from a betting shop", "History"};
        Class<?>[] screens = {WalletActivity.class, DepositActivity.class, WithdrawActivity.class,
                WithdrawFromBranchesActivity.class, HistoryActivity.class};
        for (int i = 0; i < items.length; i++) {
            Class<?> screen = screens[i];
            assertTrue(device.tap(items[i]));
            // The label is the failure message, so a failing pair is named in the report.
            assertTrue(items[i], device.waitUntil(() -> screen.isInstance(device.foreground()), 5));
            // Back must return to the menu, which has to be found again before the next item is
            // tapped.
            device.back();
            assertTrue(device.waitUntil(() -> device.find("cashier_menu_rv") != null, 5));
        }
    }

    @Test
    public void aCardDepositIsConfirmedOnThePaymentPageAndRaisesTheBalance() {
        openCardForm();
        fillCard("4111111111111111", "50");
        // The first tap must fail: after the error dialog the pay button has to be enabled again,
        // and the retry against the reachable host succeeds.
        ConfigUtils.getInstance().setBaseHost("standin.test:1"); // the payments server can't be reached
        device.tap("btn_withdraw_deposit");
        assertTrue(device.waitUntil(() -> dialogText("Error"), 10));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(device.find("btn_withdraw_deposit").isEnabled());
        ConfigUtils.getInstance().setBaseHost("standin.test:8443");
        device.tap("btn_withdraw_deposit");

        assertTrue(device.waitUntil(() -> dialogText("The transaction was successful"), 10));
        // The confirm request reached the payments server, and the casino balance rose by the
        // deposit: 250.5 + 50 = 300.5.
        assertTrue(PaymentsServer.received.stream().anyMatch(r -> r.startsWith("confirm ")));
        assertEquals(300.5, accounts.profile("alice").get("casino_balance").getAsDouble(), 0.001);
        device.tap("btn_positive");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositActivity, 5));

        assertTrue(device.tap("Deposit requests"));
        // The deposit list shows the paid 50 and was fetched with get_deposits and empty
        // parameters.
        assertTrue(device.waitUntil(() -> device.find("Paid") != null && device.find("50.0") != null, 5));
        assertTrue(cashier.received.contains("get_deposits {}"));
    }

    @Test
    public void aCardFailingTheLuhnCheckIsDeclinedAndTheBalanceStays() {
        openCardForm();
        // This number differs from the valid one only in its last digit, so its Luhn checksum
        // fails; the deposit is declined and 250.5 stays.
        fillCard("4111111111111112", "50");
        device.tap("btn_withdraw_deposit");

        assertTrue(device.waitUntil(() -> dialogText("The transaction failed"), 10));
        assertEquals(250.5, accounts.profile("alice").get("casino_balance").getAsDouble(), 0.001);
    }

    @Test
    public void anAmountOutsideTheSystemsLimitsIsNotSent() {
        openCardForm();
        // The requests are counted before the tap, so the later check proves that none was added.
        int sent = PaymentsServer.received.size();
        fillCard("4111111111111111", "5"); // min 10 EUR
        device.tap("btn_withdraw_deposit");
        // A fixed wait instead of waitUntil, because the check is that nothing gets sent.
        device.waitFor(1);

        assertNotNull(device.find("Minimum amount 10"));
        assertEquals(sent, PaymentsServer.received.size());
        assertTrue(device.foreground() instanceof DepositItemActivity);
    }

    @Test
    public void aCardEnteredInCardIoFillsTheDepositForm() {
        openCardForm();
        assertTrue(device.tap("btn_scan"));
        assertTrue(device.waitUntil(() -> device.find("Card Details") != null, 5)); // card.io's own form: no camera here
        // The three EditTexts of the scan form are reached by their index: number, expiry, holder.
        device.type("EditText#1", "4111111111111111");
        device.type("EditText#2", "12/30");
        device.type("EditText#3", "JOHN SMITH");
        assertTrue(device.tap("Done"));

        assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositItemActivity, 5));
        String[] keys = {"card_number", "cardholder", "expirity_month", "expirity_year"};
        // The typed expiry comes back split into a month and a four-digit year.
        String[] values = {"4111111111111111", "JOHN SMITH", "12", "2030"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], ((EditTextPaymentField) device.find(keys[i])).getInputText());
        }
    }

    @Test
    public void aWithdrawalToTheBankIsPrefilledRequestedAndCanBeCancelled() {
        device.tap("Withdraw");
        assertTrue(device.waitUntil(() -> device.find("Bank transfer") != null, 10));
        assertNull("a sport-only system is left out", device.find("Sport cash"));
        device.tap("Bank transfer");
        assertTrue("bank details from get_client_bank_info", device.waitUntil(() -> device.find("AM0012345678901234") != null, 10));
        device.type("amount", "100");
        device.tap("btn_withdraw_deposit");

        assertTrue(device.waitUntil(() -> dialogText("Your withdrawal request of 100 EUR is accepted"), 10));
        // The 100 leaves the casino balance at once, giving 250.5 - 100 = 150.5; cancelling
        // through img_payment_status restores 250.5 and the row shows Rejected.
        assertEquals(150.5, accounts.profile("alice").get("casino_balance").getAsDouble(), 0.001);
        device.tap("btn_positive");
        device.back();
        assertTrue(device.tap("Withdrawal requests"));
        assertTrue(device.waitUntil(() -> device.find("New") != null, 5));
        assertTrue(device.tap("img_payment_status"));

        assertTrue(device.waitUntil(() -> device.find("Rejected") != null, 5));
        assertTrue(cashier.received.stream().anyMatch(r -> r.startsWith("withdraw_cancel")));
        assertEquals(250.5, accounts.profile("alice").get("casino_balance").getAsDouble(), 0.001);
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyBeforeWithdrawing() {
        // Set before a fresh launch so that the profile loaded at sign-in carries the unverified
        // state.
        accounts.setVerified("alice", false);
        device = new Device(System.out).launch(); // signs in again: the profile says unverified now
        assertTrue(device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        SignInTest.signIn(device, "alice", "Secret123", false);
        assertTrue(device.waitUntil(() -> device.find("250.5 EUR") != null, 15));
        verifyBeforeABankWithdrawal(device);
        // Here the path ends at UploadDocumentActivity; DocumentsTest reuses the helper with
        // haveFranceWL set and expects DocumentVerificationActivity instead.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof UploadDocumentActivity, 5));
    }

    /** From the lobby, a withdrawal by bank transfer up to the verification that the app asks for first. */
    static void verifyBeforeABankWithdrawal(Device device) {
        device.tap("action_cashier");
        device.tap("Withdraw");
        assertTrue(device.waitUntil(() -> device.find("Bank transfer") != null, 10));
        device.tap("Bank transfer");
        // A user the app treats as unverified is sent to CheckVerifyActivity instead of the bank
        // form; the helper fails otherwise.
        assertTrue(device.waitUntil(() -> device.foreground() instanceof CheckVerifyActivity, 5));
        device.tap("btn_verify_account");
    }

    @Test
    public void cashAtABetShopIsWithdrawnFromTheChosenShop() {
        device.tap("Withdraw from a betting shop");
        // The user picks a city, then a shop in it, and only then gets the amount form.
        assertTrue(device.waitUntil(() -> device.find("Yerevan") != null, 10));
        device.tap("Yerevan");
        assertTrue(device.waitUntil(() -> device.find("12 Tumanyan St") != null, 5));
        device.tap("12 Tumanyan St");
        assertTrue(device.waitUntil(() -> device.find("withdraw_amount") != null, 5));
        // A lone decimal separator must be refused with the field's error and not sent.
        device.type("withdraw_amount", ".");
        device.tap("withdraw_btn");
        assertEquals("a lone separator is no amount", "Amount",
                String.valueOf(((TextInputLayout) device.find("withdraw_amount_input_layout")).getError()));
        device.type("withdraw_amount", "30");
        device.tap("withdraw_btn");

        // A 30 withdrawal leaves 250.5 - 30 = 220.5; the request names the chosen shop's office
        // and the cash service.
        assertTrue(device.waitUntil(() -> accounts.profile("alice").get("casino_balance").getAsDouble() == 220.5, 10));
        assertTrue(cashier.received.stream().anyMatch(r -> r.startsWith("withdraw ") && r.contains("\"office_id\":502")
                && r.contains("\"service\":\"cash\"")));
    }

    @Test
    public void balanceHistoryListsTheLastWeekFiltersByTypeAndShowsARowsDetails() {
        device.tap("History");
        assertTrue("the deposit of 3 days ago", device.waitUntil(() -> device.find("+100.0") != null, 10));
        assertNull("the one of 20 days ago is older than the week shown", device.find("+135.0"));
        // The history screen also fetched the document types that fill the Casino tab's filter.
        assertTrue(cashier.received.stream().anyMatch(r -> r.startsWith("get_partner_document_types")));

        assertTrue(device.tap("Casino"));
        assertTrue(device.waitUntil(() -> listed("history_casino_recycler_view") == 2, 10)); // a bet and a win
        Spinner filter = (Spinner) device.find("filter_balance_casino");
        assertTrue("the types of get_partner_document_types", device.waitUntil(() -> filter.getCount() > 1, 5));
        device.waitFor(0.5); // the spinner shows its first item before the user picks one
        // Selects the filter row named Win; the list then narrows from two rows to one, and the
        // request carries that type's value.
        for (int i = 0; i < filter.getCount(); i++) {
            if (((BalanceHistoryFilterItem) filter.getItemAtPosition(i)).getDocumentTypeName().equals("Win")) {
                filter.setSelection(i);
            }
        }
        filter.requestLayout();
        assertTrue(device.waitUntil(() -> listed("history_casino_recycler_view") == 1, 10));
        assertTrue(cashier.received.stream().anyMatch(r -> r.startsWith("balance_history_v2") && r.contains("\"type\":15")));

        ((RecyclerView) device.find("history_casino_recycler_view")).getChildAt(0).performClick();
        // Tapping the remaining row opens a dialog with its amount.
        assertTrue(device.waitUntil(() -> dialogText("20.5"), 5));
    }

    @Test
    public void walletTransferMovesMoneyBetweenTheWallets() {
        device.tap("Wallet");
        assertTrue(device.waitUntil(() -> device.find("Max") != null, 10));
        device.tap("Max");
        // Max fills the field with the full 250.5.
        assertEquals("250.5", ((TextView) device.find("txt_amount#3")).getText().toString());
        device.type("txt_amount#3", "300");
        device.tap("btn_action");
        // 300 is above the 250.5 available, so the dialog is checked at once, without a wait.
        assertTrue(dialogText("The amount must be at least 1 and at most your balance"));
        device.tap("btn_positive");

        device.type("txt_amount#3", "50");
        device.tap("btn_action");
        assertTrue(device.waitUntil(() -> dialogText("The transfer is done"), 10));
        // After the transfer the two wallets still add up to 250.5: 200.5 + 50.
        assertEquals(200.5, accounts.profile("alice").get("balance").getAsDouble(), 0.001);
        assertEquals("the sum of the wallets stays", 50.0, accounts.profile("alice").get("casino_balance").getAsDouble(), 0.001);
    }

    private void openCardForm() {
        device.tap("Deposit");
        assertTrue(device.waitUntil(() -> device.find("Bank card") != null, 10));
        assertTrue("the sport-only system and the one with a list field without options are left out",
                device.waitUntil(() -> listed("withdraw_recycler_view") == 1, 5)); // each time the screen resumes, the list is asked for again
        device.tap("Bank card");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof DepositItemActivity, 5));
    }

    private void fillCard(String number, String amount) {
        device.type("card_number", number);
        device.type("cardholder", "ALICE STONE");
        device.type("expirity_month", "12");
        device.type("expirity_year", "2030");
        device.type("amount", amount);
    }

    /**
     * Row count of the RecyclerView found by id, or -1 when it is missing or has no adapter yet,
     * so waits keep polling.
     */
    private int listed(String recycler) {
        View view = device.find(recycler);
        return view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? ((RecyclerView) view).getAdapter().getItemCount() : -1;
    }

    /**
     * True only while the latest dialog is showing and some TextView in it contains the text.
     */
    private static boolean dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        return contains(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the given text; any
     * part of a longer text matches.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
