/*
 * Shows a user's bonus transactions as a scrolling list, one row per record. Each row shows the
 * product, document type and ID, date, amount and resulting balance. The list stays empty until
 * setData supplies records, and every bind reads the currency sign from the UserInformation
 * singleton.
 */
package com.renbevia.common.profile.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.profile.model.BonusHistory;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DateParser;

import java.util.List;

public class BonusHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats that as zero rows.
     */
    private List<BonusHistory> bonusHistoryList;

    /**
     * Replaces the list reference rather than copying it, then redraws every row, since there is
     * no item-level diff.
     */
    public void setData(List<BonusHistory> bonusHistoryList) {
        this.bonusHistoryList = bonusHistoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can measure the row and add
        // it itself.
        return new BonusHistoryViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bonus_history_item_usercommon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is typed to the base ViewHolder, but onCreateViewHolder only ever creates
        // BonusHistoryViewHolder, so this cast holds for every row.
        BonusHistoryViewHolder bonusHistoryViewHolder = (BonusHistoryViewHolder) holder;
        BonusHistory bonusHistory = bonusHistoryList.get(position);

        String sportBonus = bonusHistory.getProduct();
        String type = bonusHistory.getDocumentTypeName();
        String documentIdValue = String.valueOf(bonusHistory.getDocumentId());
        // Created is treated as seconds and scaled to milliseconds for DateParser, e.g. a created
        // value of 90 becomes 90000 ms. The 1000L literal makes the multiplication happen in long.
        long date = bonusHistory.getCreated().intValue() * 1000L;
        String transactionDate = DateParser.milisecondsToDate(date);
        String amount = bonusHistory.getAmount().toString();
        // Read from the user JSON on every bind, so a row redrawn after the currency changes shows
        // the new sign.
        String currencySign = UserInformation.getInstance().getUserInformationJson().get("currency").getAsString();
        String finalBalance = bonusHistory.getBalance().toString();
        bonusHistoryViewHolder.sportBonusTv.setText(sportBonus);
        bonusHistoryViewHolder.documentTypeTv.setText(type);
        // Combines the localized "id" label with the document ID, e.g. the label, a space, then
        // 42.
        bonusHistoryViewHolder.idTv.setText(new StringBuilder().append(bonusHistoryViewHolder.idTv.getResources().getString(R.string.id)).append(" ").append(documentIdValue).toString());
        bonusHistoryViewHolder.dateTv.setText(transactionDate);
        // Both money fields end with the same currency sign, e.g. "12.5 " followed by the sign.
        bonusHistoryViewHolder.amountValue.setText(new StringBuilder().append(amount).append(" ").append(currencySign).toString());
        bonusHistoryViewHolder.finalBalanceValue.setText(new StringBuilder().append(finalBalance).append(" ").append(currencySign).toString());
    }

    @Override
    public int getItemCount() {
        return bonusHistoryList != null ? bonusHistoryList.size() : 0;
    }

    public static class BonusHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView sportBonusTv;
        public TextView documentTypeTv;
        public TextView idTv;
        public TextView dateTv;
        public TextView amountValue;
        public TextView finalBalanceValue;

        public BonusHistoryViewHolder(View itemView) {
            super(itemView);
            sportBonusTv = itemView.findViewById(R.id.tv_sport_bonus);
            documentTypeTv = itemView.findViewById(R.id.tv_type);
            idTv = itemView.findViewById(R.id.tv_id);
            dateTv = itemView.findViewById(R.id.tv_date);
            amountValue = itemView.findViewById(R.id.tv_amount_value);
            finalBalanceValue = itemView.findViewById(R.id.tv_final_balance_value);
        }
    }
}
