/*
 * What the presenter can do to the casino screen: show slider widgets, fill the category adapter,
 * toggle list clickability, and, through OnGameClickListener, hand over a game fetched by id.
 */
package com.renbevia.fragments.casino.presenter;

import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.slider.SliderItem;

import java.util.List;

public interface ICasinoView extends OnGameClickListener {
    void updateSliderGames(SliderItem sliderItems);

    void setGamesByCategoryToAdapter(List<CasinoItem> casinoItems);

    void setClickableRecyclerView(boolean isClickable);
}
