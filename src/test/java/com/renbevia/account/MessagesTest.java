/*
 * Signs alice in on one Robolectric device and walks her messages in order: the account menu's
 * unread badge must match the profile's unread count, opening the inbox's Welcome must lower that
 * count by one, and a message written on the compose screen must, after the sent dialog, be the
 * only item of the Sent tab. Each step starts from the screen the previous one left.
 */
package com.renbevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.messaging.activities.MessageActivity;
import com.renbevia.common.messaging.activities.MessageDetailsActivity;
import com.renbevia.common.messaging.activities.NewMessageActivity;
import com.renbevia.common.registration.model.UserInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInBackend;

/** Alice's messages: the inbox, a message read once, a message sent. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void aMessageOfTheInboxIsReadOnceAndASentMessageShowsInTheSentTab() {
        // Has the backend's bonuses side forget alice before she signs in, so the unread count and
        // the Sent list below start from her seeded state.
        StandInBackend.start().bonuses().forget("alice");
        Device device = BonusesTest.signedInAccountMenu("alice", "Secret123", "250.5 EUR");
        int unread = UserInformation.getInstance().getUnreadMessageCount();
        assertEquals("the inbox's Welcome", 1, unread);
        assertEquals("1", ((TextView) device.find("unread_message_indicator")).getText().toString());
        device.tap("Messages");
        assertTrue(device.waitUntil(() -> device.foreground() instanceof MessageActivity && device.find("Welcome") != null, 10));

        device.tap("Welcome");
        assertTrue(device.foreground() instanceof MessageDetailsActivity);
        assertEquals("Inbox", ((TextView) device.find("page_title")).getText().toString());
        assertEquals("Welcome", ((TextView) device.find("detail_message_subject")).getText().toString());
        // Gives the app a moment to mark the message read and fetch the lowered count before that
        // count is checked.
        device.waitFor(1);
        assertEquals("read once", unread - 1, UserInformation.getInstance().getUnreadMessageCount());
        device.back();

        device.tap("btn_new_message");
        assertTrue(device.foreground() instanceof NewMessageActivity);
        device.type("txt_message_subject", "Withdrawal");
        device.type("txt_message_text", "When does my withdrawal arrive?");
        device.tap("btn_send_message");
        assertEquals("Your message has been sent.", BonusesTest.dialogMessage(device));
        assertTrue(device.foreground() instanceof MessageActivity);

        device.tap("Sent");
        RecyclerView list = (RecyclerView) device.find("messages_recycler_view");
        // Exactly one item: the Sent tab must hold only the message just sent.
        assertTrue(device.waitUntil(() -> device.find("Withdrawal") != null && list.getAdapter().getItemCount() == 1, 5));
    }
}
