/*
 * Sends tournament requests over the shared SwarmSocket only when connected, and reports results
 * by posting HandlerMessageUtils messages to the caller's Handler. Prize and leaderboard responses
 * are first written into the tournament item held by DataController's tournament manager; only
 * then is DRAW_PRIZES or DRAW_LEADERBOARD sent, so the receiver reads the fresh data from there.
 * Top players for a game travel inside the DRAW_WEB_VIEW_LEADERBOARD message itself, and a
 * successful join posts TOURNAMENT_JOINED. The prize, leaderboard and game packets are reused
 * fields, so each call overwrites their params. Error callbacks only defer to the base listener,
 * so no message is sent on error or when offline.
 */
package com.renbevia.fragments.tournament.base;

import android.app.Activity;
import android.os.Handler;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.base.BasePresenter;
import com.renbevia.controllers.data.DataController;
import com.renbevia.models.packets.tournament.GetTournamentLeaderboard;
import com.renbevia.models.packets.tournament.GetTournamentPrizes;
import com.renbevia.models.packets.tournament.IsTournamentGame;
import com.renbevia.models.packets.tournament.JoinTournamentPacket;
import com.renbevia.models.requests.tournament.DataForTopPlayers;
import com.renbevia.models.requests.tournament.DataTournamentMore;
import com.renbevia.models.requests.tournament.GameId;
import com.renbevia.models.requests.tournament.RequestJoinTournament;
import com.renbevia.models.requests.tournament.ResponseJoinTournament;
import com.renbevia.models.requests.tournament.TournamentId;
import com.renbevia.models.topPlayerModels.DataWebViewTopPlayers;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.HandlerMessageUtils;

public class TournamentBasePresenter extends BasePresenter implements ITournamentBasePresenter {
    /**
     * Reused for every prize request; each call replaces its params with the new tournament id.
     */
    private final Packet<TournamentId> packetTournamentPrizes = new GetTournamentPrizes();
    /**
     * Not final, because getTournamentLeaderboard recreates it if it is null and changes its id in
     * place.
     */
    private Packet<TournamentId> packetTournamentLeaderboard = new GetTournamentLeaderboard();
    /**
     * Game lookup packet shared by all getTopPlayerList calls; its params are replaced on each
     * call.
     */
    private final Packet<GameId> packet = new IsTournamentGame();


    @Override
    public void joinTournament(Activity context, Handler handler, int tournamentId, int gameId) {
        if (isConnected(context)) {
            // Unlike the other requests, joining builds a fresh packet on every call.
            JoinTournamentPacket requestInfo = new JoinTournamentPacket();
            RequestJoinTournament requestJoinTournament = new RequestJoinTournament();
            requestJoinTournament.setTournamentId(tournamentId);
            requestInfo.setParams(requestJoinTournament);
            SwarmSocket.getInstance().send(requestInfo, new OnEventListener<ResponsePacket<ResponseJoinTournament>, Object, BackendErrorModel>() {
                @Override
                public void onBackendError(BackendErrorModel backendError) {
                    super.onBackendError(backendError);
                }

                @Override
                public void onSwarmError(Object swarmError) {
                    super.onSwarmError(swarmError);
                }

                @Override
                public void publishEvent(ResponsePacket<ResponseJoinTournament> responsePacket) {
                    super.publishEvent(responsePacket);
                    // Only a successful response posts TOURNAMENT_JOINED with both ids; backend
                    // and socket errors post nothing.
                    handler.sendMessage(HandlerMessageUtils.createMessage(HandlerMsgType.TOURNAMENT_JOINED, tournamentId, gameId));
                }
            });
        }
    }

    @Override
    public void getTournamentPrizes(Activity activity, int id, Handler handlerMessageSender) {
        if (isConnected(activity)) {
            packetTournamentPrizes.setParams(new TournamentId(id));
            SwarmSocket.getInstance().send(packetTournamentPrizes, new OnEventListener<ResponsePacket<DataTournamentMore>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void onBackendError(BackendErrorModel backendError) {
                    super.onBackendError(backendError);
                }

                @Override
                public void onSwarmError(DefaultErrorPacket swarmError) {
                    super.onSwarmError(swarmError);
                }

                @Override
                public void publishEvent(ResponsePacket<DataTournamentMore> responsePacket) {
                    super.publishEvent(responsePacket);
                    DataTournamentMore data = responsePacket.getData();
                    // A response with no data posts no message, so the receiver is not told to
                    // redraw.
                    if (data != null) {

                        // Assumes the tournament manager already holds an item for this id; the
                        // prize structure and top players are stored on it before the redraw
                        // message is sent.
                        DataController.getInstance().getTournamentManager().
                                getResultItem(id).setPrizeStructure(data.getResult().getPrizeStructure());

                        DataController.getInstance().getTournamentManager().
                                getResultItem(id).setTopPlayerList(data.getResult().getTopPlayerList());


                        // DRAW_PRIZES is posted only after both fields are stored, so the receiver
                        // reads complete data.
                        handlerMessageSender.sendMessage(HandlerMessageUtils.createMessage(true, HandlerMsgType.DRAW_PRIZES));
                    }
                }
            });
        }
    }

    @Override
    public void getTournamentLeaderboard(Activity context, int id, Handler handlerMessageSender) {
        if (isConnected(context)) {

            // Rebuilt if cleared, so the checks below can rely on a non-null packet.
            if (packetTournamentLeaderboard == null){
                packetTournamentLeaderboard = new GetTournamentLeaderboard();
            }
            // The first call creates the params; later calls keep the same object.
            if (packetTournamentLeaderboard.getParams() == null){
                packetTournamentLeaderboard.setParams(new TournamentId(id));
            }
            // Changes the id in place when it differs: if the last request was for 5 and this one
            // is for 7, the id becomes 7 before sending.
            if (packetTournamentLeaderboard.getParams().getId() != id){
                packetTournamentLeaderboard.getParams().setId(id);
            }
            LogUtils.d("getTournamentLeaderboard request");
            SwarmSocket.getInstance().send(packetTournamentLeaderboard, new OnEventListener<ResponsePacket<DataForTopPlayers>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void onBackendError(BackendErrorModel backendError) {
                    super.onBackendError(backendError);
                    LogUtils.d("getTournamentLeaderboard onBackendError");
                }

                @Override
                public void onSwarmError(DefaultErrorPacket swarmError) {
                    super.onSwarmError(swarmError);
                    LogUtils.d("getTournamentLeaderboard onSwarmError");
                }

                @Override
                public void publishEvent(ResponsePacket<DataForTopPlayers> responsePacket) {
                    super.publishEvent(responsePacket);
                    LogUtils.d("getTournamentLeaderboard publishEvent");
                    DataForTopPlayers data = responsePacket.getData();
                    // DRAW_LEADERBOARD is posted only when the data and context are non-null and
                    // the stored item already has a top player list; otherwise the response is
                    // dropped.
                    if (data != null){
                        if (context != null) {
                            if (DataController.getInstance().getTournamentManager().
                                    getResultItem(id).getTopPlayerList() != null){
                                // Uses the first element of the result list and updates the
                                // existing top player object rather than replacing it. Both the
                                // list and the current player are copied from that element.
                                DataController.getInstance().getTournamentManager().
                                        getResultItem(id).getTopPlayerList().setTopPlayerList(
                                        data.getResult().get(0).getTopPlayerList().getTopPlayerList());

                                DataController.getInstance().getTournamentManager().
                                        getResultItem(id).getTopPlayerList().setCurrentPlayer(
                                        data.getResult().get(0).getTopPlayerList().getCurrentPlayer());

                                handlerMessageSender.sendMessage(HandlerMessageUtils.createMessage(true, HandlerMsgType.DRAW_LEADERBOARD));
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public void getTopPlayerList(Activity activity, String gameId, Handler handlerMessageSender) {
        // The game id arrives as text; a non-numeric value such as "abc" makes the method return
        // without a request, while "12" becomes 12.
        int id;
        if (isConnected(activity)) {
            try {
                id = Integer.parseInt(gameId);
            } catch (NumberFormatException e) {
                return;
            }
            packet.setParams(new GameId(id));
            SwarmSocket swarmSocket = SwarmSocket.getInstance();
            // Nothing is sent when no socket instance is available.
            if (swarmSocket == null) return;
            swarmSocket.send(packet, new OnEventListener<ResponsePacket<DataWebViewTopPlayers>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void onBackendError(BackendErrorModel backendError) {
                    super.onBackendError(backendError);
                }

                @Override
                public void onSwarmError(DefaultErrorPacket swarmError) {
                    super.onSwarmError(swarmError);
                }

                @Override
                public void publishEvent(ResponsePacket<DataWebViewTopPlayers> responsePacket) {
                    super.publishEvent(responsePacket);
                    // The top player list is passed inside the message itself rather than stored
                    // in the tournament manager.
                    if (responsePacket != null &&
                            responsePacket.getData().getTopPlayerList() != null) {
                        handlerMessageSender.sendMessage(
                                HandlerMessageUtils.createMessage(responsePacket.getData().getTopPlayerList(), HandlerMsgType.DRAW_WEB_VIEW_LEADERBOARD));
                    }
                }
            });
        }
    }
}
