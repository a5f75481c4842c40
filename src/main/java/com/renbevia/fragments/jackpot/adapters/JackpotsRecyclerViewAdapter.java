/*
 * Shows each pool of one subscribed jackpot as a row with its name, an animated amount, the
 * currency and an icon chosen by the pool's order, and passes row taps to a listener. All row data
 * is read from the current response when needed, so updatePoolList only has to swap the response
 * and ask for a full rebind. Amounts are formatted with French grouping, and the grouping
 * character is then replaced with a comma.
 */
package com.renbevia.fragments.jackpot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.jackpot.listener.OnSubJackpotListener;
import com.renbevia.models.jackpot.PoolList;
import com.renbevia.models.jackpot.SubscribeJackpotResponse;
import com.renbevia.utils.views.ticker_view.TickerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class JackpotsRecyclerViewAdapter extends RecyclerView.Adapter<JackpotsRecyclerViewAdapter.ViewHolder> {
    private SubscribeJackpotResponse jackpotResponse;
    private OnSubJackpotListener onSubJackpotListener;
    /**
     * Holds the French locale's grouping character, looked up once here so that
     * createThousandSeparator can replace it.
     */
    private DecimalFormatSymbols symbols;

    public JackpotsRecyclerViewAdapter(OnSubJackpotListener onSubJackpotListener, SubscribeJackpotResponse jackpotResponse) {
        this.jackpotResponse = jackpotResponse;
        this.onSubJackpotListener = onSubJackpotListener;
        DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(Locale.FRANCE);
        symbols = nf.getDecimalFormatSymbols();
    }

    public void updatePoolList(SubscribeJackpotResponse jackpotResponse) {
        this.jackpotResponse = jackpotResponse;
        // Every row is rebound because there is no per-item diff, and getItemCount also follows
        // the new pool list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.jackpots_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoolList poolList = jackpotResponse.getPoolGroup().getPoolList().get(position);

        holder.jackpotPoolName.setText(poolList.getDisplayName());
        holder.jackpotPoolAmount.setAnimationDuration(500L);
        holder.jackpotPoolAmount.setAnimationInterpolator(new OvershootInterpolator());
        holder.jackpotPoolAmount.setText(createThousandSeparator(poolList.getCollectedAmount().longValue()));
        holder.jackpotPoolCurrency.setText(jackpotResponse.getCurrency());

        // Orders 1 to 4 pick one of four stat icons. Any other order leaves resId at 0, and the
        // image is then set to null so a recycled row does not keep another pool's icon.
        int resId;
        switch (poolList.getOrder()){
            case 1 : resId = R.drawable.jackpot_pool_stat_1;
                break;
            case 2 : resId = R.drawable.jackpot_pool_stat_2;
                break;
            case 3 : resId = R.drawable.jackpot_pool_stat_3;
                break;
            case 4 : resId = R.drawable.jackpot_pool_stat_4;
                break;
            default: resId = 0;
                break;
        }

        Context context = holder.jackpotPoolAmount.getContext();
        holder.jackpotPoolImage.setImageDrawable(resId != 0 ? ContextCompat.getDrawable(context, resId) : null);
    }

    @Override
    public int getItemCount() {
        return jackpotResponse.getPoolGroup().getPoolList().size();
    }

    /**
     * Formats with French grouping and then turns its separator into a comma, so 1234567 becomes
     * 1,234,567. A long has no fraction part, so only grouping characters are changed.
     */
    private String createThousandSeparator(long number){
        return NumberFormat.getNumberInstance(Locale.FRANCE).format(number).replace(symbols.getGroupingSeparator(), ',');
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView jackpotPoolImage;
        TextView jackpotPoolName;
        TickerView jackpotPoolAmount;
        TextView jackpotPoolCurrency;


        public ViewHolder(View v) {
            super(v);
            jackpotPoolImage = v.findViewById(R.id.jackpot_pool_image);
            jackpotPoolName = v.findViewById(R.id.jackpot_pool_name);
            jackpotPoolAmount = v.findViewById(R.id.jackpot_pool_amount);
            jackpotPoolCurrency = v.findViewById(R.id.jackpot_pool_currency_tv);

            // The pool is looked up at click time from the current response. -1 is
            // RecyclerView.NO_POSITION, returned while the row has no bound position, and such
            // clicks are ignored.
            v.setOnClickListener(v1 -> {
                if(onSubJackpotListener != null && getAdapterPosition() != -1) {
                    onSubJackpotListener.onSubJackpotClicked(jackpotResponse.getPoolGroup().getPoolList().get(getAdapterPosition()));
                }
            });
        }
    }
}
