/*
 * Binds a list of Winners records to item_winners rows, one row per record in list order. Each row
 * shows the game id, the game name, and the win amount formatted by StringUtil.numberWithDots,
 * followed by a space and the currency id.
 */
package com.renbevia.fragments.winners.winners_last.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.models.winners.Winners;
import com.renbevia.utils.string.StringUtil;

import java.util.List;

public final class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.ViewHolder> {
    private List<Winners> winnerList;

    public WinnersAdapter(List<Winners> winnerList) {
        // Keeps the caller's list reference; size and items are read from it on every bind.
        this.winnerList = winnerList;
    }

    @Override
    public WinnersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinnersAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winners, parent, false));
    }

    @Override
    public void onBindViewHolder(WinnersAdapter.ViewHolder holder, int position) {
        Winners winners = winnerList.get(position);
        // place_tv shows the game id, prize_tv the game name and percent_tv the amount with its
        // currency.
        holder.placeTv.setText(String.valueOf(winners.getGameId()));
        holder.prizeTv.setText(winners.getGameName());
        // For example, an amount of 1500 in EUR shows as numberWithDots(1500.0) followed by "
        // EUR".
        holder.percentTv.setText(StringUtil.numberWithDots(winners.getWinAmount().doubleValue()).concat(" ").concat(winners.getCurrencyId()));
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView placeTv, percentTv, prizeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            placeTv = itemView.findViewById(R.id.place_tv);
            percentTv = itemView.findViewById(R.id.percent_tv);
            prizeTv = itemView.findViewById(R.id.prize_tv);
        }
    }

    /**
     * The fragment checks this to decide whether an update needs a refetch.
     */
    public boolean isEmpty() {
        return winnerList.isEmpty();
    }


}
