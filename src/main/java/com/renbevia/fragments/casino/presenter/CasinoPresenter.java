/*
 * Presenter for the casino screen that issues network requests and routes their results to the
 * view. A successful options load stores the options and then starts the first, unfiltered
 * games-by-category load, whose result the interactor caches. Later loads apply the current casino
 * filters. Slider widgets are normalized by the interactor before display, and a game fetched by
 * id is handed to the view's click handler. A self-exclusion packet is sent over the socket, and
 * its outcome is reported to a listener the caller supplies.
 */
package com.renbevia.fragments.casino.presenter;

import android.content.Context;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.base.BasePresenter;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.fragments.casino.listeners.OnGamesByCategory;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.options.Options;
import com.renbevia.models.packets.main.SelfExclusionPacket;
import com.renbevia.models.slider.SliderItem;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.utils.requests.RequestsManager;
import com.renbevia.utils.string.StringUtil;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

public final class CasinoPresenter extends BasePresenter implements ICasinoPresenter,
        RequestsManager.OnOptionsResponseListener, RequestsManager.OnSliderGamesResponseListener,
        RequestsManager.OnGameResponseListener, OnGamesByCategory {

    private ICasinoView iCasinoView;
    private ICasinoInteractor interactor;
    private Context context;
    private String swarmLocale;

    public CasinoPresenter(Context context, ICasinoView iCasinoView, String swarmLocale) {
        this.iCasinoView = iCasinoView;
        this.context = context;
        this.swarmLocale = swarmLocale;
        interactor = new CasinoInteractor();
    }

    @Override
    public void getOptions(long marker) {
        // Requests go out only when isConnected reports true; otherwise nothing is sent and no
        // callback follows.
        if (isConnected(context)) {
            try {
                RequestsManager.getOptions(this, ConfigUtil.get("site_id"), marker, swarmLocale);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOptionsSuccess(Options optionsFromServer) {
        // Options are stored first, and only then does the initial unfiltered games load start.
        DataController.getInstance().setOptions(optionsFromServer);
        getGamesByCategory(context, true);
    }

    @Override
    public void onOptionsError() {
        // Unlike success, an error stores a default Options and starts no games load.
        DataController.getInstance().setOptions(new Options());
        LogUtils.d(getClass(), "onOptionsError");
    }

    @Override
    public void onOptionsFailure(Throwable t) {
        LogUtils.d(getClass(), "onOptionsFailure: " + t.toString());
    }

    @Override
    public void getSliderGames() {
        if (isConnected(context)) {
            try {
                RequestsManager.getSliderGames(this, swarmLocale);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSliderGamesSuccess(SliderItem widgetsList) {
        // The interactor pads one- or two-widget lists to seven entries before the view sees them.
        iCasinoView.updateSliderGames(interactor.getSliderItems(widgetsList));
    }

    @Override
    public void onSliderGamesError() {
        LogUtils.d(getClass(), "onSliderGamesError");
    }

    @Override
    public void onSliderGamesFailure(Throwable t) {
        LogUtils.d(getClass(), "onSliderGamesFailure: " + t.toString());
    }

    @Override
    public void getGame(String id) {
        if (isConnected(context)) {
            try {
                RequestsManager.getGameById(id, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGameResponseSuccess(BaseGameItem baseGameItem) {
        // Only the first returned game is passed on; an empty result never reaches the view.
        if (!baseGameItem.getGameItems().isEmpty()) {
            iCasinoView.onGameClicked((GameItem) baseGameItem.getGameItems().get(0));
        }
    }

    @Override
    public void onGameResponseError() {
        // Both failure paths make the games list clickable again before logging.
        iCasinoView.setClickableRecyclerView(true);
        LogUtils.d(getClass(), "onGameResponseError");
    }

    @Override
    public void onGameResponseFailure(Throwable t) {
        iCasinoView.setClickableRecyclerView(true);
        LogUtils.d(getClass(), "onGameResponseFailure: " + t.toString());
    }

    @Override
    public void getGamesByCategory(Context context, boolean isFirstCall) {
        FilterManager filterManager = FilterManager.getInstance();

        StringUtil.concatStringSetListWithComma(filterManager.getAllCategories());
        String siteId;
        try {
            // A config lookup failure falls back to an empty site id rather than stopping the
            // load.
            siteId = ConfigUtil.get("site_id");
        } catch (JSONException e) {
            siteId = "";
            e.printStackTrace();
        }

        Set<String> selectedProvidersSet = filterManager.getSelectedProviders(FilterPath.CASINO);
        String selectedCategory = filterManager.getSelectedCategory(FilterPath.CASINO);
        // Empty selections become null, so no provider or category filter is sent; several
        // providers are joined with commas.
        String selectedProviders = selectedProvidersSet.isEmpty() ? null : StringUtil.concatStringSetListWithComma(selectedProvidersSet);
        String category = selectedCategory.isEmpty() ? null : selectedCategory;

        // The first call ignores the filters entirely and asks the interactor to cache the result;
        // later calls send the current casino filters without caching.
        if (isFirstCall) {
            interactor.getGamesByCategory(this, true, siteId, swarmLocale, null, null);
        } else {
            interactor.getGamesByCategory(this, false, siteId, swarmLocale, category, selectedProviders);
        }
    }

    @Override
    public void onGamesByCategorySuccess(List<CasinoItem> casinoItems) {
        // A failed parse also arrives here, as an empty list.
        iCasinoView.setGamesByCategoryToAdapter(casinoItems);
    }

    @Override
    public void onGamesByCategoryError(String error) {
        LogUtils.e(getClass(), "onGamesByCategoryError: " + error);
    }

    @Override
    public void onGamesByCategoryThrowable(Throwable t) {
        LogUtils.e(getClass(), "onGamesByCategoryThrowable: " + t.toString());
    }

    public void setClientSelfExclusion(OnPanicButtonClickListener onPanicButtonClickListener) {
        // Both request parameters are fixed at 1; the caller cannot choose them.
        SelfExclusionPacket packet = new SelfExclusionPacket();
        JsonObject params = new JsonObject();
        params.addProperty("days", 1);
        params.addProperty("exc_type", 1);
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                // Base handling runs before the listener is told of success.
                super.publishEvent(responsePacket);
                onPanicButtonClickListener.selfExclusionSuccess();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                super.onSwarmError(errorPacket);
                // Swarm errors report the packet's message, while backend errors report the
                // details from their data.
                onPanicButtonClickListener.selfExclusionFailed(errorPacket.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                super.onBackendError(backendErrorModel);
                onPanicButtonClickListener.selfExclusionFailed(backendErrorModel.getData().getDetails());
            }
        });
    }
}
