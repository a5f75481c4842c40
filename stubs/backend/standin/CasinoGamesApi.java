/*
 * Stand-in for the operator's casino games HTTP API (slider_host): getOptions, getGames and the
 * /json sidebar, computed from the game list in stubs/data/standin/games.json and the query.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class CasinoGamesApi {
    private final JsonObject data = JsonParser.parseString(StandInBackend.text("games.json")).getAsJsonObject();

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** The answer to one request, or null when the path is not this API's. */
    JsonObject handle(String path, Map<String, String> query) {
        switch (path) {
            case "/casino/getOptions":
                return options(query);
            case "/casino/getGames":
                return games(query);
            case "/json":
                JsonObject sidebar = ok();
                sidebar.add("widgets", data.getAsJsonArray("sidebar"));
                return sidebar;
            default:
                return null;
        }
    }

    private JsonObject options(Map<String, String> query) {
        Set<String> categories = set(query.get("categories"));
        Set<String> providers = set(query.get("providers"));
        JsonObject reply = ok();
        if (!query.containsKey("only_providers")) {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                int count = count(game -> inCategories(game, Set.of(category.get("id").getAsString()))
                        && (providers.isEmpty() || providers.contains(provider(game))));
                if (count > 0) {
                    category.addProperty("games_count", String.valueOf(count));
                    list.add(category);
                }
            }
            reply.add("categories", list);
        }
        if (!query.containsKey("only_categories")) {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("providers")) {
                String name = element.getAsJsonObject().get("name").getAsString();
                if (count(game -> provider(game).equals(name) && (categories.isEmpty() || inCategories(game, categories))) > 0) {
                    list.add(element);
                }
            }
            reply.add("providers", list);
        }
        return reply;
    }

    private JsonObject games(Map<String, String> query) {
        Set<String> categories = set(query.get("category"));
        Set<String> providers = set(query.get("provider"));
        Set<String> ids = set(query.get("id"));
        Set<String> externalIds = set(query.get("external_id"));
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        Predicate<JsonObject> filter = game -> (categories.isEmpty() || inCategories(game, categories))
                && (providers.isEmpty() || providers.contains(provider(game)))
                && (ids.isEmpty() || ids.contains(game.get("id").getAsString()))
                && (externalIds.isEmpty() || externalIds.contains(game.get("extearnal_game_id").getAsString()))
                && game.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "1000"));
        JsonObject reply = ok();
        if ("category".equals(query.get("by_key"))) {
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                byCategory.put(element.getAsJsonObject().get("id").getAsString(), new JsonArray());
            }
            for (JsonElement element : data.getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                if (filter.test(game)) {
                    for (JsonElement category : game.getAsJsonArray("categories")) {
                        byCategory.computeIfPresent(category.getAsString(), (key, list) -> {
                            list.add(game);
                            return list;
                        });
                    }
                }
            }
            JsonObject grouped = new JsonObject();
            byCategory.forEach((category, list) -> {
                if (list.size() > 0) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("count", String.valueOf(list.size()));
                    entry.add("games", page(list, offset, limit));
                    grouped.add(category, entry);
                }
            });
            reply.add("games", grouped);
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("games")) {
                if (filter.test(element.getAsJsonObject())) {
                    list.add(element);
                }
            }
            reply.add("games", page(list, offset, limit));
            reply.addProperty("count", list.size());
        }
        return reply;
    }

    private int count(Predicate<JsonObject> filter) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("games")) {
            if (filter.test(element.getAsJsonObject())) {
                count++;
            }
        }
        return count;
    }

    /** The games from offset up to limit: the app sends limit as the end of the page (offset + page size). */
    private static JsonArray page(JsonArray list, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < list.size() && i < limit; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static boolean inCategories(JsonObject game, Set<String> categories) {
        for (JsonElement category : game.getAsJsonArray("categories")) {
            if (categories.contains(category.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String provider(JsonObject game) {
        return game.get("provider").getAsString();
    }

    private static Set<String> set(String commaList) {
        if (commaList == null || commaList.isEmpty()) {
            return new HashSet<>();
        }
        List<String> values = Arrays.asList(commaList.split(","));
        return new HashSet<>(values);
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        return reply;
    }
}
