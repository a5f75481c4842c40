/*
 * Shows the smiley list from SmileyProvider in an eight-column RecyclerView grid. onAttach builds
 * the adapter. onCreateView gives the RecyclerView a grid layout manager, a spacing decoration and
 * that adapter. While started, the fragment listens to the shared Notifier and, on a settings
 * update, runs onSmileysUpdated on the UI thread.
 */
package im.crisp.client.internal.ui.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import im.crisp.client.internal.ui.adapter.smileys.SmileysAdapter;
import im.crisp.client.internal.utils.SmileyProvider;
import im.crisp.client.internal.utils.SystemInfo;

import java.util.List;

/**
 * A simple {@link Fragment} subclass
 */
public final class SmileysFragment extends Fragment {

    private static final String TAG = "h";
    /**
     * Number of grid columns. SpacingDecoration also divides positions by it to find the first
     * row, so the grid and the decoration must share this value.
     */
    private static final int SPAN_COUNT = 8;
    /**
     * Gap between cells in dp, converted to whole pixels once when the decoration is created.
     */
    private static final int SPACING_DP = 10;

    private SmileysAdapter adapter;
    private GridLayoutManager layoutManager;

    private void onSmileysUpdated() {

    }

    /**
     * Spacing Item Decoration for grid.
     */
    private static final class SpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels; half goes on each horizontal side of a cell, and the full value goes
         * above every row but the first.
         */
        private final int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Each cell gets spacing / 2 on its left and right, so two neighbouring cells end up
         * spacing apart; with integer division a 25 px spacing gives 12 per side and 24 between
         * cells. Position / SPAN_COUNT is the row: positions 0 to 7 form row 0 and get no top gap,
         * while position 9 is in row 1 and gets the full spacing. Bottom is always zero, so rows
         * are separated only from above.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.right = spacing / 2;
            outRect.bottom = 0;
            outRect.left = spacing / 2;
            int itemPosition = parent.getChildLayoutPosition(view);
            if (itemPosition / SPAN_COUNT == 0) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        // The adapter is built from SmileyProvider.getList() at attach time, so the grid shows the
        // list as it was then.
        this.adapter = new SmileysAdapter(SmileyProvider.getList());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_fragment_smileys,
                container, false);
        RecyclerView recycler = view.findViewById(R.id.crisp_recycler_smileys);
        // A fresh GridLayoutManager is made from the view's context for each created view, since a
        // layout manager can be attached to only one RecyclerView at a time.
        this.layoutManager = new GridLayoutManager(view.getContext(), SPAN_COUNT);
        recycler.setLayoutManager(layoutManager);
        // The dpToPx result is cast to int, dropping any fraction of a pixel before it is halved
        // per side.
        recycler.addItemDecoration(new SpacingDecoration((int) SystemInfo.dpToPx(SPACING_DP)));
        recycler.setAdapter(adapter);
        onSmileysUpdated();
        return view;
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

        private void refresh() {
            onSmileysUpdated();
        }

        @Override
        public void onSettingsUpdated(@NonNull SettingsEvent payload) {
            // Settings updates are posted to the UI thread; if no activity is attached, the update
            // is dropped.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(this::refresh);
            }
        }

        @Override
        public void onSmileysLoaded(@NonNull SmileyProvider provider) {
        }

        @Override
        public void onAnimationsChanged(@NonNull Animation animation) {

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
     * The same listener instance is added in onStart and removed in onStop, so settings updates
     * reach this grid only while it is started.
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
