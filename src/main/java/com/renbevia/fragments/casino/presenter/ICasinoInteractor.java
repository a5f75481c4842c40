/*
 * Contract for the casino data layer: an asynchronous games-by-category request answered through
 * OnGamesByCategory, where isFirstCall asks for the result to be cached, and a synchronous
 * normalization of slider widget lists.
 */
package com.renbevia.fragments.casino.presenter;

import com.renbevia.fragments.casino.listeners.OnGamesByCategory;
import com.renbevia.models.slider.SliderItem;

public interface ICasinoInteractor {
    void getGamesByCategory(OnGamesByCategory onGamesByCategory,
                            boolean isFirstCall,
                            String siteId,
                            String locale,
                            String selectedCategory,
                            String selectedProviders);
    SliderItem getSliderItems(SliderItem widgetsList);
}
