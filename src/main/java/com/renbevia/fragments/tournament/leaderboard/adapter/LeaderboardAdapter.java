/*
 * Binds leaderboard entries to rows showing place, player and points. The row whose player id
 * matches the user id given at construction shows a label string instead of the id.
 * updateTopPlayerList swaps in a new list and redraws every row. Until then, or after it is given
 * null, there are no rows.
 */
package com.renbevia.fragments.tournament.leaderboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.models.topPlayerModels.TopPlayerListItem;

import java.util.List;

public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    private List<TopPlayerListItem> topPlayerLists;
    private long userId;

    public LeaderboardAdapter(long userId) {
        this.userId = userId;
    }

    public void updateTopPlayerList(List<TopPlayerListItem> topPlayerLists) {
        this.topPlayerLists = topPlayerLists;
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaberboard, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopPlayerListItem item = topPlayerLists.get(position);
        // Colours are set on every bind because holders are reused for other positions.
        int color = holder.numberTv.getResources().getColor(R.color.white_or_black_80);
        int colorGreen = holder.numberTv.getResources().getColor(R.color.casino_button_green_color);
        holder.numberTv.setTextColor(color);
        holder.userIdTv.setTextColor(color);
        holder.pointsTv.setTextColor(colorGreen);
        holder.numberTv.setText(String.valueOf(item.getPlace()));
        if (userId == (item.getPlayerId())) {
            holder.userIdTv.setText(holder.numberTv.getResources().getString(R.string.leaderboard_current_user_name));
        } else {
            holder.userIdTv.setText(String.valueOf(item.getPlayerId()));
        }
        // Only a ".0" ending is dropped: 12.5 stays 12.5, and 1.0E7 stays in exponent form because
        // it does not end with ".0".
        String points = String.valueOf(item.getAmount());
        if (points.endsWith(".0")) {
            points = String.valueOf(Math.round(item.getAmount()));
        } /* drop a trailing ".0", e.g. 1000.0 --> 1000 */
        holder.pointsTv.setText(points);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before updateTopPlayerList supplies
        // one.
        return topPlayerLists == null ? 0 : topPlayerLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberTv;
        TextView userIdTv;
        TextView pointsTv;

        ViewHolder(View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.number_tv);
            userIdTv = itemView.findViewById(R.id.user_id_tv);
            pointsTv = itemView.findViewById(R.id.points_tv);
        }
    }

}
