/*
 * Drives the main casino lobby, a vertical RecyclerView fed by MainRecyclerViewAdapter, while
 * CasinoPresenter loads slider games, options and category games and returns the results through
 * the ICasinoView callbacks. The fragment registers itself for many base-class and host callbacks.
 * Each navigation to a child screen pauses the slider tick, and the return callbacks
 * (onFragmentResult, onFragmentDetached) resume it and restore the menu, title and view pager.
 * Jackpot updates are passed through a main-looper Handler before the adapter refreshes. When
 * configured, a panic button is shown to logged-in users, and holding it for three seconds
 * requests self exclusion.
 */
package com.renbevia.fragments.casino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.CasinoGameActivity;
import com.renbevia.R;
import com.renbevia.base.Backable;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.promotions.activities.PromotionDetailsActivity;
import com.renbevia.config.ConfigManager;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.enums.ActionBarTitleType;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.account.AccountFragment;
import com.renbevia.fragments.account.listeners.OnPanicableListener;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.casino.adapters.MainRecyclerViewAdapter;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.fragments.casino.presenter.CasinoPresenter;
import com.renbevia.fragments.casino.presenter.ICasinoView;
import com.renbevia.fragments.filter.FilterConteinerFragment;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.jackpot.JackpotContainerFragment;
import com.renbevia.fragments.jackpot.listener.OnJackpotClickListener;
import com.renbevia.fragments.listeners.OnItemClickListener;
import com.renbevia.fragments.listeners.OnSliderGameClickListener;
import com.renbevia.fragments.more_games.MoreGamesFragment;
import com.renbevia.fragments.search.SearchFragment;
import com.renbevia.fragments.winners.Constants;
import com.renbevia.game.luckywheel.LuckyWheelWebViewActivity;
import com.renbevia.listeners.GameClickListener;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.slider.Link;
import com.renbevia.models.slider.SliderItem;
import com.renbevia.models.slider.Widget;
import com.renbevia.utils.DialogUtils;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.HandlerMessageUtils;

import java.util.List;

import org.json.JSONException;

public final class CasinoFragment extends CasinoBaseFragment
        implements OnItemClickListener,
        OnSliderGameClickListener,
        View.OnTouchListener,
        OnConfigurationChangeListener,
        CasinoBaseFragment.OnJackpotUpdateListener,
        Backable,
        ICasinoView, OnFragmentDetachListener,
        OnJackpotClickListener,
        CasinoBaseFragment.OnBalanceUpdateListener,
        CasinoBaseFragment.OnBonusBalanceUpdateListener,
        OnFragmentResultListener,
        OnPanicButtonClickListener,
        OnPanicableListener, GameClickListener, CasinoBaseFragment.OnViewPagerUpdateListener {

    /**
     * Deep-link type that opens the lucky wheel web view; openExternalPage compares it against
     * Link.getType().
     */
    private static final String WONDER_WHEEL = "wonderwheel";

    /**
     * Deep-link type that opens promotion details; it also requires a non-empty promotion id.
     */
    private static final String PROMO = "promo";

    /**
     * Bundle key under which the clicked GameItem is serialized for GameDetailsFragment.
     */
    private static final String GAME_ITEM = "game_item";

    /**RecyclerView for showing list of casino categories and games.*/
    private RecyclerView mainRecyclerView;

    /** MainRecycler adapter. */
    private MainRecyclerViewAdapter mainRecyclerViewAdapter;

    /** Presenter of this view.*/
    private CasinoPresenter presenter;

    private long touchDownTime;

    /** Layout panic button, show when user login in.*/
    private ConstraintLayout panicButtonLayout;

    /**
     * Bound to the main looper, so the adapter is refreshed on the UI thread whatever thread
     * onJackpotUpdated is called on; any message whose STATE value is not JACKPOT_UPDATED falls
     * through to the default handling.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.getData().getInt(HandlerMsgKeyType.STATE) == HandlerMsgType.JACKPOT_UPDATED) {
                mainRecyclerViewAdapter.updateJackpotItems();
            } else {
                super.handleMessage(msg);
            }
        }
    };

    public CasinoFragment() {
    }

    public static CasinoFragment newInstance() {
        return new CasinoFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every page has own menu, so when user in this page we reset flag.
        setHasOptionsMenu(true);
        // The jackpot listener is registered again on every resume, as it is in onFragmentDetached
        // and onFragmentResult. resumeSliderTick relies on the adapter that onCreateView has
        // already built.
        setToolbarTitle(CasinoPageType.TABS);
        setOnJackpotUpdateListener(this);
        mainRecyclerViewAdapter.resumeSliderTick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
        addOnConfigurationChangeListener(this);
        setOnJackpotUpdateListener(this);
        setOnViewPagerUpdateListener(this);
        // Only a CasinoGameActivity host forwards game clicks, which arrive in
        // onGameClicked(String).
        if (requireActivity() instanceof CasinoGameActivity) {
            ((CasinoGameActivity) requireActivity()).setOnGameClickListener(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_casino, container, false);
        mainRecyclerView = view.findViewById(R.id.casino_main_rv);
        panicButtonLayout = view.findViewById(R.id.panic_button_layout);
        setOnLoginLogoutClickListener(this);
        updatePanicButton();
        panicButtonTouch();
        setOnBackPressedListener(this);
        // The presenter is created once per fragment instance and kept when the view is recreated,
        // but slider games and options are requested again on every view creation.
        if (presenter == null) {
            presenter = new CasinoPresenter(getBetActivity(), this, getSwarmLocale());
        }
        presenter.getSliderGames();
        presenter.getOptions(getUser().getUserId());
        // The adapter exists only after this call; every other method that touches
        // mainRecyclerViewAdapter relies on onCreateView having run.
        drawMainAdapter();
        return view;
    }

    /**
     * Set up the main recycler view with its adapter.
     */
    private void drawMainAdapter() {
        // This fragment fills all five listener slots, so click callbacks implemented in this
        // class can be invoked from the adapter.
        mainRecyclerViewAdapter = new MainRecyclerViewAdapter(this, this,
            this, this, this);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getBetActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Marks the RecyclerView's size as independent of adapter content changes, which lets it
        // skip a relayout of itself when items change.
        mainRecyclerView.setHasFixedSize(true);
        mainRecyclerView.setAdapter(mainRecyclerViewAdapter);
    }

    /**
     * According to login in logout, change panic button visibility.
     */
    private void updatePanicButton() {
        // If the config says there is no panic button, or reading it throws, the layout keeps its
        // current visibility.
        try {
            if (ConfigManager.havePanicButton()) {
                if (UserCommonManager.isUserLogeIn(requireActivity(), UserCommonType.Casino)) {
                    panicButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    panicButtonLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holding the panic button for 3 seconds requests self exclusion;
     * releasing it earlier cancels the request.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void panicButtonTouch() {
        // Each ACTION_DOWN posts the self-exclusion runnable 3000 ms later, and ACTION_UP or
        // ACTION_CANCEL removes it. For example, a release at 2.5 s cancels the request, while a
        // hold of 3 s sends it. Returning true consumes every event, so the layout receives the
        // whole gesture.
        panicButtonLayout.setOnTouchListener(new View.OnTouchListener() {
            private Handler handler;

            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    presenter.setClientSelfExclusion(CasinoFragment.this);
                }
            };

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // A fresh Handler is made per press on the current thread's looper; touch
                        // events arrive on the UI thread.
                        handler = new Handler();
                        handler.postDelayed(run, 3000);
                        break;
                    }
                   case MotionEvent.ACTION_CANCEL:
                   case MotionEvent.ACTION_UP: {
                       handler.removeCallbacks(run);
                       break;
                   }
                }
                return true;
            }
        });
    }

    @Override
    public void updateSliderGames(SliderItem sliderItem) {
        mainRecyclerViewAdapter.updateSlider(sliderItem);
    }

    @Override
    public void setClickableRecyclerView(boolean clickableRecyclerView) {
        // Turned off while a slider game is loading and turned back on in onFragmentResult.
        mainRecyclerView.setEnabled(clickableRecyclerView);
    }

    @Override
    public void setGamesByCategoryToAdapter(List<CasinoItem> items) {
        mainRecyclerViewAdapter.updateCategoryGames(items);
        // Ends the loader started in updateCategoriesAfterFiltering when categories are reloaded
        // from the presenter.
        hideLoader();
    }

    @Override
    public void onStart() {
        // Visibility is re-evaluated on each start, in case the login state changed while the
        // fragment was stopped.
        updatePanicButton();
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tick is cancelled together with the view; the next onCreateView builds a new
        // adapter.
        mainRecyclerViewAdapter.cancelSliderTick();
    }

    @Override
    public void onBackPressed() {
        // Back on this page closes the host activity instead of popping a fragment.
        finishBetActivity();
    }

    @Override
    public void onSliderGameClicked(String id) {
        // The slider is paused and the list is disabled while the presenter fetches the game;
        // onFragmentResult later re-enables the list.
        mainRecyclerViewAdapter.pauseSliderTick();
        setClickableRecyclerView(false);
        presenter.getGame(id);
    }

    @Override
    public void openExternalPage(Widget widget) {
        // A widget without an instance, deep links or a link is ignored.
        if (widget.getInstance() == null
                || widget.getInstance().getDeepLinks() == null
                || widget.getInstance().getDeepLinks().getLink() == null) {
            return;
        }

        Link link = widget.getInstance().getDeepLinks().getLink();
        if (link.getType().equals(WONDER_WHEEL)) {
            mainRecyclerViewAdapter.pauseSliderTick();
            // Started through the host activity's startActivityForResult, so the result for
            // LUCKY_WHEEL_REQUEST_CODE_FROM_BANNER is delivered to that activity's
            // onActivityResult.
            Intent intent = new Intent(getBetActivity(), LuckyWheelWebViewActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, Constants.LUCKY_WHEEL_REQUEST_CODE_FROM_BANNER);
        } else if (link.getType().equals(PROMO) && link.getParams() != null
                && link.getParams().getId() != null && !link.getParams().getId().isEmpty()) {
            mainRecyclerViewAdapter.pauseSliderTick();
            Intent intent = new Intent(getBetActivity(), PromotionDetailsActivity.class);
            // The promotion id is passed under the "promotionItemId" extra. Link types other than
            // wonder wheel and promo do nothing.
            intent.putExtra("promotionItemId", widget.instance.deepLinks.getLink(
                    ).getParams().getId());
            startActivity(intent);
        }
    }

    @Override
    public void onMoreClicked(CasinoItem item) {
        // This fragment is passed as MoreGamesFragment's listener, so its return comes back
        // through onFragmentResult or onFragmentDetached.
        addFragment(MoreGamesFragment.newInstance(item, this), R.id.main_container);
        mainRecyclerViewAdapter.pauseSliderTick();
    }

    @Override
    public void onGameClicked(GameItem item) {
        // The CASINO path is handed to the details screen; when onFragmentResult receives CASINO,
        // the jackpot listener is registered again.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this,
            ResultListenerPath.CASINO);
        Bundle args = new Bundle();
        args.putSerializable(GAME_ITEM, item);
        fragment.setArguments(args);
        replaceFragment(fragment, R.id.main_container);
        mainRecyclerViewAdapter.pauseSliderTick();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is cleared before inflating, as on the other casino pages; here filter and
        // search stay visible.
        menu.clear();
        inflater.inflate(R.menu.menu_casino_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.filter_casino) {
            // The filter screen uses the CASINO path; a CASINO_FILTER result then triggers
            // updateCategoriesAfterFiltering.
            addFragment(FilterConteinerFragment.newInstance(FilterPath.CASINO, this),
                R.id.full_screen_container);
        } else if (id == R.id.search) {
            addFragment(SearchFragment.newInstance(1, this),
                R.id.full_screen_container);
        } else if (id == R.id.user) {
            hideActionBar();
            hideViewPager(true);
            addFragmentAsDialog(AccountFragment.newInstance(this), true);
        }
        // The super result is returned even when one of the branches above handled the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onJackpotClicked(int index) {
        // The index of the clicked jackpot is forwarded to the jackpot container.
        addFragment(JackpotContainerFragment.newInstance(index, 1, this),
            R.id.full_screen_container);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The slider pauses while a finger is down or moving and resumes on up or cancel. The
        // event is then forwarded to the activity, and the activity's return value becomes this
        // method's result.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mainRecyclerViewAdapter.pauseSliderTick();
                break;
            case MotionEvent.ACTION_MOVE:
                mainRecyclerViewAdapter.pauseSliderTick();
                break;
            case MotionEvent.ACTION_CANCEL:
                mainRecyclerViewAdapter.resumeSliderTick();
                break;
            case MotionEvent.ACTION_UP:
                mainRecyclerViewAdapter.resumeSliderTick();
                break;
            default:
                break;
        }
        return super.getBetActivity().onTouchEvent(event);
    }

    @Override
    public void onBalanceUpdated(String balance) {
        // The balance goes into the toolbar title, and the bonus balance below goes into the
        // subtitle.
        setToolbarTitle(ActionBarTitleType.TITLE, balance);
    }

    @Override
    public void onBonusBalanceUpdated(String bonus) {
        setToolbarTitle(ActionBarTitleType.SUBTITLE, bonus);
    }

    @Override
    public void onFragmentResult(Object item) {
        // The page state is always restored first. The result is then compared by identity with
        // ResultListenerPath constants, which works because enum constants are singletons.
        resetPageStateAfterBack();
        if (item == ResultListenerPath.CASINO) {
            setOnJackpotUpdateListener(this);
        }
        setClickableRecyclerView(true);
        if (item == ResultListenerPath.CASINO_FILTER) {
            updateCategoriesAfterFiltering();
        }
    }

    @Override
    public void onFragmentDetached(String tag) {
        resetPageStateAfterBack();
        setOnJackpotUpdateListener(this);
    }

    @Override
    public void onConfigurationChanged(boolean isLandshape) {
        if (isLandshape) {
            mainRecyclerViewAdapter.onTickSliderTick(0);
        } else {
            mainRecyclerViewAdapter.onTickSliderTick(-2);
        }
    }

    /**
     * Manage casino categories and games according to filtering.
     */
    private void updateCategoriesAfterFiltering() {
        // A null result leaves the list unchanged. An empty list reloads categories through the
        // presenter, with the loader shown until setGamesByCategoryToAdapter hides it. A non-empty
        // list goes straight to the adapter.
        List<CasinoItem> items = FilterManager.getInstance().getUpdateFiltering(FilterPath.CASINO);
        if (items != null) {
            if (items.isEmpty()) {
                presenter.getGamesByCategory(getBetActivity(), false);
                showLoader();
            } else {
                mainRecyclerViewAdapter.updateCategoryGames(items);
            }
        }
    }

    /**
     * Reset page before back.
     */
    private void resetPageStateAfterBack() {
        // Undoes what navigating away changed: the options menu, the tabs title, the hidden view
        // pager and the paused slider tick.
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
        showViewPager(true);
        mainRecyclerViewAdapter.resumeSliderTick();
    }

    @Override
    public void onJackpotUpdated() {
        // Sent as a message instead of touching the adapter directly, so the refresh runs in the
        // main-looper handler above.
        handler.sendMessage(HandlerMessageUtils.createMessage(true, HandlerMsgType.JACKPOT_UPDATED));
    }

    @Override
    public void selfExclusionSuccess() {
        // Posted to the UI thread because the dialog needs it. Confirming the dialog logs the user
        // out and hides the panic button.
        requireActivity().runOnUiThread(() -> DialogUtils.showConfirmationDialog(requireActivity(),
                        getString(com.renbevia.common.R.string.successful_key), getString(
                                com.renbevia.common.R.string.self_exclusion_key), null,
                view -> {
                    logOut(CasinoPageType.NON);
                    panicButtonLayout.setVisibility(View.GONE);
                }));
    }

    @Override
    public void selfExclusionFailed(String errorMessage) {
        // Shows the presenter's error text in a dialog with no confirm action.
        requireActivity().runOnUiThread(() -> DialogUtils.showConfirmationDialog(requireActivity(),
                getString(R.string.error), errorMessage, null, null));
    }

    /**
     * Refresh panic button visibility.
     */
    @Override
    public void onPanicableEnable() {
        updatePanicButton();
    }

    /**
     * Refresh panic button visibility.
     */
    @Override
    public void onPanicableDisable() {
        updatePanicButton();
    }

    @Override
    public void onGameClicked(String gameID) {
        // Comes from CasinoGameActivity; unlike onSliderGameClicked, it neither pauses the slider
        // nor disables the list.
        presenter.getGame(gameID);
    }

    @Override
    public void onFragmentUpdate() {
        // Nothing to update here.
    }
}
