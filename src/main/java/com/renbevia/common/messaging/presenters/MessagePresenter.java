/*
 * Drives the messages screen by wiring up a list and two tabs found in the activity's layout,
 * fetching messages over the socket and opening a detail screen on tap. The constructor looks up
 * the activity's views, so they must already exist, and it loads the inbox at once. Each tab
 * switch stores the tab position as the message type, reports the page change and fetches again.
 * Answers arrive off the UI thread and are posted back to it. An answer for a type that is no
 * longer selected leaves the list alone but still reports the view as created.
 */
package com.renbevia.common.messaging.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.messaging.activities.MessageDetailsActivity;
import com.renbevia.common.messaging.adapter.MessageAdapter;
import com.renbevia.common.messaging.listeners.MessageItemClickListener;
import com.renbevia.common.messaging.model.MessageItem;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.utils.swarmPacket.MessagePacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The inbox and sent tabs of the messages screen ({@code user_messages}); a message opens its details. */
public class MessagePresenter implements MessageItemClickListener {

    /**
     * These equal the tab positions, because the tabs are added in this order and
     * tab.getPosition() becomes the type sent to the server.
     */
    public static final int INBOX = 0;
    public static final int SENT = 1;

    private final Activity activity;
    private final OnViewChangeListener onViewChangeListener;
    private final MessageAdapter adapter;
    private int messageType = INBOX;

    public MessagePresenter(Context context, OnViewChangeListener onViewChangeListener) {
        // The context must be an Activity; any other context fails this cast.
        this.activity = (Activity) context;
        this.onViewChangeListener = onViewChangeListener;
        adapter = new MessageAdapter(context, this);
        RecyclerView recyclerView = activity.findViewById(R.id.messages_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inbox));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sent));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is INBOX and position 1 is SENT.
                messageType = tab.getPosition();
                onViewChangeListener.onPageChangeListener(messageType, String.valueOf(tab.getText()), false, false);
                getMessages();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // First load, using the default INBOX type.
        getMessages();
    }

    public void getMessages() {
        // The type is captured when the request goes out, so it can be compared with the current
        // one when the answer arrives.
        final int type = messageType;
        JsonObject where = new JsonObject();
        where.addProperty("type", type);
        JsonObject params = new JsonObject();
        params.add("where", where);
        MessagePacket packet = new MessagePacket();
        packet.setParams(params);
        // For the inbox, the params are {"where":{"type":0}}.
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                // Parses the "messages" array of the answer's data into a list of items.
                List<MessageItem> messages = new Gson().fromJson(response.getData().get("messages"),
                        new TypeToken<List<MessageItem>>() {
                        }.getType());
                activity.runOnUiThread(() -> {
                    // Drops a late answer: if the user switched from inbox to sent before the
                    // inbox answer arrived, type is 0 but messageType is 1, so the list is not
                    // replaced.
                    if (type == messageType) {
                        adapter.setMessageItemList(messages);
                    }
                    onViewChangeListener.onViewCreated(true);
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                // Both error kinds are shown through the same listener, on the UI thread.
                activity.runOnUiThread(() -> onViewChangeListener.showError(error.getMessage()));
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                activity.runOnUiThread(() -> onViewChangeListener.showError(error.getData().getDetails()));
            }
        });
    }

    @Override
    public void messageItemClicked(int position, List<MessageItem> messageItemList) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        // Copied into an ArrayList because putParcelableArrayListExtra requires that type; the
        // detail screen gets the whole list, the tapped position and the current type.
        intent.putParcelableArrayListExtra(MessageDetailsActivity.MESSAGE_ITEM_LIST, new ArrayList<>(messageItemList));
        intent.putExtra(MessageDetailsActivity.MESSAGE_ITEM_SELECTED_POSITION, position);
        intent.putExtra(MessageDetailsActivity.MESSAGE_ITEM_TYPE, messageType);
        activity.startActivity(intent);
    }
}
