/*
 * Shows the conversation in a RecyclerView. Its MessageAdapter is built in onAttach from
 * DataCache's messages by date and released in onDetach. While the fragment is started, its
 * listener receives message events from the shared Notifier. Each handled event is posted to the
 * activity's UI thread and then passed to the matching adapter method. Added and sent messages
 * scroll the list to the last item, a sent message is also reported back to Notifier as displayed,
 * and a channel update refreshes the identity row.
 */
package im.crisp.client.internal.ui.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.event.AnimationListedEvent;
import im.crisp.client.internal.data.event.ArticleSearchedEvent;
import im.crisp.client.internal.data.event.ArticleSuggestedEvent;
import im.crisp.client.internal.data.event.BucketUploadEvent;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.ui.adapter.message.MessageAdapter;
import im.crisp.client.internal.utils.SmileyProvider;

import java.util.List;

/**
 * A {@link Fragment} subclass
 */
public final class MessagesFragment extends Fragment {

    /**
     * Exists only from onAttach to onDetach and is null outside that span, so each UI-thread
     * handler checks it before use.
     */
    private MessageAdapter adapter;
    private RecyclerView messagesView;

    /**
     * Targets the last adapter position, itemCount - 1; with 5 messages that is position 4.
     */
    private void scrollToLatest() {
        if (adapter != null) {
            messagesView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built from the messages DataCache holds at attach time, so the list opens with that
        // cached history.
        adapter = new MessageAdapter(context, DataCache.getInstance().getMessagesByDate());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_messages,
                container, false);
        messagesView = view.findViewById(R.id.crisp_fragment_messages);
        // The adapter is attached before scrolling so that the item count refers to the list being
        // shown.
        messagesView.setAdapter(adapter);
        scrollToLatest();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unhooks the adapter from the list and drops it; handlers still queued on the UI thread
        // then see null and do nothing.
        messagesView.setAdapter(null);
        adapter = null;
    }

    private final Notifier.Listener eventListener = new Notifier.Listener() {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onConnectionChanged(boolean isConnected) {

        }

        @Override
        public void onError(@NonNull Throwable throwable) {

        }

        @Override
        public void onCleared() {

        }

        @Override
        public void onSettingsUpdated(@NonNull SettingsEvent payload) {

        }

        @Override
        public void onSmileysLoaded(@NonNull SmileyProvider provider) {

        }

        @Override
        public void onAnimationsChanged(@NonNull Animation animation) {

        }

        // Same as handleAdded, but after the message is added and scrolled into view it also tells
        // Notifier the message was displayed.
        private void handleSent(Message message) {
            if (adapter != null) {
                adapter.onMessageAdded(message);
                scrollToLatest();
                Notifier.getInstance()
                        .markMessageDisplayed(message);
            }
        }

        @Override
        public void onMessageSent(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                // The adapter and the list are changed only on the UI thread; if no activity is
                // attached, the event is dropped.
                activity.runOnUiThread(() -> handleSent(message));
            }
        }

        private void handleStatusChanged(Message message) {
            if (adapter != null) {
                adapter.onMessageStatusChanged(message);
            }
        }

        @Override
        public void onMessagesRemoved(@NonNull List<Long> fingerprints) {
            Activity activity = getActivity();
            if (activity != null) {
                // Same hand-off pattern: the list of fingerprints is passed whole to the adapter
                // on the UI thread.
                activity.runOnUiThread(() -> handleMessagesRemoved(fingerprints));
            }
        }

        private void handleMessagesRemoved(List<Long> fingerprints) {
            if (adapter != null) {
                adapter.onMessagesRemoved(fingerprints);
            }
        }

        private void handleRead(Message message) {
            if (adapter != null) {
                adapter.onMessageRead(message);
            }
        }

        @Override
        public void onMessageStatusChanged(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleStatusChanged(message));
            }
        }

        @Override
        public void onMessageRead(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleRead(message));
            }
        }

        private void handleAdded(Message message) {
            if (adapter != null) {
                adapter.onMessageAdded(message);
                scrollToLatest();
            }
        }

        @Override
        public void onMessageAdded(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleAdded(message));
            }
        }

        private void handleChanged(Message message) {
            if (adapter != null) {
                adapter.onMessageChanged(message);
            }
        }

        @Override
        public void onMessageChanged(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleChanged(message));
            }
        }

        private void handleDeleted(Message message) {
            if (adapter != null) {
                adapter.onMessageDeleted(message);
            }
        }

        @Override
        public void onMessageDeleted(@NonNull Message message) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleDeleted(message));
            }
        }

        @Override
        public void onMessageContentChanged(@NonNull MessageContent content) {

        }

        @Override
        public void onArticleSearched(@NonNull ArticleSearchedEvent event) {

        }

        @Override
        public void onArticleSuggested(@NonNull ArticleSuggestedEvent event) {

        }

        @Override
        public void onAnimationListed(@NonNull AnimationListedEvent animation) {

        }

        // getIdentityPosition returns -1 when the list has no identity row, and then the channel
        // update is ignored. Otherwise the adapter takes the new channel and the list scrolls to
        // that row so the change is visible.
        private void handleChannelUpdated(ChannelSettings.Channel channel) {
            if (adapter != null) {
                int identityPosition = adapter.getIdentityPosition();
                if (identityPosition != -1) {
                    adapter.setIdentity(channel);
                    messagesView.scrollToPosition(identityPosition);
                }
            }
        }

        @Override
        public void onChannelUpdated(@NonNull ChannelSettings.Channel channel) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleChannelUpdated(channel));
            }
        }

        @Override
        public void onBucketUploaded(@NonNull BucketUploadEvent event) {

        }

        @Override
        public void onSessionJoined(@NonNull SessionJoinedEvent session) {

        }
    };

    /**
     * The listener is added on start and removed on stop with the same instance, so message events
     * that arrive while stopped are not applied to this adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        Notifier.getInstance()
                .addListener(this.eventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Notifier.getInstance()
                .removeListener(this.eventListener);
    }
}
