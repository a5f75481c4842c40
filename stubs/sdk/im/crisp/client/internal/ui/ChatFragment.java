/*
 * Stand-in for the missing Crisp SDK class that ChatActivity's obfuscated
 * im.crisp.client.internal.ui.a.a_2 stands for: the chat screen's main fragment. It shows the
 * website's name and whether its operators are online, the messages (MessagesFragment), the
 * smileys and GIFs panel (MediaSelectionFragment) and the compose bar (smileys, text, send), and
 * opens the helpdesk search (HelpdeskSearchDialog). Until the session is joined a LoadingDialog
 * shows.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import im.crisp.client.R;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.SessionState;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.ui.helpdesk.HelpdeskSearchDialog;
import im.crisp.client.internal.ui.helpdesk.LoadingDialog;
import im.crisp.client.internal.ui.media.MediaSelectionFragment;
import im.crisp.client.internal.ui.media.MessagesFragment;

public final class ChatFragment extends Fragment {

    private static final String LOADING_TAG = "loading";

    private TextView title;
    private TextView status;
    private View mediaPanel;
    private EditText composeField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_chat, container, false);
        title = view.findViewById(R.id.crisp_chat_title);
        status = view.findViewById(R.id.crisp_chat_status);
        mediaPanel = view.findViewById(R.id.crisp_fragment_media_selection_placeholder);
        composeField = view.findViewById(R.id.crisp_chat_compose_field);
        view.findViewById(R.id.crisp_chat_send).setOnClickListener(v -> send());
        view.findViewById(R.id.crisp_chat_smileys).setOnClickListener(
                v -> Notifier.getInstance().setMediaSelectionVisible(mediaPanel.getVisibility() != View.VISIBLE));
        view.findViewById(R.id.crisp_chat_helpdesk).setOnClickListener(
                v -> HelpdeskSearchDialog.newInstance().show(getChildFragmentManager(), "helpdesk"));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.crisp_fragment_messages_placeholder, new MessagesFragment())
                    .add(R.id.crisp_fragment_media_selection_placeholder, new MediaSelectionFragment())
                    .commit();
        }
        showSettings(DataCache.getInstance().getSettings());
        if (!SessionState.isActive()) {
            LoadingDialog.newInstance().show(getChildFragmentManager(), LOADING_TAG);
        }
        return view;
    }

    private void send() {
        String text = composeField.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && SessionState.isActive()) {
            Notifier.getInstance().sendMessage(text);
            composeField.setText(null);
        }
    }

    private void showSettings(SettingsEvent settings) {
        if (settings != null) {
            title.setText(settings.website);
            status.setText(settings.online ? R.string.crisp_chat_online : R.string.crisp_chat_away);
        }
    }

    private void hideLoading() {
        Fragment loading = getChildFragmentManager().findFragmentByTag(LOADING_TAG);
        if (loading instanceof LoadingDialog) {
            ((LoadingDialog) loading).dismissAllowingStateLoss();
        }
    }

    private void onUi(Runnable action) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (isAdded()) {
                    action.run();
                }
            });
        }
    }

    private final Notifier.Listener listener = new Notifier.Listener() {
        @Override
        public void onSettingsUpdated(SettingsEvent payload) {
            onUi(() -> showSettings(payload));
        }

        @Override
        public void onSessionJoined(SessionJoinedEvent session) {
            onUi(ChatFragment.this::hideLoading);
        }

        @Override
        public void onError(Throwable throwable) {
            onUi(() -> {
                hideLoading();
                status.setText(R.string.crisp_chat_disconnected);
            });
        }

        @Override
        public void onMediaSelectionVisibilityChanged(boolean visible) {
            onUi(() -> mediaPanel.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Notifier.getInstance().addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Notifier.getInstance().removeListener(listener);
    }
}
