/*
 * Lists the user's limit-history entries. Each row shows the limit type, product category, period
 * and amount with the currency sign. It also shows a date and a time cut from the string
 * DateParser returns. The list is fixed at construction.
 */
package com.renbevia.common.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.profile.model.LimitHistoryItem;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DateParser;

import java.util.List;

public class LimitHistoryAdapter extends RecyclerView.Adapter<LimitHistoryAdapter.LimitsHolder> {
    private final List<LimitHistoryItem> limitsItemList;

    public LimitHistoryAdapter(Context ctx, List<LimitHistoryItem> limitsItemList) {
        // The list is kept by reference, so changing it later needs a matching notify call to be
        // shown.
        this.limitsItemList = limitsItemList;
    }

    @Override
    public LimitsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_history, parent, false);
        return new LimitsHolder(view);
    }

    @Override
    public void onBindViewHolder(LimitsHolder holder, int position) {
        holder.tvBet.setText(limitsItemList.get(position).getTypeName());
        holder.tvProduct.setText(limitsItemList.get(position).getProductCategoryName());
        holder.tvFrequencyValue.setText(limitsItemList.get(position).getPeriodTypeName());
        // The currency sign is read from the UserInformation JSON on every bind and appended after
        // a space.
        holder.tvLimitValue.setText(new StringBuilder().append(limitsItemList.get(position).getLimit().toString()).append(" ").append(
                UserInformation.getInstance().getUserInformationJson().get("currency").getAsString()).toString());
        // Created is treated as seconds and scaled to milliseconds, e.g. 90 becomes 90000 ms.
        long date = limitsItemList.get(position).getCreated().intValue() * 1000L;
        String dateTime = DateParser.milisecondsToDate(date);
        // The date is the first ten characters of the formatted string, and the time is characters
        // 12 through 15. Both rely on DateParser's output layout staying fixed.
        holder.tvDate.setText(dateTime.substring(0, 10));
        holder.tvTime.setText(dateTime.substring(12, 16));
    }

    @Override
    public int getItemCount() {
        // Unlike BonusHistoryAdapter, this assumes the list passed in is non-null.
        return limitsItemList.size();
    }

    public class LimitsHolder extends RecyclerView.ViewHolder {

        TextView tvBet;
        TextView tvProduct;
        TextView tvFrequencyValue;
        TextView tvLimitValue;
        TextView tvDate;
        TextView tvTime;

        public LimitsHolder(View itemView) {
            super(itemView);
            tvBet = itemView.findViewById(R.id.tv_bet);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvFrequencyValue = itemView.findViewById(R.id.tv_frequency_value);
            tvLimitValue = itemView.findViewById(R.id.tv_limit_value);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
