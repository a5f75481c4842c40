/*
 * Binds a vertical list of casino categories, each row showing the category title, a "more" label
 * and a horizontal nested list of that category's games. Items arrive through updateItems, which
 * replaces the whole list and redraws every row. Each bind builds a fresh game adapter for the
 * nested list and hands it both listeners. When an item listener was given, tapping the "more"
 * label reports that row's CasinoItem to it.
 */
package com.renbevia.fragments.casino.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.listeners.OnItemClickListener;
import com.renbevia.models.CasinoItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryGamesAdapter extends RecyclerView.Adapter<CategoryGamesAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount works before the first updateItems; updateItems may store null,
     * which getItemCount turns into zero rows.
     */
    private List<CasinoItem> casinoItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnGameClickListener onGameClickListener;

    CategoryGamesAdapter(final OnItemClickListener onItemClickListener, final OnGameClickListener onGameClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onGameClickListener = onGameClickListener;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up on the next
     * bind; notifyDataSetChanged rebinds every row.
     */
    void updateItems(final List<CasinoItem> casinoItems) {
        this.casinoItems = casinoItems;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_recycler_item, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CasinoItem casinoItem = casinoItems.get(position);
        holder.tvCategoryTitle.setText(casinoItem.getCategory().getTitle());
        // The count arrives as a string; null means no count is shown, while any other value must
        // be a decimal integer or parseInt throws NumberFormatException.
        final Integer gamesCount = casinoItem.getCategory().getGamesCount() == null
                ? null : Integer.parseInt(casinoItem.getCategory().getGamesCount());
        if (gamesCount != null) {
            // Only games beyond the ten counted here are added to the label: a count of "14" gives
            // the more text followed by " (+4)", while "10" or less gives the plain text.
            if (gamesCount > 10) {
                holder.tvMore.setText(holder.tvMore.getContext().getResources().getString(R.string.more).concat(" (+")
                        .concat(String.valueOf(gamesCount - 10)).concat(")"));
            } else {
                holder.tvMore.setText(holder.tvMore.getContext().getResources().getString(R.string.more));
            }
        } else {
            holder.tvMore.setText(holder.tvMore.getContext().getResources().getString(R.string.more));
        }

        // A new horizontal layout manager and game adapter are set on every bind, so a recycled
        // row never keeps the previous category's games.
        holder.rvGames.setLayoutManager(new LinearLayoutManager(holder.tvCategoryTitle.getContext(), LinearLayoutManager.HORIZONTAL, false));
        final GameRecyclerViewAdapter gameRecyclerViewAdapter = new GameRecyclerViewAdapter(casinoItems.get(position), "casino", true, onGameClickListener, onItemClickListener);
        holder.rvGames.setAdapter(gameRecyclerViewAdapter);
    }

    @Override
    public int getItemCount() {
        return casinoItems != null && !casinoItems.isEmpty() ? casinoItems.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMore;
        RecyclerView rvGames;
        TextView tvCategoryTitle;

        MyViewHolder(View view) {
            super(view);
            this.tvMore = view.findViewById(R.id.tv_more);
            this.rvGames = view.findViewById(R.id.rv_games);
            this.tvCategoryTitle = view.findViewById(R.id.tv_category_title);
            // The listener is checked once, when the holder is created; if it is null the label
            // gets no click handler at all.
            if (onItemClickListener != null) {
                this.tvMore.setOnClickListener(v -> {
                    // The item is looked up by the holder's adapter position at click time, so the
                    // click reports whatever category is bound to the row at that moment.
                    onItemClickListener.onMoreClicked(casinoItems.get(getAdapterPosition()));
                });
            }
        }
    }
}
