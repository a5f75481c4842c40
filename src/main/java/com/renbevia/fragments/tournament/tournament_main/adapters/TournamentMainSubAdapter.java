/*
 * Builds the horizontal strip inside one tournament row: a header with name, dates, buy-in and
 * prize fund, up to five game tiles, and an all-games footer. Row kinds come from position alone:
 * the backing list keeps empty GameItem placeholders in the first slot and, when games exist, the
 * last slot. updateTurnamentGames must run before binding, since it fetches the latest ResultItem
 * by id from the tournament manager, which the game and footer rows read. The header reads the
 * item given to the constructor instead. Null listeners make every tap a no-op.
 */
package com.renbevia.fragments.tournament.tournament_main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.tournament.tournament_main.listeners.OnMainTournamentClickListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.DateParser;
import com.renbevia.utils.GlideUtils;
import com.renbevia.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class TournamentMainSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ResultItem resultItem;
    /**
     * Set only by updateTurnamentGames and null before that call; the footer bind reads its game
     * list for the total count.
     */
    private ResultItem newResultItem;

    /**
     * Cap on game tiles shown; the footer reports how many games go beyond it.
     */
    private static final int GAME_VISIBLE_ITEM_COUNT = 5;

    private static final int ITEM_VIEW_TYPE_HEADER = 1;
    private static final int ITEM_VIEW_TYPE_GAME = 2;
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;

    /**
     * Rows backing the strip: index 0 is a header placeholder, then the visible games, then a
     * footer placeholder when any games exist.
     */
    private List<GameItem> tournamentData = new ArrayList<>();
    private OnMainTournamentClickListener onMainTournamentClickListener;

    private OnGameClickListener onGameClickListener;

    TournamentMainSubAdapter(ResultItem resultItem,
                             OnMainTournamentClickListener onMainTournamentClickListener,
                             OnGameClickListener onGameClickListener) {
        this.resultItem = resultItem;
        this.onMainTournamentClickListener = onMainTournamentClickListener;
        this.onGameClickListener = onGameClickListener;

        // Gives the strip a single header row even if updateTurnamentGames is never called.
        tournamentData.add(0, new GameItem());
    }


    void updateTurnamentGames() {
        // Clearing first keeps repeated calls from stacking extra placeholders or games.
        tournamentData.clear();
        // Placeholder for the header row
        tournamentData.add(new GameItem());
        newResultItem = DataController.getInstance().getTournamentManager().getResultItem(resultItem.getId());
        // With no games the list keeps only its header entry, so no footer row is added.
        if (newResultItem.getTournamentGameList() != null && newResultItem.getTournamentGameList().size() != 0) {

            // For 8 games this adds the first 5, giving 7 rows: a header, five tiles and a footer.
            subGameList(newResultItem.getTournamentGameList());
            // Placeholder for the footer row
            tournamentData.add(new GameItem());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case ITEM_VIEW_TYPE_HEADER:
                return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tournament_sub_details, viewGroup, false));
            case ITEM_VIEW_TYPE_GAME:
                return new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tournament_sub_game, viewGroup, false));
            case ITEM_VIEW_TYPE_FOOTER:
                return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tournament_sub_footer, viewGroup, false));
        }
        // Not reached for the three types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_VIEW_TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.tvName.setText(resultItem.getName());
                headerViewHolder.tvLeft.setVisibility(View.GONE);
                String startDate = DateParser.dateFormatter(resultItem.getStartDate(), false);
                String endDate = DateParser.dateFormatter(resultItem.getEndDate(), false);
                headerViewHolder.tvDate.setText(startDate.concat(" → ").concat(endDate));
                // The int cast drops the fraction, so a buy-in of 10.75 shows as 10, followed by
                // the currency id.
                headerViewHolder.tvRegistrationAmount.setText(headerViewHolder.tvRegistrationAmount.getResources().getString(R.string.buy_fee).concat(" ").concat(String.valueOf((int) resultItem.getRegistrationAmount())).concat(" ").concat(resultItem.getCurrencyId()));
                headerViewHolder.tvPrizeFund.setText(StringUtil.numberWithDots(resultItem.getPrizeFund()).concat(" ").concat(resultItem.getCurrencyId()));
                // The header tap passes 0 as the second argument and the footer tap passes 1, so
                // the listener can tell the two rows apart.
                holder.itemView.setOnClickListener(v -> {
                    if (onMainTournamentClickListener != null)
                        onMainTournamentClickListener.onMoreClicked(resultItem, 0, holder.getAdapterPosition());
                });
                break;

            case ITEM_VIEW_TYPE_GAME:
                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                // Placeholders sit only at the first and last index, so every item bound here is a
                // real game from the refreshed list.
                GameItem currentGameItem = tournamentData.get(position);
                gameViewHolder.tvName.setText(currentGameItem.getName());
                String imgUrl = currentGameItem.getRealIcon();
                int radius = gameViewHolder.imageView.getContext().getResources().getDimensionPixelSize(R.dimen._6dp);
                GlideUtils.setIcon(gameViewHolder.imageView, imgUrl, radius);
                // Captures the item bound here; for ended tournaments the listener is null and the
                // tap does nothing.
                holder.itemView.setOnClickListener(view -> {
                    if (onGameClickListener != null) {
                        onGameClickListener.onGameClicked(currentGameItem);
                    }
                });
                break;

            case ITEM_VIEW_TYPE_FOOTER:
                // Uses the full game count, not the number shown: 8 games give the suffix (+3),
                // while 5 or fewer leave the text plain.
                int size = newResultItem.getTournamentGameList().size();
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                String allGamesText = footerViewHolder.tvName.getResources().getString(R.string.all_games);
                if (size > GAME_VISIBLE_ITEM_COUNT) {
                    allGamesText = allGamesText.concat(" (+").concat(String.valueOf(size - GAME_VISIBLE_ITEM_COUNT)).concat(")");
                }
                footerViewHolder.tvName.setText(allGamesText);
                holder.itemView.setOnClickListener(v -> {
                    if (onMainTournamentClickListener != null)
                        onMainTournamentClickListener.onMoreClicked(resultItem, 1, holder.getAdapterPosition());
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so a one-row list with no games is treated as a header, not a footer.
        if (position == 0)
            return ITEM_VIEW_TYPE_HEADER;
        if (position == tournamentData.size() - 1)
            return ITEM_VIEW_TYPE_FOOTER;
        else
            return ITEM_VIEW_TYPE_GAME;


    }

    @Override
    public int getItemCount() {
        return tournamentData.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvLeft;
        TextView tvDate;
        TextView tvRegistrationAmount;
        TextView tvPrizeFund;


        HeaderViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLeft = itemView.findViewById(R.id.tv_left);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvRegistrationAmount = itemView.findViewById(R.id.tv_registration_amount);
            tvPrizeFund = itemView.findViewById(R.id.tv_prize_fund);
        }
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imageView;

        GameViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imageView;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Adds at most the first GAME_VISIBLE_ITEM_COUNT games after the header placeholder; exactly 5
     * games go through the else branch and all are added.
     */
    private void subGameList(List<GameItem> gameItemList) {
        if (gameItemList.size() > GAME_VISIBLE_ITEM_COUNT) {
            tournamentData.addAll(gameItemList.subList(0, GAME_VISIBLE_ITEM_COUNT));
        } else {
            tournamentData.addAll(gameItemList);
        }
    }
}
