/*
 * Shows the subscribed jackpots as cards with a name, an animated pool amount and a currency. The
 * parent pushes new lists through updateSubscribedJackpots, which replaces the data and redraws
 * every card. On each bind the amount is read from JackpotManager by the jackpot's id and given
 * thousands separators before it reaches the ticker view. A tap passes the card's adapter
 * position, not the jackpot itself, to the click listener.
 */
package com.renbevia.fragments.casino.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.jackpot.listener.OnJackpotClickListener;
import com.renbevia.fragments.jackpot.manager.JackpotManager;
import com.renbevia.models.jackpot.SubscribeJackpotResponse;
import com.renbevia.utils.string.StringUtil;
import com.renbevia.utils.views.ticker_view.TickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represent adapter for recyclerView, that shows list of subscribed jackpot
 *
 * @see RecyclerView.Adapter
 */
public class JackpotAdapter extends RecyclerView.Adapter<JackpotAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount is zero before the first update; a later null list also yields
     * zero cards.
     */
    private List<SubscribeJackpotResponse> jackpotList = new ArrayList<>();
    private OnJackpotClickListener onJackpotClickListener;

    JackpotAdapter(final OnJackpotClickListener onJackpotClickListener) {
        this.onJackpotClickListener = onJackpotClickListener;
    }

    /**
     * Keeps the given list reference and refreshes all cards, so callers should pass a list they
     * will not change afterwards.
     */
    void updateSubscribedJackpots(final List<SubscribeJackpotResponse> jackpotList) {
        this.jackpotList = jackpotList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jackpot_main, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SubscribeJackpotResponse response = jackpotList.get(position);

        holder.jackpotProviderTv.setText(response.getName());

        // The duration of 500L and the overshoot interpolator are set before setText, so the new
        // text is shown with these settings.
        holder.tvJackpot.setAnimationDuration(500L);
        holder.tvJackpot.setAnimationInterpolator(new OvershootInterpolator());
        // The amount is not taken from the response: it is the pool sum that JackpotManager holds
        // for this jackpot's id.
        holder.tvJackpot.setText((StringUtil.createTousandSeparator(JackpotManager.getPoolListSumm(response.getId()))));

        holder.jackpotCurencyTv.setText(response.getCurrency());
    }

    @Override
    public int getItemCount() {
        return (jackpotList == null || jackpotList.isEmpty()) ? 0 : jackpotList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView jackpotProviderTv;
        TickerView tvJackpot;
        TextView jackpotCurencyTv;

        MyViewHolder(View itemView) {
            super(itemView);

            this.jackpotProviderTv = itemView.findViewById(R.id.jackpot_provider_tv);
            this.tvJackpot = itemView.findViewById(R.id.tv_jackpot);
            this.jackpotCurencyTv = itemView.findViewById(R.id.jackpot_curency_tv);

            // Taps are ignored while the holder has a negative adapter position, as during removal
            // or relayout. Otherwise the raw position is passed on, and the listener must resolve
            // it against the same list. Unlike the "more" label in CategoryGamesAdapter, the
            // listener is not null-checked here, so it must be non-null.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() < 0) {
                    return;
                }
                onJackpotClickListener.onJackpotClicked(getAdapterPosition());
            });
        }
    }
}
