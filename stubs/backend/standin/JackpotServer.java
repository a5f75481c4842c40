/*
 * Stand-in for the operator's jackpot websocket (casino_game_base_urls.jackpot_url): getjackpots,
 * subscribe / unsubscribe, getjackpotpoolmetadata and jackpotbygame (the jackpots whose GameIds hold a game's
 * external id), from the pools in stubs/data/standin/jackpots.json.
 * The pools grow as time passes, and each subscription is sent the new values.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class JackpotServer {
    static final int STATUS_OK = 1;
    static final int STATUS_ERROR = 0;

    private final JsonArray jackpots = JsonParser.parseString(StandInBackend.text("jackpots.json")).getAsJsonArray();
    /** subscription request id -> (connection, jackpot id) */
    private final Map<String, Object[]> subscriptions = new ConcurrentHashMap<>();

    JackpotServer() {
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in jackpot pools");
            thread.setDaemon(true);
            return thread;
        });
        timer.scheduleAtFixedRate(this::grow, 2, 2, TimeUnit.SECONDS);
    }

    void closed(WebSocket conn) {
        subscriptions.values().removeIf(subscription -> subscription[0] == conn);
    }

    void onMessage(WebSocket conn, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String requestId = request.get("RequestId").getAsString();
        JsonObject data = request.has("Data") && request.get("Data").isJsonObject() ? request.getAsJsonObject("Data") : new JsonObject();
        JsonElement answer;
        switch (request.get("Command").getAsString()) {
            case "getjackpots":
                JsonArray ids = new JsonArray();
                for (JsonElement jackpot : jackpots) {
                    ids.add(jackpot.getAsJsonObject().get("Id"));
                }
                answer = ids;
                break;
            case "subscribe":
                answer = jackpot(data.get("JackPotId").getAsLong());
                if (answer != null) {
                    subscriptions.put(requestId, new Object[]{conn, data.get("JackPotId").getAsLong()});
                }
                break;
            case "unsubscribe":
                answer = subscriptions.remove(requestId) != null ? new JsonObject() : null;
                break;
            case "jackpotbygame": // the jackpots whose games (external ids) include this one
                JsonArray ofGame = new JsonArray();
                for (JsonElement jackpot : jackpots) {
                    if (jackpot.getAsJsonObject().getAsJsonArray("GameIds").contains(data.get("GameId"))) {
                        ofGame.add(jackpot.getAsJsonObject().get("Id"));
                    }
                }
                answer = ofGame;
                break;
            case "getjackpotpoolmetadata":
                JsonObject jackpot = jackpot(data.get("JackPotId").getAsLong());
                answer = null;
                if (jackpot != null) {
                    // one entry per pool of the jackpot, by the pool's id
                    JsonArray list = new JsonArray();
                    for (JsonElement pool : jackpot.getAsJsonObject("PoolGroup").getAsJsonArray("PoolList")) {
                        JsonObject metadata = new JsonObject();
                        metadata.add("Id", pool.getAsJsonObject().get("Id"));
                        metadata.add("MinBetAmount", jackpot.get("MinBetAmount"));
                        metadata.add("Currency", jackpot.get("Currency"));
                        list.add(metadata);
                    }
                    answer = list;
                }
                break;
            default:
                answer = null;
        }
        send(conn, requestId, answer);
    }

    private JsonObject jackpot(long id) {
        for (JsonElement jackpot : jackpots) {
            if (jackpot.getAsJsonObject().get("Id").getAsLong() == id) {
                return jackpot.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void grow() {
        for (JsonElement jackpot : jackpots) {
            for (JsonElement pool : jackpot.getAsJsonObject().getAsJsonObject("PoolGroup").getAsJsonArray("PoolList")) {
                JsonObject values = pool.getAsJsonObject();
                values.addProperty("CollectedAmount", values.get("CollectedAmount").getAsDouble() + values.get("Order").getAsInt() * 1.5);
            }
        }
        subscriptions.forEach((requestId, subscription) -> {
            WebSocket conn = (WebSocket) subscription[0];
            if (conn.isOpen()) {
                send(conn, requestId, jackpot((Long) subscription[1]));
            }
        });
    }

    private synchronized void send(WebSocket conn, String requestId, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RequestId", requestId);
        reply.addProperty("Status", data != null ? STATUS_OK : STATUS_ERROR);
        reply.add("Data", data);
        conn.send(reply.toString());
    }
}
