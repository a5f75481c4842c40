/*
 * Shows a full-screen dialog that searches helpdesk articles as the user types and can display a
 * chosen article in an embedded web view. Each edit schedules a delayed search on a background
 * timer, and the Notifier sends the request. Results and suggestions come back through a listener
 * that is registered only between onStart and onStop. That listener moves to the UI thread to fill
 * the adapter, set the suggestion text and stop the spinner. Picking a result builds an article
 * URL and swaps the search layout for the article layout. The typed query and any visible article
 * URL are saved and restored when the dialog is recreated.
 */
package im.crisp.client.internal.ui.helpdesk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.data.Channels;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.event.AnimationListedEvent;
import im.crisp.client.internal.data.event.BucketUploadEvent;
import im.crisp.client.internal.data.event.ArticleSearchedEvent;
import im.crisp.client.internal.data.event.ArticleSuggestedEvent;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.ui.adapter.helpdesk.ArticleViewHolder;
import im.crisp.client.internal.ui.adapter.helpdesk.SearchResultsAdapter;
import im.crisp.client.internal.utils.PlaceholderDrawable;
import im.crisp.client.internal.utils.SmileyProvider;
import im.crisp.client.internal.utils.StringUtils;
import im.crisp.client.internal.utils.SystemInfo;
import im.crisp.client.internal.utils.Theme;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the article click listener, so the results adapter built in onAttach reports taps back
 * to this dialog.
 */
public final class HelpdeskSearchDialog extends DialogFragment implements ArticleViewHolder.OnArticleClickListener {


    /**
     * Bundle keys; the article URL is stored as null when no article is showing.
     */
    private static final String ARTICLE_URL_KEY = "articleURL";
    private static final String SEARCH_QUERY_KEY = "searchQuery";
    /**
     * Loaded into the web view and set as currentUrl when returning home, so the previous article
     * stops being the one page allowed to load in place.
     */
    private static final String BLANK_URL = "about:blank";
    /**
     * Debounce delay in milliseconds between the last edit and the search request.
     */
    private static final int SEARCH_DELAY_MS = 200;


    private LinearLayout searchBar;
    private AppCompatImageButton closeButton;
    private AppCompatImageView searchIcon;
    private AppCompatImageView searchLoader;
    private ObjectAnimator loaderAnimator;
    private AppCompatEditText searchField;
    private AppCompatTextView suggestView;
    private FrameLayout articleBar;
    private AppCompatImageButton articleBackButton;
    private AppCompatImageButton articleOpenButton;
    private RecyclerView resultsList;
    private SearchResultsAdapter resultsAdapter;
    private AppCompatTextView noResultView;
    private FrameLayout articleContainer;
    private WebView articleWebView;
    private ProgressBar articleProgress;
    private LinearLayout bottomBar;
    private AppCompatImageView bottomBarIcon;
    private AppCompatTextView bottomBarText;

    /**
     * The one page the web view may load in place; any other link is sent to an external app.
     */
    private String currentUrl;

    /**
     * One background timer thread runs every scheduled search, so its tasks execute off the main
     * thread.
     */
    private final Timer searchTimer = new Timer();
    /**
     * The single pending search; each new schedule cancels and replaces it.
     */
    private TimerTask searchTask;

    public static HelpdeskSearchDialog newInstance() {
        return new HelpdeskSearchDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The adapter is created here, before the view exists, so onCreateView can attach it to
        // the list.
        resultsAdapter = new SearchResultsAdapter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, Theme.getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar; window features must be requested before the dialog's content is
        // set, so this comes before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.crisp_fragment_dialog_helpdesk, container, false);
        searchBar = layout.findViewById(R.id.crisp_helpdesk_search_bar);
        closeButton = layout.findViewById(R.id.crisp_helpdesk_search_close);
        searchIcon = layout.findViewById(R.id.crisp_helpdesk_search_icon);
        searchLoader = layout.findViewById(R.id.crisp_helpdesk_search_loader);
        searchField = layout.findViewById(R.id.crisp_helpdesk_search_field);
        suggestView = layout.findViewById(R.id.crisp_helpdesk_search_suggest);
        articleBar = layout.findViewById(R.id.crisp_helpdesk_article_bar);
        articleBackButton = layout.findViewById(R.id.crisp_helpdesk_article_back);
        articleOpenButton = layout.findViewById(R.id.crisp_helpdesk_article_open);
        resultsList = layout.findViewById(R.id.crisp_helpdesk_search_results);
        resultsList.setAdapter(resultsAdapter);
        noResultView = layout.findViewById(R.id.crisp_helpdesk_search_noresult);
        articleContainer = layout.findViewById(R.id.crisp_helpdesk_article);
        articleWebView = layout.findViewById(R.id.crisp_helpdesk_article_content);
        // JavaScript is turned on so article pages can run their scripts inside the dialog.
        articleWebView.getSettings().setJavaScriptEnabled(true);
        articleProgress = layout.findViewById(R.id.crisp_helpdesk_article_progress);
        bottomBar = layout.findViewById(R.id.crisp_helpdesk_bottombar);
        bottomBarIcon = layout.findViewById(R.id.crisp_helpdesk_bottombar_icon);
        bottomBarText = layout.findViewById(R.id.crisp_helpdesk_bottombar_text);
        bottomBarText.setText(StringUtils.formatText(bottomBarText.getText().toString()));
        // One full turn per second at constant speed, repeated indefinitely; stopLoader pauses it
        // rather than ending it, so startLoader can resume.
        loaderAnimator = ObjectAnimator.ofFloat(searchLoader, "rotation", 0.0f, 360.0f);
        loaderAnimator.setDuration(1000L);
        loaderAnimator.setInterpolator(new LinearInterpolator());
        loaderAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        applyTheme();
        bindListeners();
        // Calling setText on restore goes through the TextWatcher, which schedules a search for
        // the restored text; an empty search runs only if no query was saved.
        if (savedInstanceState != null) {
            String query = savedInstanceState.getString(SEARCH_QUERY_KEY);
            if (query != null) {
                searchField.setText(query);
            } else {
                scheduleSearch("");
            }
            // The article is shown after the query is restored, so the article layout is what
            // stays visible.
            String url = savedInstanceState.getString(ARTICLE_URL_KEY);
            if (url != null) {
                showArticle(url);
            }
        } else {
            // A fresh dialog runs an empty query after the delay, and its results fill the list
            // before the user types.
            scheduleSearch("");
        }
        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        String url = null;
        // The URL is saved only while the article view is visible; otherwise null is stored and
        // the restore stays on the home layout.
        if (articleContainer.getVisibility() == View.VISIBLE) {
            url = articleWebView.getUrl();
        }
        outState.putString(ARTICLE_URL_KEY, url);
        Editable query = searchField.getText();
        // A null Editable is saved as an empty query, so the restore path always takes the setText
        // branch.
        outState.putString(SEARCH_QUERY_KEY, query != null ? query.toString() : "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Results that arrive while the dialog is stopped are not received, because the listener
        // exists only between start and stop.
        Notifier.getInstance().addListener(chatListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Notifier.getInstance().removeListener(chatListener);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts the debounce with the full current text.
                scheduleSearch(editable.toString());
            }
        });
        searchField.setOnEditorActionListener(this::onSearchEditorAction);
        bottomBar.setOnClickListener(this::onOpenChatClicked);
        articleBackButton.setOnClickListener(this::onBackToHome);
        articleWebView.setWebViewClient(new WebViewClient() {
            // Only the current article loads inside the dialog; any other link opens outside the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link, normalized by StringUtils, must equal currentUrl exactly; returning
                // false lets the web view load it in place.
                if (StringUtils.normalizeUrl(url).equals(currentUrl)) {
                    return false;
                }
                openUrlExternally(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown for every page load, including the blank page loaded
                // when returning home.
                articleProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                articleProgress.setVisibility(View.GONE);
            }
        });
    }

    private void applyTheme() {
        // Every accent below uses this one theme colour.
        int color = Theme.ThemeColor.getThemeColor().getRegular();
        int backButtonBackgroundColor = getResources().getColor(R.color.crisp_helpdesksearch_backbutton_background);
        // A single drawable instance is shared as the background of both the back button and the
        // close button.
        PlaceholderDrawable backButtonBackground = new PlaceholderDrawable(backButtonBackgroundColor, SystemInfo.dpToPx(2));
        searchLoader.setBackgroundDrawable(new PlaceholderDrawable(color, SystemInfo.dpToPx(26)));
        articleOpenButton.setBackgroundDrawable(new PlaceholderDrawable(color, SystemInfo.dpToPx(2)));
        articleBackButton.setBackgroundDrawable(backButtonBackground);
        closeButton.setBackgroundDrawable(backButtonBackground);
        bottomBarText.setTextColor(color);
        // A tint list with one empty state set matches every view state, so the icon keeps the
        // theme colour whether pressed, disabled or idle.
        ImageViewCompat.setImageTintList(bottomBarIcon, new ColorStateList(new int[][]{new int[0]}, new int[]{color}));
        articleProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // Debounces typing: a pending search is cancelled and a new one is started after a short delay.
    private void scheduleSearch(final String query) {
        // Debounce example: typing "a" then "ab" within 200 ms cancels the "a" task, so only "ab"
        // is searched, 200 ms after the last keystroke.
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        searchTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread, so the spinner is started through the UI thread.
                // If the fragment is detached, the spinner is skipped but the search request is
                // still sent.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(this::startLoaderOnUi);
                }
                Notifier.getInstance().searchHelpdesk(query);
            }

            private void startLoaderOnUi() {
                startLoader();
            }
        };
        searchTimer.schedule(searchTask, SEARCH_DELAY_MS);
        // An empty query clears the suggestion immediately rather than waiting for a reply.
        if (query.isEmpty()) {
            suggestView.setText(null);
        }
    }

    private void startLoader() {
        searchIcon.setVisibility(View.GONE);
        searchLoader.setVisibility(View.VISIBLE);
        // A pause from an earlier stopLoader is resumed; the first call starts the animator.
        if (loaderAnimator.isPaused()) {
            loaderAnimator.resume();
        } else {
            loaderAnimator.start();
        }
    }

    private void stopLoader() {
        searchLoader.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        loaderAnimator.pause();
    }

    private void showHome() {
        articleBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        articleContainer.setVisibility(View.GONE);
        // currentUrl is reset before the blank load so the blank page matches in
        // shouldOverrideUrlLoading, and the history is cleared so no earlier article stays
        // reachable.
        currentUrl = BLANK_URL;
        articleWebView.loadUrl(BLANK_URL);
        articleWebView.clearHistory();
        resultsList.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The keyboard's search key re-runs the current text through the same debounce; returning
     * false leaves the default editor handling in place.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Editable query = searchField.getText();
            scheduleSearch(query != null ? query.toString() : "");
        }
        return false;
    }

    private void onBackToHome(View view) {
        showHome();
    }

    private void showArticle(String url) {
        searchBar.setVisibility(View.GONE);
        articleBar.setVisibility(View.VISIBLE);
        resultsList.setVisibility(View.GONE);
        articleContainer.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        // currentUrl is set before loadUrl so the web view client lets this page load in place
        // instead of sending it to an external app.
        currentUrl = url;
        articleWebView.loadUrl(url);
        // The open button is rebound on every call so it always opens the article currently shown.
        articleOpenButton.setOnClickListener(view -> onSuggestionClicked(url, view));
    }

    private void onSuggestionClicked(String url, View view) {
        openUrlExternally(url);
    }

    /**
     * Opens the website chat channel from cached settings; nothing happens if the settings are not
     * cached yet or the fragment is detached.
     */
    private void onOpenChatClicked(View view) {
        FragmentActivity activity = getActivity();
        SettingsEvent settingsEvent = DataCache.getInstance().getSettings();
        if (activity != null && settingsEvent != null) {
            settingsEvent.channels.getWebsite(true).open(activity);
        }
    }

    /**
     * The intent is started only when some installed activity can handle it; otherwise the tap
     * does nothing.
     */
    private void openUrlExternally(String url) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onArticleClicked(ArticleSearchedEvent.Article article) {
        SettingsEvent settingsEvent = DataCache.getInstance().getSettings();
        if (settingsEvent != null) {
            Channels.Website channel = settingsEvent.channels.getWebsite(true);
            if (channel != null) {
                Uri url = channel.getUrl();
                if (url != null) {
                    // The URL is the channel base, the locale, "article", then the slug; for
                    // example, locale "en" and slug "setup" give base + "/en/article/setup".
                    showArticle(url.toString() + "/" + article.getLocale() + "/article/" + article.getSlug());
                }
            }
        }
    }

    /**
     * Of the Notifier callbacks, only article search results and article suggestions update this
     * dialog; every other callback is empty.
     */
    private final Notifier.Listener chatListener = new Notifier.Listener() {
        @Override
        public void onConnectionChanged(boolean value) {

        }

        @Override
        public void onSettingsUpdated(@Nullable SettingsEvent settingsEvent) {

        }


        @Override
        public void onMessageContentChanged(@Nullable MessageContent messageUpdateEvent) {

        }

        @Override
        public void onAnimationsChanged(@Nullable Animation animation) {

        }

        @Override
        public void onAnimationListed(@Nullable AnimationListedEvent animationListedEvent) {

        }

        @Override
        public void onMessageAdded(@Nullable Message message) {

        }

        @Override
        public void onMessageSent(@Nullable Message message) {

        }

        @Override
        public void onSmileysLoaded(@Nullable SmileyProvider smileyProvider) {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onError(@Nullable Throwable error) {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onSessionJoined(SessionJoinedEvent sessionJoinedEvent) {

        }

        @Override
        public void onArticleSearched(ArticleSearchedEvent searchResultsEvent) {
            // The callback may arrive off the main thread, so the view updates are posted to the
            // UI thread. They are dropped if the fragment is detached.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleSearchResults(searchResultsEvent));
            }
        }

        private void handleSearchResults(ArticleSearchedEvent searchResultsEvent) {
            List<ArticleSearchedEvent.Article> results = searchResultsEvent.getResults();
            // With no results, the list is hidden and the adapter keeps its previous articles; in
            // both cases the spinner stops.
            if (results.isEmpty()) {
                resultsList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
                resultsAdapter.setArticles(results);
            }
            stopLoader();
        }

        @Override
        public void onBucketUploaded(@Nullable BucketUploadEvent event) {

        }

        @Override
        public void onArticleSuggested(ArticleSuggestedEvent suggestedEvent) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleSuggestion(suggestedEvent));
            }
        }

        private void handleSuggestion(ArticleSuggestedEvent suggestedEvent) {
            // Whichever reply arrives first, results or suggestion, stops the spinner, and the
            // later one calls stopLoader again on an already hidden spinner.
            suggestView.setText(suggestedEvent.getFirstResult());
            stopLoader();
        }




        @Override
        public void onReset() {

        }

        @Override
        public void onChannelUpdated(ChannelSettings.Channel channel) {

        }

        @Override
        public void onMessageChanged(Message message) {

        }

        @Override
        public void onMessageDeleted(Message message) {

        }

        @Override
        public void onMessageStatusChanged(Message message) {

        }

    };

}
