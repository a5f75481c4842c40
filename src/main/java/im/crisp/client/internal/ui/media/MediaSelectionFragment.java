/*
 * Shows a media picker panel with two tabs, smileys and GIFs, each backed by a child fragment in
 * its own placeholder frame. onCreateView binds the views, adds the child fragments on a first
 * creation, then sets the tab state, the colours and the listeners, in that order. The two
 * checkboxes act as tab buttons: checking one stores the tab in selectedTab, and updateTabs makes
 * the widgets match it. Tapping the background tells the shared Notifier to hide the panel. While
 * started, the fragment listens to Notifier so it can recolour on settings updates and return to
 * the smileys tab when animations change.
 */
package im.crisp.client.internal.ui.media;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.R;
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
import im.crisp.client.internal.utils.PlaceholderDrawable;
import im.crisp.client.internal.utils.SmileyProvider;
import im.crisp.client.internal.utils.SystemInfo;
import im.crisp.client.internal.utils.Theme;

import java.util.List;

/**
 * A {@link Fragment} subclass
 */
public final class MediaSelectionFragment extends Fragment {

    /**
     * The two tabs the panel can show; for each value updateTabs leaves one checkbox checked and
     * one placeholder frame visible.
     */
    private enum MediaTab {
        SMILEYS,
        GIFS
    }

    private FrameLayout backgroundLayout;
    private View separator;
    private AppCompatCheckBox smileysCheckbox;
    private AppCompatCheckBox gifsCheckbox;
    private FrameLayout smileysPlaceholder;
    private FrameLayout gifsPlaceholder;
    /**
     * The tab to show; it is not written to saved state, so each new instance, including a
     * recreated one, starts on SMILEYS.
     */
    private MediaTab selectedTab = MediaTab.SMILEYS;

    /**
     * Adds both child fragments in one transaction, one per placeholder frame. It is called only
     * when there is no saved state, because the child fragment manager restores its own fragments
     * after recreation, and adding them again would stack a second copy in each frame.
     */
    private void addChildFragments() {
        FragmentTransaction childTransaction = getChildFragmentManager()
                .beginTransaction();
        SmileysFragment smileysFragment = new SmileysFragment();
        childTransaction.add(R.id.crisp_fragment_smileys_placeholder, smileysFragment);
        GifsFragment gifsFragment = new GifsFragment();
        childTransaction.add(R.id.crisp_fragment_gifs_placeholder, gifsFragment);
        childTransaction.commit();
    }

    /**
     * Static because it needs no fragment state; a tap on the background layout asks Notifier to
     * hide the media panel.
     */
    private static void onBackgroundClicked(View view) {
        Notifier.getInstance().setMediaSelectionVisible(false);
    }

    /**
     * Reacts only when the box becomes checked. The uncheck that updateTabs applies to this box
     * arrives with false and is ignored, which stops the two checkbox listeners from calling each
     * other in a loop.
     */
    private void onSmileysChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedTab = MediaTab.SMILEYS;
            updateTabs();
        }
    }

    private void onGifsChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedTab = MediaTab.GIFS;
            updateTabs();
        }
    }

    /**
     * Runs after updateTabs in onCreateView, so the first setChecked calls happen before any
     * listener is attached.
     */
    private void bindListeners() {
        backgroundLayout.setOnClickListener(MediaSelectionFragment::onBackgroundClicked);
        smileysCheckbox.setOnCheckedChangeListener(this::onSmileysChecked);
        gifsCheckbox.setOnCheckedChangeListener(this::onGifsChecked);
    }

    /**
     * Makes the widgets match selectedTab. The other box is unchecked before the chosen one is
     * checked. The chosen box is disabled, so tapping it again cannot uncheck it and leave no tab
     * selected. Example: tapping GIFs fires onGifsChecked(true), which sets GIFS and comes here.
     * Unchecking smileys then fires onSmileysChecked(false), which does nothing, and checking GIFs
     * again fires no event because it is already checked.
     */
    private void updateTabs() {
        switch (selectedTab) {
            case SMILEYS:
                gifsCheckbox.setChecked(false);
                smileysCheckbox.setChecked(true);
                gifsCheckbox.setEnabled(true);
                smileysCheckbox.setEnabled(false);
                gifsPlaceholder.setVisibility(View.GONE);
                smileysPlaceholder.setVisibility(View.VISIBLE);
                break;
            case GIFS:
                smileysCheckbox.setChecked(false);
                gifsCheckbox.setChecked(true);
                gifsCheckbox.setEnabled(false);
                smileysCheckbox.setEnabled(true);
                smileysPlaceholder.setVisibility(View.GONE);
                gifsPlaceholder.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Paints the separator with the theme's shade600 and gives both checkboxes a white
     * PlaceholderDrawable background sized with 2 dp, which is then tinted by check state.
     */
    private void applyTheme() {
        Theme.ThemeColor themeColor = Theme.ThemeColor.getThemeColor();
        int primaryColor = themeColor.getRegular();
        int bgColor = getResources().getColor(R.color.crisp_white_regular);
        separator.setBackgroundColor(themeColor.getShade600());
        smileysCheckbox.setBackgroundDrawable(new PlaceholderDrawable(bgColor,
                SystemInfo.dpToPx(2)));
        gifsCheckbox.setBackgroundDrawable(new PlaceholderDrawable(bgColor,
                SystemInfo.dpToPx(2)));
        // ColorStateList uses the first entry whose states match, so the checked entry must come
        // first. The empty array matches any state and serves as the fallback: a checked box is
        // tinted with the theme's regular colour, an unchecked one stays white.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[0]
        };
        int[] colors = new int[] {
                primaryColor,
                bgColor
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(smileysCheckbox, colorStateList);
        ViewCompat.setBackgroundTintList(gifsCheckbox, colorStateList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_media_selection,
                container, false);
        backgroundLayout = view.findViewById(R.id.crisp_background_media_selection);
        separator = view.findViewById(R.id.crisp_separator_media_selection);
        smileysCheckbox = view.findViewById(R.id.crisp_checkbox_smileys);
        gifsCheckbox = view.findViewById(R.id.crisp_checkbox_gifs);
        smileysPlaceholder = view.findViewById(R.id.crisp_fragment_smileys_placeholder);
        gifsPlaceholder = view.findViewById(R.id.crisp_fragment_gifs_placeholder);
        // Only on a first creation; after a recreation the child fragments come back from the
        // fragment manager.
        if (savedInstanceState == null) {
            addChildFragments();
        }
        updateTabs();
        applyTheme();
        bindListeners();
        return view;
    }

    private final Notifier.Listener eventListener = new Notifier.Listener() {

        private void refresh() {
            applyTheme();
        }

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
            Activity activity = getActivity();
            if (activity != null) {
                // Theme work is posted to the UI thread because it touches views; if no activity
                // is attached, the update is dropped.
                activity.runOnUiThread(this::refresh);
            }
        }

        @Override
        public void onSmileysLoaded(@NonNull SmileyProvider provider) {

        }

        @Override
        public void onAnimationsChanged(@NonNull Animation animation) {
            // Any animation change sends the panel back to the smileys tab and re-syncs the
            // checkboxes and frames.
            selectedTab = MediaTab.SMILEYS;
            updateTabs();
        }

        @Override
        public void onMessageSent(@NonNull Message message) {

        }

        @Override
        public void onMessagesRemoved(@NonNull List<Long> fingerprints) {

        }

        @Override
        public void onMessageRead(@NonNull Message message) {
        }

        @Override
        public void onMessageStatusChanged(@NonNull Message message) {

        }

        @Override
        public void onMessageAdded(@NonNull Message message) {

        }

        @Override
        public void onMessageChanged(@NonNull Message message) {
        }

        @Override
        public void onMessageDeleted(@NonNull Message message) {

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

        @Override
        public void onChannelUpdated(@NonNull ChannelSettings.Channel channel) {

        }

        @Override
        public void onBucketUploaded(@NonNull BucketUploadEvent event) {

        }

        @Override
        public void onSessionJoined(@NonNull SessionJoinedEvent session) {

        }
    };

    /**
     * The same listener instance is added in onStart and removed in onStop, so Notifier can find
     * it for removal and callbacks are limited to the started period.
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
