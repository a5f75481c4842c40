/*
 * Lays out the casino main screen as a fixed three-row list: a slider at position 0, a jackpot
 * strip at 1 and category games at 2, each row's view type being its position. updateSlider and
 * updateCategoryGames store new data and rebind their own row, while updateJackpotItems goes
 * straight to the jackpot holder's adapter. Binding the slider row builds a ZoomLayoutManager and
 * a new SliderTickListener, and the pause, resume, cancel and tick methods forward to that
 * listener. Those four methods do nothing until the slider has been bound with data. One
 * PagerSnapHelper and one SliderAdapter are made in the constructor and reused across binds.
 */
package com.renbevia.fragments.casino.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.casino.listeners.SliderTickListener;
import com.renbevia.fragments.casino.slider.adapters.SliderAdapter;
import com.renbevia.fragments.jackpot.listener.OnJackpotClickListener;
import com.renbevia.fragments.jackpot.manager.JackpotManager;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.listeners.OnItemClickListener;
import com.renbevia.fragments.listeners.OnSliderGameClickListener;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.slider.SliderItem;
import com.renbevia.utils.views.RecyclerItemOffsetDecoration;
import com.renbevia.utils.views.ZoomLayoutManager;

import java.util.List;

public class MainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reused on every slider bind; attaching it to a different RecyclerView first detaches it from
     * the previous one.
     */
    private PagerSnapHelper pagerSnapHelper;
    /**
     * These constants double as row positions, because getItemViewType returns the position
     * unchanged.
     */
    private static final int TYPE_SLIDER = 0;
    private static final int TYPE_JACKPOT = 1;
    private static final int TYPE_CATEGORY_GAMES = 2;
    /**
     * Holds the most recently created jackpot holder; it stays null until that row is created, so
     * updateJackpotItems must not be called before then.
     */
    private JackpotViewHolder jackpotViewHolder;


    private SliderAdapter sliderAdapter;
    private SliderItem sliderItem;
    /**
     * Null until updateCategoryGames receives a non-empty list.
     */
    private List<CasinoItem> casinoItems;
    private View.OnTouchListener onTouchListener;

    private OnSliderGameClickListener onSliderGameClickListener;
    private OnItemClickListener onItemClickListener;
    private OnGameClickListener onGameClickListener;
    private OnJackpotClickListener onJackpotClickListener;
    private SliderTickListener sliderTickListener;

    public MainRecyclerViewAdapter(final View.OnTouchListener onTouchListener,
                                   final OnSliderGameClickListener onSliderGameClickListener,
                                   final OnItemClickListener onItemClickListener,
                                   final OnGameClickListener onGameClickListener,
                                   final OnJackpotClickListener onJackpotClickListener) {

        this.onTouchListener = onTouchListener;
        this.onSliderGameClickListener = onSliderGameClickListener;
        this.onItemClickListener = onItemClickListener;
        this.onGameClickListener = onGameClickListener;
        this.onJackpotClickListener = onJackpotClickListener;
        // Created once so the slider's adapter survives rebinds of row 0.
        sliderAdapter = new SliderAdapter(onSliderGameClickListener);
        pagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Only types 0 to 2 occur, since getItemCount is 3 and the type equals the position, so
        // the default branch is not reached.
        switch (viewType) {
            case TYPE_SLIDER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_games_adapter_view, parent, false);
                return new SliderViewHolder(v);

            case TYPE_JACKPOT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jackpot_adapter_view, parent, false);
                jackpotViewHolder = new JackpotViewHolder(v);
                return jackpotViewHolder;

            case TYPE_CATEGORY_GAMES:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_games_adapter_view, parent, false);
                return new CategoryGamesViewHolder(v);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The jackpot row has no bind step: its holder sets up its own list, and
        // updateJackpotItems fills it.
        switch (holder.getItemViewType()) {
            case TYPE_SLIDER:
                // Until slider data with widgets arrives, the slider row is left without an
                // adapter or layout manager.
                if (sliderItem != null && sliderItem.getWidgets() != null) {
                    updateSliderItems(sliderItem, (SliderViewHolder) holder);
                }
                break;
            case TYPE_CATEGORY_GAMES:
                // Runs even while casinoItems is null; CategoryGamesAdapter then shows zero rows
                // because its getItemCount handles null.
                updateCasinoItems(casinoItems, (CategoryGamesViewHolder) holder);
                break;
        }

    }

    public void updateSlider(final SliderItem sliderItem) {
        this.sliderItem = sliderItem;
        // Position 0 is the slider row.
        notifyItemChanged(0);
    }

    public void updateJackpotItems() {
        jackpotViewHolder.updateJackpotItems();
    }

    public void updateCategoryGames(final List<CasinoItem> casinoItems) {
        // A null or empty list is ignored and the previous categories stay on screen.
        if (casinoItems != null && !casinoItems.isEmpty()){
            this.casinoItems = casinoItems;
            // Position 2 is the category row.
            notifyItemChanged(2);
        }
    }

    /**
     * Every bind rebuilds the slider's layout manager and tick listener around the same shared
     * adapter and snap helper, then loads the new items.
     */
    private void updateSliderItems(SliderItem sliderItem, SliderViewHolder holder) {
        holder.sliderRv.setAdapter(sliderAdapter);
        holder.sliderRv.setHasFixedSize(true);

        pagerSnapHelper.attachToRecyclerView(holder.sliderRv);
        final ZoomLayoutManager zoomLayoutManager = new ZoomLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        // Stops the previous tick listener before it is replaced, so only one listener ever drives
        // the slider.
        cancelSliderTick();
        sliderTickListener = new SliderTickListener<>(zoomLayoutManager, pagerSnapHelper, holder.sliderRv);
        holder.sliderRv.setLayoutManager(zoomLayoutManager);
        sliderAdapter.updateSliderItems(sliderItem);
    }

    private void updateCasinoItems(final List<CasinoItem> casinoItems, final CategoryGamesViewHolder categoryGamesViewHolder) {
        // A new inner adapter is created on each bind, and the list is handed to it through
        // updateItems.
        final CategoryGamesAdapter categoryGamesAdapter = new CategoryGamesAdapter(onItemClickListener, onGameClickListener);
        categoryGamesViewHolder.categoryGamesRv.setHasFixedSize(true);
        categoryGamesViewHolder.categoryGamesRv.setLayoutManager(new LinearLayoutManager(categoryGamesViewHolder.itemView.getContext(), RecyclerView.VERTICAL, false));
        categoryGamesViewHolder.categoryGamesRv.setAdapter(categoryGamesAdapter);
        categoryGamesAdapter.updateItems(casinoItems);
    }

    public void pauseSliderTick() {
        if (sliderTickListener != null) {
            sliderTickListener.pauseSliderTick();
        }
    }

    public void resumeSliderTick() {
        if (sliderTickListener != null) {
            sliderTickListener.resumeSliderTick();
        }
    }

    public void cancelSliderTick() {
        if (sliderTickListener != null) {
            sliderTickListener.cancel();
        }
    }

    /**
     * Passes the outer timer's seconds on to the slider's tick listener.
     */
    public void onTickSliderTick(int seconds) {
        if (sliderTickListener != null) {
            sliderTickListener.onTick(seconds);
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever data has arrived.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView sliderRv;

        SliderViewHolder(View view) {
            super(view);
            this.sliderRv = view.findViewById(R.id.rv_slider);
            // The touch listener goes on the inner slider list, not on the whole row.
            this.sliderRv.setOnTouchListener(onTouchListener);
        }


    }

    class JackpotViewHolder extends RecyclerView.ViewHolder {
        private JackpotAdapter jackpotAdapter;

        /**
         * Sets up the horizontal jackpot strip once per holder, with the _8dp dimension on all
         * four sides and paging snap from a PagerSnapHelper of its own, separate from the
         * slider's.
         */
        JackpotViewHolder(View view) {
            super(view);
            final RecyclerView rvJackpot = view.findViewById(R.id.rv_jackpot);
            if (jackpotAdapter == null) {
                jackpotAdapter = new JackpotAdapter(onJackpotClickListener);
                rvJackpot.addItemDecoration(new RecyclerItemOffsetDecoration(rvJackpot.getContext(), R.dimen._8dp, R.dimen._8dp, R.dimen._8dp, R.dimen._8dp));
                rvJackpot.setHasFixedSize(true);
                rvJackpot.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
                rvJackpot.setAdapter(jackpotAdapter);
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(rvJackpot);
            }
        }

        /**
         * Fetches the current list from JackpotManager on every call and replaces the strip's data
         * with it.
         */
        void updateJackpotItems() {
            jackpotAdapter.updateSubscribedJackpots(JackpotManager.getAsList());
        }
    }

    class CategoryGamesViewHolder extends RecyclerView.ViewHolder {
        RecyclerView categoryGamesRv;

        CategoryGamesViewHolder(View view) {
            super(view);
            this.categoryGamesRv = view.findViewById(R.id.rv_category_games);
        }
    }
}
