/*
 * Lists balance history entries, one row each showing the document type name, the signed amount,
 * the resulting balance, the creation time and the user's currency. Rows are bound from the list
 * given to setWithdrawHistoryList; that setter does not notify the adapter, so the caller has to
 * refresh it afterwards. Tapping a row passes the matching History to a HistoryItemClickListener
 * when one is set.
 */
package com.renbevia.common.cashier.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.HistoryItemClickListener;
import com.renbevia.common.cashier.model.History;
import com.renbevia.common.registration.model.UserInformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HistoryMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the setter is called; getItemCount then reports zero, so no rows bind.
     */
    private List<History> withdrawHistoryList;
    private HistoryItemClickListener historyItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item_usercommon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainHolder) holder).operationName.setText(withdrawHistoryList.get(position).getDocumentTypeName());

        // Only strictly positive amounts get a plus sign and the layout colour. Zero and negative
        // amounts take the else branch and show in red. For example, 25.5 shows as "+25.5", while
        // 0.0 shows as "0.0" in red.
        if (withdrawHistoryList.get(position).getAmount() > 0.0) {
            ((MainHolder) holder).amount.setText("+" + withdrawHistoryList.get(position).getAmount());
            ((MainHolder) holder).amount.setTextColor(((MainHolder) holder).defaultAmountColor);
        } else {
            ((MainHolder) holder).amount.setText(String.valueOf(withdrawHistoryList.get(position).getAmount()));
            ((MainHolder) holder).amount.setTextColor(Color.RED);
        }
        ((MainHolder) holder).balance.setText(String.valueOf(withdrawHistoryList.get(position).getBalance()));

        // A new formatter is built on every bind. The pattern gives day/month/year with 24-hour
        // time, in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // The created value is in seconds; multiplying by 1000L turns it into milliseconds using
        // long arithmetic, so 60 becomes 60000 ms.
        Date date = new Date(withdrawHistoryList.get(position).getCreated() * 1000L);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        ((MainHolder) holder).dateTime.setText(simpleDateFormat.format(date));

        ((MainHolder) holder).amountType.setText(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
        ((MainHolder) holder).balanceType.setText(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
    }

    @Override
    public int getItemCount() {
        return withdrawHistoryList != null ? withdrawHistoryList.size() : 0;
    }

    public void setWithdrawHistoryList(List<History> withdrawHistoryList) {
        this.withdrawHistoryList = withdrawHistoryList;
    }

    public void setHistoryItemClickListener(HistoryItemClickListener historyItemClickListener) {
        this.historyItemClickListener = historyItemClickListener;
    }

    class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView operationName;
        TextView dateTime;
        TextView amount;
        TextView amountType;
        TextView balance;
        TextView balanceType;
        // Layout colour of the amount, restored when a recycled row shows a positive amount
        ColorStateList defaultAmountColor;


        MainHolder(@NonNull View itemView) {
            super(itemView);
            operationName = itemView.findViewById(R.id.txt_op_name);
            dateTime = itemView.findViewById(R.id.txt_date_time);
            amount = itemView.findViewById(R.id.txt_amount_up);
            amountType = itemView.findViewById(R.id.txt_amount_type);
            balance = itemView.findViewById(R.id.txt_balance);
            balanceType = itemView.findViewById(R.id.txt_balance_type);
            // Read once, when the holder is created and before any bind has changed the colour, so
            // it holds the layout's own value.
            defaultAmountColor = amount.getTextColors();

            // TEXT_DIRECTION_LOCALE lays text out in the direction of the device locale, not by
            // the text's own first strong character.
            operationName.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            dateTime.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            amount.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            amountType.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            balance.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            balanceType.setTextDirection(View.TEXT_DIRECTION_LOCALE);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION (-1) while a row is being removed or the data is
            // changing; checking it keeps get from being called with -1.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && historyItemClickListener != null)
                historyItemClickListener.onItemClick(withdrawHistoryList.get(getAdapterPosition()));
        }
    }
}
