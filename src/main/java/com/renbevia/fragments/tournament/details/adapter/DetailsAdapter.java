/*
 * Binds one tournament result item to a single row of text views. getItemCount is fixed at one, so
 * onBindViewHolder ignores the position and fills every view from the same item. The stage code
 * picks a status string, DateParser formats the four dates, and counts and amounts are turned into
 * strings. The nested ViewHolder looks up the row's views once when the row is inflated, so
 * binding only sets text.
 */
package com.renbevia.fragments.tournament.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.DateParser;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

    /**
     * The only data source; every bound row reads from this one item.
     */
    private ResultItem resultItem;

    public DetailsAdapter(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    @NonNull
    @Override
    public DetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.details_dapter_item,
                parent,
                false);
        return new DetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsAdapter.ViewHolder holder, int position) {

        // Starts empty so that a stage code other than 1, 2, 3 or -1 shows a blank status rather
        // than text left over from a previous bind.
        String status = "";
        switch (resultItem.getStage()) {
            case 1:
                status = holder.statusTv.getResources().getString(R.string.finished);
                break;
            case 2:
                status = holder.statusTv.getResources().getString(R.string.live);
                break;
            case 3:
                status = holder.statusTv.getResources().getString(R.string.future);
                break;
            case -1:
                status = holder.statusTv.getResources().getString(R.string.canceled);
                break;
        }
        holder.statusTv.setText(status);
        // The registration start and end dates fill the first two date views, and the tournament
        // start and end dates fill the two duration views.
        holder.startDateTv.setText(DateParser.dateFormatter(resultItem.getRegistrationStartDate(), false));
        holder.endDateTv.setText(DateParser.dateFormatter(resultItem.getRegistrationEndDate(), false));
        holder.durationStatusTv.setText(DateParser.dateFormatter(resultItem.getStartDate(), false));
        holder.durationStartDateTv.setText(DateParser.dateFormatter(resultItem.getEndDate(), false));
        // Joined count, a slash, then the minimum starting count, so 12 joined with a minimum of
        // 20 reads "12/20".
        String players = String.valueOf(resultItem.getJoinedPlayersCount()).concat("/")
                .concat(String.valueOf(resultItem.getMinStartingNumberOfPlayers()));
        holder.playersTv.setText(players);
        // The int cast drops any fraction toward zero, so an amount of 25.9 with currency id "EUR"
        // shows "25 EUR"; String.concat needs a non-null currency id.
        String buyFee = String.valueOf((int) resultItem.getRegistrationAmount()).concat(" ")
                .concat(resultItem.getCurrencyId());
        holder.buyFeeTv.setText(buyFee);
        holder.minSpinTv.setText(String.valueOf(resultItem.getMinRounds()));
        // When there is no maximum, the view keeps whatever text it already had.
        if (resultItem.getMaxRounds() != null)
            holder.maxSpinTv.setText(resultItem.getMaxRounds());
        // Built the same way as the buy fee: the minimum bet truncated to an int, a space, then
        // the currency id.
        String minBet = String.valueOf((int) resultItem.getMinBet()).concat(" ")
                .concat(resultItem.getCurrencyId());
        holder.minRoundsTv.setText(minBet);
        // Left untouched when the item has no maximum bet.
        if (resultItem.getMaxBet() != null)
            holder.maxRoundsTv.setText(resultItem.getMaxBet());
    }

    @Override
    public int getItemCount() {
        // The adapter always represents exactly one row, the single result item.
        return 1;
    }

    /**
     * Holds the row's text views, found once at inflation so each bind skips the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView statusTv, startDateTv, endDateTv, durationStatusTv, durationStartDateTv,
                playersTv, buyFeeTv, maxSpinTv, minSpinTv, minRoundsTv, maxRoundsTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statusTv = itemView.findViewById(R.id.status_tv);
            startDateTv = itemView.findViewById(R.id.start_date_tv);
            endDateTv = itemView.findViewById(R.id.end_date_tv);
            durationStatusTv = itemView.findViewById(R.id.duration_status_tv);
            durationStartDateTv = itemView.findViewById(R.id.duration_start_date_tv);
            playersTv = itemView.findViewById(R.id.players_tv);
            buyFeeTv = itemView.findViewById(R.id.buy_fee_tv);
            minSpinTv = itemView.findViewById(R.id.min_spin_tv);
            maxSpinTv = itemView.findViewById(R.id.max_spin_tv);
            minRoundsTv = itemView.findViewById(R.id.min_rounds_tv);
            maxRoundsTv = itemView.findViewById(R.id.max_rounds_tv);
        }
    }
}
