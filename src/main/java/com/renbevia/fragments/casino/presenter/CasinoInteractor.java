/*
 * Fetches casino games grouped by category and turns the raw JSON into CasinoItem objects, each
 * pairing a category with its games and total count. The request callback parses the "games"
 * object, matches each key against the category list held by DataController, and forwards the
 * result to the caller's listener. On the first call it also caches that result in DataController.
 * getSliderItems separately pads short slider widget lists to seven entries.
 */
package com.renbevia.fragments.casino.presenter;

import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.casino.listeners.OnGamesByCategory;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.options.Category;
import com.renbevia.models.slider.SliderItem;
import com.renbevia.utils.requests.RequestsManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CasinoInteractor implements ICasinoInteractor {

    @Override
    public void getGamesByCategory(OnGamesByCategory onGamesByCategory,
                                   boolean isFirstCall,
                                   String siteId,
                                   String locale,
                                   String selectedCategory,
                                   String selectedProviders) {
        try {
            RequestsManager.getGamesByCategory(new RequestsManager.OnGamesByCategoryResponseListener() {
                @Override
                public void onGamesByCategorySuccess(JsonObject response) {
                    // Parsing runs before caching and forwarding; a parse failure yields an empty
                    // list, which is still cached on a first call and still delivered as a
                    // success.
                    List<CasinoItem> resultList = returnCreatedCasinoItem(response);
                    // Only the first call's result is cached, so later filtered loads leave the
                    // cached list unchanged.
                    if (isFirstCall) {
                        DataController.getInstance().setCasinoItemList(resultList);
                    }
                    onGamesByCategory.onGamesByCategorySuccess(resultList);
                }

                @Override
                public void onGamesByCategoryError(String error) {
                    onGamesByCategory.onGamesByCategoryError(error);
                }

                @Override
                public void onGamesByCategoryThrowable(Throwable t) {
                    onGamesByCategory.onGamesByCategoryThrowable(t);
                }
            }, siteId, locale, selectedCategory, selectedProviders, 0, 10);
        } catch (JSONException e) {
            // If building the request throws, the listener receives no callback at all.
            e.printStackTrace();
        }
    }

    @Override
    public SliderItem getSliderItems(SliderItem sliderItems) {
        SliderItem newSliderItems;
        List widgetList = new ArrayList<>();
        // Lists with one or two widgets are stretched to seven entries; an empty list yields a
        // fresh empty item, and three or more widgets pass through unchanged.
        switch (sliderItems.getWidgets().size()) {
            case 1:
                // Only the widget list is set on the new item; no other field of the input is
                // copied.
                newSliderItems = new SliderItem();
                for (int i = 0; i < 7; i++) {
                    widgetList.add(sliderItems.getWidgets().get(0));
                }
                newSliderItems.setWidgets(widgetList);
                return newSliderItems;
            case 2:
                newSliderItems = new SliderItem();
                for (int i = 0; i < 7; i++) {
                    // i % 2 alternates the two widgets as indices 0,1,0,1,0,1,0, so the first
                    // widget appears four times and the second three times.
                    widgetList.add(sliderItems.getWidgets().get(i % 2));
                }
                newSliderItems.setWidgets(widgetList);
                return newSliderItems;
            case 0:
                return new SliderItem();
            default:
                return sliderItems;
        }
    }

    private List<CasinoItem> returnCreatedCasinoItem(JsonObject response) {
        try {
            JsonObject gamesObject = response.getAsJsonObject("games");
            // The Gson object is re-serialized into org.json so that its category-id keys can be
            // walked with keys().
            JSONObject gamesJsonObject = new JSONObject(gamesObject.toString());

            Iterator<String> categoryIdKeys = gamesJsonObject.keys();
            List<CasinoItem> casinoItems = new ArrayList<>();
            // Each key is looked up in a copy of the category list held by DataController.
            List<Category> categoryItems = new ArrayList<>(DataController.getInstance().getCategoryList());

            while (categoryIdKeys.hasNext()) {
                String categoryId = String.valueOf(categoryIdKeys.next());
                JSONObject gameItemJsonObject = gamesJsonObject.getJSONObject(categoryId);
                // count arrives as a string; the Category keeps it as text, and BaseGameItem gets
                // it parsed as an int, so "42" becomes 42.
                String count = gameItemJsonObject.getString("count");

                Category category = getCategoryById(categoryItems, categoryId, count);
                JSONArray gamesArray = gameItemJsonObject.getJSONArray("games");
                BaseGameItem gameItem = new BaseGameItem(parseJsonArrayToList(gamesArray), Integer.parseInt(count));
                casinoItems.add(new CasinoItem(category, gameItem));
            }
            return casinoItems;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; any items built before the failure are discarded.
        return new ArrayList<>();
    }

    private Category getCategoryById(List<Category> categoryItems, String categoryId, String count) {
        for (int i = 0; i < categoryItems.size(); i++) {
            final Category categoryItem = categoryItems.get(i);
            // The first category whose id matches, ignoring case, wins.
            if (categoryItem.getId().equalsIgnoreCase(categoryId)) {

                // A new Category carrying the response's count is built, so the cached category
                // objects are not modified.
                return new Category(categoryItem.getId(), categoryItem.getName(), categoryItem.getTitle(),
                        categoryItem.getStatus(), count);
            }
        }
        // Unknown ids still produce an item, paired with an empty Category.
        return new Category();
    }

    private List<GameItem> parseJsonArrayToList(JSONArray jsonArray) {
        Gson gsonExtra = new Gson();
        // The anonymous TypeToken subclass captures the generic List<GameItem> type, which erasure
        // would otherwise lose.
        Type type = new TypeToken<List<GameItem>>() {
        }.getType();
        // The org.json array is turned back into text and re-parsed by Gson.
        return gsonExtra.fromJson(String.valueOf(jsonArray), type);
    }
}
