/*
 * Stand-in for the operator's Swarm lobby commands (the winners lists), answered from
 * stubs/data/standin/winners.json and what the app asks for. Not the operator's code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SwarmLobby {
    private static final JsonArray WINS = JsonParser.parseString(StandInBackend.text("winners.json")).getAsJsonArray();

    private SwarmLobby() {
    }

    static boolean handles(String command) {
        return command.equals("get_partner_last_big_wins") || command.equals("get_partner_last_wins");
    }

    static JsonObject answer(String command, JsonObject params) {
        int count = params.get("count").getAsInt();
        if (count <= 0) {
            return SwarmServer.error(SwarmServer.ERROR_BAD_REQUEST, "count must be positive");
        }
        List<JsonObject> wins = new ArrayList<>();
        for (JsonElement win : WINS) {
            wins.add(win.getAsJsonObject());
        }
        // big wins: the largest first; last wins: the newest first
        wins.sort(command.equals("get_partner_last_big_wins")
                ? Comparator.comparingDouble((JsonObject win) -> win.get("win_amount").getAsDouble()).reversed()
                : Comparator.comparing((JsonObject win) -> win.get("time").getAsString()).reversed());
        JsonArray details = new JsonArray();
        for (JsonObject win : wins.subList(0, Math.min(count, wins.size()))) {
            details.add(win);
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.add("details", details);
        return SwarmServer.ok(data);
    }
}
