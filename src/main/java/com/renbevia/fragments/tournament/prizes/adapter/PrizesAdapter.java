/*
 * Turns a list of prize-structure entries into rows that show a place label and a prize percent.
 * The whole list is replaced through `updatePrizesList`, which also redraws every row. Before the
 * first update the list is empty, so the adapter reports 0 rows.
 */
package com.renbevia.fragments.tournament.prizes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.models.requests.tournament.PrizeStructure;

import java.util.ArrayList;
import java.util.List;

public final class PrizesAdapter extends RecyclerView.Adapter<PrizesAdapter.ViewHolder> {


    /**
     * Starts empty rather than null, so `getItemCount` returns 0 before any data arrives.
     */
    private List<PrizeStructure> prizesList = new ArrayList<>();


    /**
     * Keeps the given list reference instead of copying it. The argument must be non-null, because
     * `getItemCount` calls `size` on it.
     */
    public void updatePrizesList(List<PrizeStructure> prizesList) {
        this.prizesList = prizesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prizes,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrizeStructure prizeStructure = prizesList.get(position);
        String placeString;
        // The suffix depends on the row position, not on the place number. Rows 0, 1 and 2 use the
        // st, nd and rd strings, and every later row uses th.
        switch (position) {
            case 0:
                placeString = holder.placeTv.getResources().getString(R.string.place_st);
                break;
            case 1:
                placeString = holder.placeTv.getResources().getString(R.string.place_nd);
                break;
            case 2:
                placeString = holder.placeTv.getResources().getString(R.string.place_rd);
                break;
            default:
                placeString = holder.placeTv.getResources().getString(R.string.place_th);
        }
        // Builds the label as place number, suffix, a space, then the place word. For example, row
        // 3 with place number 4 gives "4" + th suffix + " " + place string.
        holder.placeTv.setText(String.valueOf(prizeStructure.getPlaceNumber()).concat(placeString)
                .concat(" ").concat(holder.placeTv.getResources().getString(R.string.place)));
        // Appends a percent sign to the value, so a prize percent of 25 shows as "25%".
        holder.percentTv.setText(String.valueOf(prizeStructure.getPrizePercent()).concat("%"));
    }

    @Override
    public int getItemCount() {
        return prizesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView placeTv, percentTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            placeTv = itemView.findViewById(R.id.place_tv);
            percentTv = itemView.findViewById(R.id.percent_tv);
        }
    }
}
