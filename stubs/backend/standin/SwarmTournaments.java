/*
 * Stand-in for the operator's Swarm tournament commands: get_tournament_list (by stage),
 * join_to_tournament, get_tournament (prizes and leaderboard), get_tournament_stats and
 * get_top_player_list (the leaderboard of a game's live tournament). The tournaments come from
 * stubs/data/standin/tournaments.json, their dates counted from now; the players who join through
 * the app are kept here and ranked with the file's players. Not the operator's code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SwarmTournaments {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int STAGE_FINISHED = 1;
    private static final int STAGE_LIVE = 2;

    private final SwarmAccounts accounts;
    private final Map<Integer, JsonObject> tournaments = new LinkedHashMap<>();
    /** The user ids that joined each tournament through the app. */
    private final Map<Integer, Set<Long>> joined = new LinkedHashMap<>();
    /** Every tournament command received, as "command params", in order: for the tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    SwarmTournaments(SwarmAccounts accounts) {
        this.accounts = accounts;
        for (JsonElement element : JsonParser.parseString(StandInBackend.text("tournaments.json")).getAsJsonArray()) {
            JsonObject tournament = element.getAsJsonObject();
            tournaments.put(tournament.get("Id").getAsInt(), tournament);
            joined.put(tournament.get("Id").getAsInt(), new HashSet<>());
        }
    }

    static boolean handles(String command) {
        return command.equals("get_tournament_list") || command.equals("join_to_tournament") || command.equals("get_tournament")
                || command.equals("get_tournament_stats") || command.equals("get_top_player_list");
    }

    synchronized JsonObject answer(WebSocket conn, String command, JsonObject params) {
        received.add(command + " " + params);
        JsonObject signedIn = accounts.user(conn);
        Long user = signedIn == null ? null : signedIn.get("id").getAsLong();
        JsonObject data = new JsonObject();
        if (command.equals("get_tournament_list")) {
            Set<Integer> stages = new HashSet<>();
            if (params.has("stage_list") && params.get("stage_list").isJsonArray()) {
                params.getAsJsonArray("stage_list").forEach(stage -> stages.add(stage.getAsInt()));
            }
            JsonArray list = new JsonArray();
            for (JsonObject tournament : tournaments.values()) {
                if (stages.isEmpty() || stages.contains(tournament.get("Stage").getAsInt())) {
                    list.add(view(tournament, user, false));
                }
            }
            data.add("result", list);
            return SwarmServer.ok(data);
        }
        if (command.equals("get_top_player_list")) {
            int game = params.get("game_id").getAsInt();
            JsonElement leaderboard = JsonNull.INSTANCE;
            for (JsonObject tournament : tournaments.values()) {
                if (tournament.get("Stage").getAsInt() != STAGE_LIVE || !joined(tournament).contains(user)) {
                    continue;
                }
                for (JsonElement id : tournament.getAsJsonArray("GameIdList")) {
                    if (id.getAsInt() == game) {
                        leaderboard = leaderboard(tournament, user);
                    }
                }
            }
            data.add("result", leaderboard);
            return SwarmServer.ok(data);
        }
        JsonObject tournament = tournaments.get(params.get("tournament_id").getAsInt());
        if (tournament == null) {
            return SwarmAccounts.backendError("-2400", "TournamentNotFound", "No such tournament");
        }
        switch (command) {
            case "join_to_tournament":
                if (user == null) {
                    return SwarmAccounts.backendError("-2401", "NotSignedIn", "Sign in to join a tournament");
                }
                if (tournament.get("Stage").getAsInt() == STAGE_FINISHED) {
                    return SwarmAccounts.backendError("-2402", "TournamentFinished", "The tournament has finished");
                }
                if (joined(tournament).contains(user)) {
                    return SwarmAccounts.backendError("-2403", "AlreadyJoined", "You have already joined this tournament");
                }
                double fee = tournament.get("RegistrationAmount").getAsDouble();
                double balance = signedIn.get("balance").getAsDouble();
                if (fee > balance) {
                    return SwarmAccounts.backendError("-2404", "InsufficientBalance", "Your balance does not cover the buy-in");
                }
                joined(tournament).add(user);
                if (fee > 0) { // the buy-in is taken from the balance, which the profile subscription is sent
                    accounts.setBalance(signedIn.get("username").getAsString(), balance - fee);
                }
                data.addProperty("result", 0);
                data.addProperty("result_text", "OK");
                return SwarmServer.ok(data);
            case "get_tournament":
                data.add("result", view(tournament, user, true));
                return SwarmServer.ok(data);
            default: // get_tournament_stats
                JsonObject stats = new JsonObject();
                stats.addProperty("Id", tournament.get("Id").getAsInt());
                stats.addProperty("JoinedPlayersCount", players(tournament).size());
                stats.add("PrizeFund", tournament.get("PrizeFund"));
                stats.add("TopPlayerList", leaderboard(tournament, user));
                JsonArray result = new JsonArray();
                result.add(stats);
                data.add("result", result);
                return SwarmServer.ok(data);
        }
    }

    private Set<Long> joined(JsonObject tournament) {
        return joined.get(tournament.get("Id").getAsInt());
    }

    /** The tournament as the app reads it: dates from now, players counted, the user's participation. */
    private JsonObject view(JsonObject tournament, Long user, boolean withLeaderboard) {
        JsonObject view = tournament.deepCopy();
        view.remove("players");
        view.remove("hours");
        LocalDateTime now = LocalDateTime.now();
        for (Map.Entry<String, JsonElement> hours : tournament.getAsJsonObject("hours").entrySet()) {
            view.addProperty(hours.getKey(), now.plusHours(hours.getValue().getAsLong()).format(DATE));
        }
        view.addProperty("JoinedPlayersCount", players(tournament).size());
        view.addProperty("IsParticipated", joined(tournament).contains(user));
        if (withLeaderboard) {
            view.add("TopPlayerList", leaderboard(tournament, user));
        } else {
            view.remove("PrizeStructure");
        }
        return view;
    }

    /** The file's players and those who joined here (with no points yet), best first, placed. */
    private List<JsonObject> players(JsonObject tournament) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement player : tournament.getAsJsonArray("players")) {
            players.add(player.getAsJsonObject().deepCopy());
        }
        for (Long id : joined(tournament)) {
            JsonObject player = new JsonObject();
            player.addProperty("PlayerId", id);
            player.addProperty("Amount", 0);
            player.addProperty("BetCount", 0);
            players.add(player);
        }
        players.sort(Comparator.comparingDouble((JsonObject player) -> player.get("Amount").getAsDouble()).reversed());
        for (int i = 0; i < players.size(); i++) {
            players.get(i).addProperty("Place", i + 1);
            players.get(i).addProperty("TourPlayerId", tournament.get("Id").getAsInt() * 1000 + i + 1);
        }
        return players;
    }

    private JsonObject leaderboard(JsonObject tournament, Long user) {
        JsonArray top = new JsonArray();
        JsonObject leaderboard = new JsonObject();
        for (JsonObject player : players(tournament)) {
            top.add(player);
            if (user != null && player.get("PlayerId").getAsLong() == user) {
                leaderboard.add("CurrentPlayer", player);
            }
        }
        leaderboard.add("TopPlayerList", top);
        return leaderboard;
    }
}
