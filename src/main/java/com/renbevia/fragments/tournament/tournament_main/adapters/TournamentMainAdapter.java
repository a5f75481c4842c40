/*
 * Binds a list of tournament results to RecyclerView rows, each with a join button that shows a
 * state, a "more" button, an optional delete icon and a nested horizontal list built by
 * TournamentMainSubAdapter. The list is held by reference, and the public mutators replace, append
 * to, trim or clear it, each one sending the matching change notification. On bind, the item's end
 * date decides whether the row is shown as finished, with the join button set to finished and the
 * more button disabled. Clicks look up the item by adapter position at the moment of the click and
 * pass it to the listeners given to the constructor.
 */
package com.renbevia.fragments.tournament.tournament_main.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.listeners.OnFavoriteItemDeleteListener;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.tournament.tournament_main.listeners.OnMainTournamentClickListener;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.DateParser;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;

import java.text.ParseException;
import java.util.List;

public final class TournamentMainAdapter extends RecyclerView.Adapter<TournamentMainAdapter.MyViewHolder> {
    /**
     * Kept by reference, not copied, so addItems, removeItem and clearItems also change the list
     * the caller passed in.
     */
    private List<ResultItem> tournamentResultData;
    private OnMainTournamentClickListener onMainTournamentClickListener;
    /**
     * Stays null when the three-argument constructor is used; onBindViewHolder then hides the
     * delete icon, so its click handler cannot be triggered from a visible view.
     */
    private OnFavoriteItemDeleteListener onFavoriteItemDeleteListener;
    private OnGameClickListener onGameClickListener;
    /**
     * Only getItemViewType uses this value; onCreateViewHolder ignores viewType, so every row
     * inflates the same layout.
     */
    private static final int FOOTER_TYPE = 1;


    public TournamentMainAdapter(List<ResultItem> tournamentResultData,
                                 OnMainTournamentClickListener onMainTournamentClickListener,
                                 OnGameClickListener onGameClickListener) {
        this.onMainTournamentClickListener = onMainTournamentClickListener;
        this.tournamentResultData = tournamentResultData;
        this.onGameClickListener = onGameClickListener;
        notifyDataSetChanged();
    }

    public TournamentMainAdapter(List<ResultItem> tournamentResultData,
                                 OnMainTournamentClickListener onMainTournamentClickListener,
                                 OnFavoriteItemDeleteListener onFavoriteItemDeleteListener,
                                 OnGameClickListener onGameClickListener) {
        this.onMainTournamentClickListener = onMainTournamentClickListener;
        this.onFavoriteItemDeleteListener = onFavoriteItemDeleteListener;
        this.onGameClickListener = onGameClickListener;
        this.tournamentResultData = tournamentResultData;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws every row; the new list is kept by reference, like the one
     * from the constructor.
     */
    public void updateItems(List<ResultItem> tournamentResultData) {
        this.tournamentResultData = tournamentResultData;
        notifyDataSetChanged();
    }

    /**
     * The old size is read before appending so the notified range covers only the new elements,
     * e.g. 5 existing plus 3 appended notifies an insertion at 5 with count 3.
     */
    public void addItems(List<ResultItem> tournamentResultData) {
        int size = this.tournamentResultData.size();
        this.tournamentResultData.addAll(tournamentResultData);
        notifyItemRangeInserted(size, this.tournamentResultData.size() - size);
    }

    /**
     * Removes by object equality but notifies by the given index, so the caller must pass the
     * position the item currently occupies.
     */
    public void removeItem(ResultItem resultItem,int position) {
        tournamentResultData.remove(resultItem);
        notifyItemRemoved(position);
    }

    /**
     * The null check lets this run before any list was set; the list is emptied in place rather
     * than replaced.
     */
    public void clearItems() {
        if (tournamentResultData != null) {
            tournamentResultData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tournament, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ResultItem currentItem = tournamentResultData.get(position);
        // If the end date fails to parse, isLast stays false and the row is shown as still
        // running.
        boolean isLast = false;
        try {
            isLast = DateParser.checkIfLast(currentItem.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The nested list is rebuilt on every bind because a recycled holder may have shown a
        // different item or end state.
        holder.createSubAdapter(position, isLast);
        if (isLast) {
            holder.joinNowBtn.setState(BetCoCircularIndicatorButton.State.FINISHED,false);
            holder.btnMore.setEnabled(false);
            // The else branch restores the colors saved when the holder was created, since a
            // recycled holder may still carry this disabled color.
            holder.btnMore.setTextColor(holder.btnMore.getContext().getResources().getColor(R.color.white_or_black_20));
        } else {
            holder.btnMore.setEnabled(true);
            holder.btnMore.setTextColor(holder.btnMoreTextColors);
            // Only running rows show the item's own state; PROGRESS is the one case that passes
            // true as the second argument.
            switch (currentItem.getState()) {
                case DEFAULT:
                    holder.joinNowBtn.setState(BetCoCircularIndicatorButton.State.DEFAULT,false);
                    break;
                case PROGRESS:
                    holder.joinNowBtn.setState(BetCoCircularIndicatorButton.State.PROGRESS,true);
                    break;
                case COMPLETE:
                    holder.joinNowBtn.setState(BetCoCircularIndicatorButton.State.COMPLETE,false);
                    break;
            }
        }

        // Visibility depends only on which constructor was used, not on the item.
        if (onFavoriteItemDeleteListener != null) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last two rows share the footer view type
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            return FOOTER_TYPE;
        }
        else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public int getItemCount() {
        return tournamentResultData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        BetCoCircularIndicatorButton joinNowBtn;
        ImageView deleteBtn;
        Button btnMore;
        ColorStateList btnMoreTextColors;

        RecyclerView rvMainTournamentSub;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            joinNowBtn = itemView.findViewById(R.id.join_now_btn);
            deleteBtn = itemView.findViewById(R.id.delete_btn);
            btnMore = itemView.findViewById(R.id.btn_more);
            // Saved before any bind changes the text color, so it keeps the layout's original
            // colors for re-enabled rows.
            btnMoreTextColors = btnMore.getTextColors();
            rvMainTournamentSub = itemView.findViewById(R.id.rv_main_tournament_sub);
            joinNowBtn.setIndeterminateProgressMode(true);

            btnMore.setOnClickListener(view -> {
                // There is no adapter position while the row is detached or its data change is
                // pending a layout, so such clicks are ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onMainTournamentClickListener.onMoreClicked(tournamentResultData.get(getAdapterPosition()), 0, getAdapterPosition());
            });

            joinNowBtn.setOnClickListener(view -> {
                // The position is read once, so the item lookup and the forwarded index refer to
                // the same row.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                onMainTournamentClickListener.onJoinTournamentClicked(tournamentResultData.get(adapterPosition).getId(), adapterPosition);
            });

            deleteBtn.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onFavoriteItemDeleteListener.onFavoriteItemDeleteClicked(tournamentResultData.get(getAdapterPosition()), getAdapterPosition());
            });

        }

        private void createSubAdapter(int position, boolean isEnded) {
            TournamentMainSubAdapter adapter;
            // Ended tournaments get a sub adapter without click listeners
            if (isEnded) {
                adapter = new TournamentMainSubAdapter(tournamentResultData.get(position), null, null);
            } else {
                adapter = new TournamentMainSubAdapter(tournamentResultData.get(position), onMainTournamentClickListener, onGameClickListener);
            }

            // A new horizontal layout manager is set on each bind, and updateTurnamentGames runs
            // before the adapter is attached to the nested RecyclerView.
            rvMainTournamentSub.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter.updateTurnamentGames();
            rvMainTournamentSub.setAdapter(adapter);
        }
    }
}
