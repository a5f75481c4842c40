/*
 * Opens the Swarm websocket at the configured URL and queues a session request to be sent once the
 * socket is open. When the session reply arrives, the watcher gets the new session id along with
 * the caller's mustRecreate flag unchanged. All of this work happens inside the constructor.
 */
package com.renbevia.login;

import com.renbevia.config.ConfigUtil;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.session.RequestSession;
import com.renbevia.network.network.swarm.model.session.Session;
import com.renbevia.network.network.swarm.model.session.SessionPacket;

import org.json.JSONException;

final class ConnectToSwarmManager {
    /**
     * If reading site_id or source throws a JSONException, the packet is sent without params. A
     * value that is not numeric throws NumberFormatException out of the constructor.
     */
    ConnectToSwarmManager(IConnectToSwarmWatcher connectToSwarmWatcher, String siteId, boolean mustRecreate, String sID) {
        SessionPacket sessionPacket = new SessionPacket();
        try {
            int id = Integer.parseInt(ConfigUtil.get("site_id"));
            int source = Integer.parseInt(ConfigUtil.get("source"));
            sessionPacket.setParams(new RequestSession(id, siteId, source, sID));
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            SwarmSocket.getInstance().setUrl(ConfigUtil.get("swarm_websocket_url")).connect();
        } catch (JSONException e) {
            e.getMessage();
        }
        // Only publishEvent is overridden here, so swarm and backend errors go to
        // OnEventListener's own handlers.
        SwarmSocket.getInstance().sendOnOpen(sessionPacket, new OnEventListener<ResponsePacket<Session>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<Session> sesionPacket) {
                connectToSwarmWatcher.onSwarmConnected(sesionPacket.getData().getsId(), mustRecreate);
            }
        });
    }
}
