package com.renbevia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.renbevia.R;
import com.renbevia.TestLoop;
import com.renbevia.appconfigmanager.AppConfigUpdateControllerTest;
import com.renbevia.config.ConfigUtil;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.session.RequestSession;
import com.renbevia.network.network.swarm.model.session.Session;
import com.renbevia.network.network.swarm.model.session.SessionPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SwarmSessionTest {

    /** Loads the config and opens a Swarm session on its URL, as the welcome screen does; returns the session id. */
    public static String openSession() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        AppConfigUpdateControllerTest.updateConfig(context.getString(R.string.config_host), context.getString(R.string.config_path));
        AtomicReference<String> sid = new AtomicReference<>();

        SessionPacket packet = new SessionPacket();
        packet.setParams(new RequestSession(Integer.parseInt(ConfigUtil.get("site_id")), "eng",
                Integer.parseInt(ConfigUtil.get("source")), "device"));
        SwarmSocket.getInstance().setUrl(ConfigUtil.get("swarm_websocket_url")).connect();
        SwarmSocket.getInstance().sendOnOpen(packet, new OnEventListener<ResponsePacket<Session>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<Session> response) {
                sid.set(response.getData().getsId());
            }
        });
        TestLoop.until(() -> sid.get() != null);
        return sid.get();
    }

    @Test
    public void requestSessionReturnsASessionId() throws Exception {
        String sid = openSession();

        assertNotNull(sid);
        assertEquals(36, sid.length());
    }
}
