/*
 * Builds the two layout params a game card needs, one for the card root and one for its thumbnail,
 * from a size type string. Sizes come from dimension resources or from fixed dp values converted
 * by ScreenSizeConvertorUtil. All state is static: every call clears and refills one shared list
 * and returns it, so each call overwrites the result of the previous one. The adapter relies on
 * this order, reading index 0 for the root and index 1 for the thumbnail right after each call.
 */
package com.renbevia.adapters;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.b.betcoutilsmodule.screen_size_convertor.ScreenSizeConvertorUtil;
import com.renbevia.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GameRecyclerViewModel {
    /**
     * Hold the last computed sizes. A type string that matches no case reuses the previous call's
     * values.
     */
    private static int marginRoot;
    private static int marginImage;
    private static List<RelativeLayout.LayoutParams> layoutParamsList = new ArrayList<>();
    private static int viewWidth;
    private static int viewHeight;
    private static int imageWidth;
    private static int imageHeight;

    /**
     * Returns the shared static list, not a new one.
     */
    public static List<RelativeLayout.LayoutParams> newInstance(Application application, String modelType) {
        return GameRecyclerViewModel(application, modelType);
    }

    private static List<RelativeLayout.LayoutParams> GameRecyclerViewModel(Application application, String modelType) {
        ScreenSizeConvertorUtil s = ScreenSizeConvertorUtil.get(application);
        // Clearing first keeps exactly two entries after each call. A null modelType makes the
        // string switch throw.
        layoutParamsList.clear();

        switch (modelType) {
            case ConfigRecyclerItemModelType.CASINO:

                // getDimension returns float pixels; the cast drops the fraction.
                viewWidth = (int) application.getResources().getDimension(R.dimen.game_item_defoult_root_width);
                // Height wraps the content, so the card grows with its title.
                viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageWidth = (int) viewWidth;
                imageHeight = (int) application.getResources().getDimension(R.dimen.game_item_defoult_image_height);
                marginRoot = getResource(R.dimen._16dp, application);
                marginImage = 0;
                break;

            case ConfigRecyclerItemModelType.TOURNAMENT_GAMES_LAND:
                // Fixed dp sizes, truncated to whole pixels after conversion.
                viewWidth = (int) s.dpToPx(89);
                viewHeight = (int) s.dpToPx(101);
                imageWidth = (int) s.dpToPx(89);
                imageHeight = (int) s.dpToPx(63);
                marginRoot = getResource(R.dimen._16dp, application);
                marginImage = 0;
                break;

            case ConfigRecyclerItemModelType.TOURNAMENT_GAMES_PORT:

                viewWidth = (int) application.getResources().getDimension(R.dimen.tournament_item_game_root_width);
                viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageWidth = viewWidth;
                imageHeight = (int) application.getResources().getDimension(R.dimen.tournament_item_game_image_height);
                marginRoot = getResource(R.dimen._16dp, application);
                marginImage = 0;
                break;

            case ConfigRecyclerItemModelType.SEARCH_MORE_FAVORITE_LAND:
                viewWidth = (int) s.dpToPx(115);
                viewHeight = (int) s.dpToPx(116);
                imageWidth = (int) s.dpToPx(99);
                imageHeight = (int) s.dpToPx(70);
                marginRoot = getResource(R.dimen._16dp, application);
                marginImage = 0;
                break;

            case ConfigRecyclerItemModelType.SEARCH_MORE_FAVORITE_PORT:
                viewWidth = (int) application.getResources().getDimension(R.dimen.tournament_item_game_root_width);
                viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageWidth = viewWidth;
                imageHeight = (int) application.getResources().getDimension(R.dimen.tournament_item_game_image_height);
                marginRoot = getResource(R.dimen._16dp, application);
                marginImage = 0;
                break;

            // No root margin, so these cards sit flush against each other.
            case ConfigRecyclerItemModelType.TOURNAMENT_GAMES_ADAPTER:
                viewWidth = (int) s.dpToPx(82);
                viewHeight = (int) s.dpToPx(94);
                imageWidth = (int) s.dpToPx(82);
                imageHeight = (int) s.dpToPx(58);
                marginRoot = 0;
                marginImage = 0;
                break;
        }

        RelativeLayout.LayoutParams paramsRv = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // Margins are left, top, right, bottom: only the right and bottom edges get marginRoot,
        // which spaces neighbouring cards.
        paramsRv.setMargins(0, 0, marginRoot, marginRoot);

        RelativeLayout.LayoutParams paramsIv = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Every case sets marginImage to zero, and the thumbnail's bottom margin is always zero.
        paramsIv.setMargins(marginImage, marginImage, marginImage, 0);

        layoutParamsList.add(paramsRv);
        layoutParamsList.add(paramsIv);
        return layoutParamsList;
    }

    /**
     * getDimensionPixelOffset truncates the scaled value, while getDimensionPixelSize rounds it.
     */
    private static int getResource(int resourceId, Context context) {
        return context.getResources().getDimensionPixelOffset(resourceId);
    }


    /**
     * Source retention means the annotation is dropped at compile time; its constants are the type
     * strings the switch accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigRecyclerItemModelType {
        String CASINO = "casino";
        String TOURNAMENT_GAMES_LAND = "tournament_games_land";
        String TOURNAMENT_GAMES_PORT = "tournament_games_port";
        String SEARCH_MORE_FAVORITE_LAND = "search_more_favorite_land";
        String SEARCH_MORE_FAVORITE_PORT = "search_more_favorite_port";
        String TOURNAMENT_GAMES_ADAPTER = "tournament_games_adapter";
    }

}
