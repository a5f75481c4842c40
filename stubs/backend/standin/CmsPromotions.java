/*
 * Stand-in for the operator's CMS promotions and exchange-shop products (part of CmsServer): the promotion
 * categories and posts of stubs/data/standin/promotions.json in the old API (/json with json=promo,
 * get_category_posts, get_post) and the new one (api/public/v<version>/<lang>/partners/<partner>/categories/promotion
 * and .../promotions?category=<slug>), and the products of bonuses.json (productapi/get). Answers are computed from
 * what is asked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CmsPromotions {
    /** The partner whose promotions these are (swarm.json's partner). */
    private static final String PARTNER = "1";
    private static final Pattern NEW_API = Pattern.compile("/api/public/v\\d+/[a-z]+/partners/(\\d+)/(categories/promotion|promotions)");

    private final JsonObject data = JsonParser.parseString(StandInBackend.text("promotions.json")).getAsJsonObject();
    private final JsonArray products = JsonParser.parseString(StandInBackend.text("bonuses.json")).getAsJsonObject().getAsJsonArray("products");

    /** The answer to {@code path} with its query, or null when it is not a promotions or products request. */
    JsonObject handle(String path, Map<String, String> query) {
        Matcher newApi = NEW_API.matcher(path);
        if (newApi.matches()) {
            boolean categories = newApi.group(2).startsWith("categories");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("success", true);
            answer.add("data", !newApi.group(1).equals(PARTNER) ? new JsonArray()
                    : categories ? data.getAsJsonArray("categories") : posts(query.get("category"), "src"));
            return answer;
        }
        if (path.equals("/productapi/get")) {
            JsonObject answer = status("ok");
            answer.add("products", PARTNER.equals(query.get("partner_id")) ? products : new JsonArray());
            return answer;
        }
        if (!path.equals("/json") || query.get("json") == null) {
            return null;
        }
        switch (query.get("json")) {
            case "promo":
                JsonObject categories = status("ok");
                categories.add("categories", data.getAsJsonArray("categories"));
                return categories;
            case "get_category_posts":
                JsonArray posts = posts(query.get("category_slug"), "image");
                JsonObject category = status("ok");
                category.addProperty("count", posts.size());
                category.add("posts", posts);
                return category;
            case "get_post":
                for (JsonElement post : data.getAsJsonArray("posts")) {
                    if (post.getAsJsonObject().get("id").getAsString().equals(query.get("id"))) {
                        JsonObject found = status("ok");
                        found.add("post", post(post.getAsJsonObject(), "image"));
                        return found;
                    }
                }
                return status("error");
            default:
                return null;
        }
    }

    /** The posts of a category, with the picture under the name the API uses for it. */
    private JsonArray posts(String category, String picture) {
        JsonArray found = new JsonArray();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("category").getAsString().equals(category)) {
                found.add(post(post.getAsJsonObject(), picture));
            }
        }
        return found;
    }

    private static JsonObject post(JsonObject post, String picture) {
        JsonObject copy = post.deepCopy();
        copy.remove(picture.equals("image") ? "src" : "image");
        copy.addProperty("optinable", post.has("opt_in"));
        return copy;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
