/*
 * Loads tournaments over the Swarm socket into the shared tournament manager, then fetches each
 * tournament's games and tells the UI through Handler messages. getTournamentList stores the
 * results, posts DRAW_ADAPTER, and then runs addTournamentGames over every stored item. Each
 * getTournamentGames call posts TOURNAMENT_GAMES with the item's list index once that item's games
 * are set. The presenter also sends a one-day self-exclusion request and relays its outcome to a
 * listener. List and games requests start only when isConnected reports a connection.
 */
package com.renbevia.fragments.tournament.tournament_main.presenter;

import android.content.Context;
import android.os.Handler;

import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.tournament_main.enums.TournamentContainerType;
import com.renbevia.models.packets.main.SelfExclusionPacket;
import com.renbevia.models.packets.tournament.GetTournamentListPacket;
import com.renbevia.models.requests.tournament.Data;
import com.renbevia.models.requests.tournament.RequestTournamentState;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.HandlerMessageUtils;
import com.renbevia.utils.requests.RequestsManager;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public final class TournamentMainPresenter extends TournamentBasePresenter implements ITournamentMainPresenter {
    private String swarmLocale;
    /**
     * Built once in the constructor and reused by every getTournamentList call.
     */
    private GetTournamentListPacket packet;
    private TournamentMainInteractor tournamentMainInteractor;
    /**
     * Main handler that getTournamentList posts to; getTournamentGames posts to the handler passed
     * in instead.
     */
    private Handler handler;

    public TournamentMainPresenter(Handler handler, String swarmLocale) {
        tournamentMainInteractor = new TournamentMainInteractor();
        this.handler = handler;
        this.swarmLocale = swarmLocale;
        packet = new GetTournamentListPacket();
        packet.setParams(new RequestTournamentState(Arrays.asList(new Integer[]{3, 2})));
    }
    @Override
    public void getTournamentList(final Context context) {
        if (isConnected(context)) {
            SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<Data>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void onBackendError(BackendErrorModel error) {
                    super.onBackendError(error);
                }

                @Override
                public void onSwarmError(DefaultErrorPacket error) {
                    super.onSwarmError(error);
                }

                @Override
                public void publishEvent(ResponsePacket<Data> data) {
                    super.publishEvent(data);
                    // A null payload is ignored, so nothing is stored and no message is posted.
                    if (data.getData() != null) {

                        DataController.getInstance().getTournamentManager().addAll(data.getData().getResult());
                        // The redraw message is queued first. Games are then fetched for all
                        // values held by the manager, not only the items in this response.
                        handler.sendMessage(HandlerMessageUtils.createMessage(HandlerMsgType.DRAW_ADAPTER, 1, TournamentContainerType.TOURNAMENT));
                        addTournamentGames(context, handler, DataController.getInstance().getTournamentManager().getValues());
                    }
                }
            });
        }
    }


    @Override
    public void addTournamentGames(Context context, Handler handler, List<ResultItem> resultLists) {

        // The loop index becomes the position echoed back in TOURNAMENT_GAMES, so it must match
        // the row order the view draws.
        for (int i = 0; i < resultLists.size(); i++) {

            getTournamentGames(context, handler, resultLists.get(i), i);
        }
    }

    @Override
    public void getTournamentGames(Context context, final Handler handler, final ResultItem resultItem, final int position) {
        if (isConnected(context)) {
            // Skips null items and items whose id list is null or empty, which also keeps
            // convertIdsToString from being reached with a null list.
            if (tournamentMainInteractor.isValidIdList(resultItem)) {
                String gameIds = tournamentMainInteractor.convertIdsToString(resultItem);
                try {
                    RequestsManager.getGamesByExternalIds(gameIds, swarmLocale, parser -> {
                        // The games are stored on the manager's item looked up by id, not on the
                        // resultItem passed in.
                        DataController.getInstance().getTournamentManager().getResultItem(resultItem.getId()).setTournamentGameList(parser.getGameItems());
                        handler.sendMessage(HandlerMessageUtils.createMessage(HandlerMsgType.TOURNAMENT_GAMES, position));
                    });

                } catch (JSONException e) {
                    // On a JSON error no TOURNAMENT_GAMES message is posted for this position.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a self-exclusion packet with days 1 and exc_type 1. Success calls
     * selfExclusionSuccess. A Swarm error passes its message to selfExclusionFailed, and a backend
     * error passes its data details to the same method.
     */
    public void setClientSelfExclusion(final OnPanicButtonClickListener onPanicButtonClickListener){
        SelfExclusionPacket packet = new SelfExclusionPacket();
        JsonObject params = new JsonObject();
        params.addProperty("days", 1);
        params.addProperty("exc_type", 1);
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                super.publishEvent(data);
                onPanicButtonClickListener.selfExclusionSuccess();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                super.onSwarmError(error);
                onPanicButtonClickListener.selfExclusionFailed(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                super.onBackendError(error);
                onPanicButtonClickListener.selfExclusionFailed(error.getData().getDetails());
            }
        });

    }

}
