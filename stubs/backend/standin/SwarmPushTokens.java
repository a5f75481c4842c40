/*
 * Stand-in for the operator's Swarm command store_fcm_token: the push token the app sends for the
 * user signed in on that connection is kept by username (a later token replaces an earlier one).
 * Answered from what is sent and the connection's sign-in state in SwarmAccounts.
 */
package standin;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SwarmPushTokens {
    /** The push token stored for each user, by username. */
    public final Map<String, String> byUser = new ConcurrentHashMap<>();
    private final SwarmAccounts accounts;

    SwarmPushTokens(SwarmAccounts accounts) {
        this.accounts = accounts;
    }

    static boolean handles(String command) {
        return command.equals("store_fcm_token");
    }

    JsonObject answer(WebSocket conn, JsonObject params) {
        String user = accounts.signedInUser(conn);
        if (user == null) {
            return SwarmServer.error(SwarmAccounts.ERROR_NOT_SIGNED_IN, "not signed in");
        }
        String token = params.has("fcm_token") && !params.get("fcm_token").isJsonNull() ? params.get("fcm_token").getAsString() : "";
        if (token.isEmpty()) {
            return SwarmServer.error(SwarmServer.ERROR_BAD_REQUEST, "fcm_token is empty");
        }
        byUser.put(user, token);
        return SwarmServer.ok(SwarmServer.result(true));
    }
}
