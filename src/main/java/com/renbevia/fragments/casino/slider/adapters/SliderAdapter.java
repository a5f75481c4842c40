/*
 * Shows slider widgets as an endlessly scrolling strip of background images and turns taps into
 * game or external-page callbacks. updateSliderItems swaps in the widget list. onBindViewHolder
 * loads each image by folding the huge adapter position back into that list. Each view holder's
 * click handler folds the position the same way before calling the listener. A single clicked flag
 * on the adapter is shared by every holder, so one handled tap blocks all slides for a second.
 */
package com.renbevia.fragments.casino.slider.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.listeners.OnSliderGameClickListener;
import com.renbevia.models.slider.SliderItem;
import com.renbevia.models.slider.Widget;
import com.renbevia.utils.GlideUtils;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.MyViewHolder> {
    private OnSliderGameClickListener onSliderGameClickListener;

    private List<Widget> widgetList;
    /**
     * Debounce flag, set when a tap is handled and cleared by a post delayed by 1000 ms; while it
     * is true, further taps return early.
     */
    private boolean clicked;

    public SliderAdapter(OnSliderGameClickListener onSliderGameClickListener) {
        this.onSliderGameClickListener = onSliderGameClickListener;
    }


    public void updateSliderItems(SliderItem sliderItem) {
        // Null, widget-less or empty input is ignored, so the previously shown list stays in place
        // rather than being cleared.
        if (sliderItem != null && sliderItem.getWidgets() != null && !sliderItem.getWidgets().isEmpty()) {
            widgetList = sliderItem.getWidgets();
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_slider, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderAdapter.MyViewHolder holder, int position) {
        if (widgetList != null && !widgetList.isEmpty()) {
            // Positions run far past the list size and the modulo wraps them; with 3 widgets,
            // position 7 gives 7 % 3 = 1 and shows the second widget.
            int realPosition = position % widgetList.size();
            Widget item = widgetList.get(realPosition);
            GlideUtils.setIcon(holder.ivBackground, item.getInstance().getImageurl(), 16, false);
        }
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so the strip can scroll practically without end; every position
        // is wrapped back into the list by modulo.
        return Integer.MAX_VALUE;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivBackground;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.iv_background);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the same wrap as binding; it divides by the list size, so it relies on
            // updateSliderItems having set a non-empty list first.
            int position = getAdapterPosition() % widgetList.size();
            Widget item = widgetList.get(position);
            // A widget with a game id list opens its first id as a game; otherwise one with deep
            // links opens an external page; a widget with neither does nothing and leaves the
            // debounce flag untouched.
            if (item.getInstance().getInstancecustomFields().getId() != null) {
                if (clicked) return;
                clicked = true;
                new Handler().postDelayed(() -> clicked = false, 1000);
                if (onSliderGameClickListener != null)
                    onSliderGameClickListener.onSliderGameClicked(
                            item.getInstance().getInstancecustomFields().
                                    getId().get(0));
            } else if (item.getInstance().getDeepLinks() != null) {
                if (clicked) return;
                clicked = true;
                new Handler().postDelayed(() -> clicked = false, 1000);
                if (onSliderGameClickListener != null)
                    onSliderGameClickListener.openExternalPage(item);

            }
        }
    }

}
