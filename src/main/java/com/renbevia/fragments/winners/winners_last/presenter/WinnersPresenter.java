/*
 * Requests a winners list from the backend over the SwarmSocket singleton and passes non-empty
 * results to the fragment's Handler as a DRAW_ADAPTER message. Type 1 sends a
 * GetWinnersBigListPacket and type 2 a GetWinnersListPacket, both with RequestWinners(8) as
 * parameters; any other type sends nothing. The reply arrives in a listener callback, and posting
 * to the Handler lets the view update on the main thread. Errors go to the listener's default
 * handling.
 */
package com.renbevia.fragments.winners.winners_last.presenter;

import android.os.Handler;

import com.renbevia.models.packets.winners.GetWinnersBigListPacket;
import com.renbevia.models.packets.winners.GetWinnersListPacket;
import com.renbevia.models.winners.RequestWinners;
import com.renbevia.models.winners.WinnersData;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.HandlerMessageUtils;

import java.io.Serializable;
import java.util.ArrayList;

public final class WinnersPresenter implements IWinnersPresenter {
    private IWinnersInteractor interactor;
    private IWinnersView iWinnersView;
    /**
     * The fragment's main-looper Handler; results reach the view only through it, not through
     * iWinnersView.
     */
    private Handler handler;


    public WinnersPresenter(Handler handler, IWinnersView iWinnersView) {
        this.iWinnersView = iWinnersView;
        this.handler = handler;
        interactor = new WinnersInteractor();
    }

    @Override
    public void getWinnersList(int winnersType) {
        Packet packet = null;

        switch (winnersType) {
            case 1:
                packet = new GetWinnersBigListPacket();
                break;
            case 2:
                packet = new GetWinnersListPacket();
                break;


        }

        // The packet is still null for types other than 1 or 2, so nothing is sent and the view
        // gets no message.
        if (packet != null) {
            packet.setParams(new RequestWinners(8));
            SwarmSocket.getInstance().send(
                    packet,
                    new OnEventListener<ResponsePacket<WinnersData>, DefaultErrorPacket, BackendErrorModel>() {
                        @Override
                        public void publishEvent(ResponsePacket<WinnersData> responsePacket) {
                            // Missing or empty data posts no message, so the view keeps its
                            // previous list and its empty-message state is not refreshed.
                            if (responsePacket.getData() != null && !responsePacket.getData().getDetails().isEmpty()) {
                                // Copies the details into an ArrayList so the Bundle payload is
                                // Serializable; the fragment casts it back to ArrayList<Winners>.
                                handler.sendMessage(HandlerMessageUtils.createMessage((Serializable) new ArrayList(responsePacket.getData().getDetails()), HandlerMsgType.DRAW_ADAPTER));

                            }

                        }

                        @Override

                        public void onBackendError(BackendErrorModel backendError) {
                            // Only the listener's default handling runs here; the view is not told
                            // about the error.
                            super.onBackendError(backendError);
                        }

                        @Override
                        public void onSwarmError(DefaultErrorPacket swarmError) {
                            super.onSwarmError(swarmError);
                        }
                    }
            );
        }
    }
}
