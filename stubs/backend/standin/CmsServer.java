/*
 * Stand-in for the operator's CMS (https://cms.<base_host>/), used by the tests and the start command. It is not the
 * operator's code: it answers the CMS requests the app sends from stubs/data/standin/cms.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class CmsServer {
    private final CmsPromotions promotions = new CmsPromotions();
    private final JsonObject pages = JsonParser.parseString(StandInBackend.text("cms.json")).getAsJsonObject().getAsJsonObject("pages");

    /** The answer to {@code path} with its query, or null when the CMS has nothing there. */
    JsonObject handle(String path, Map<String, String> query) {
        JsonObject promotion = promotions.handle(path, query);
        if (promotion != null) {
            return promotion;
        }
        if ((path.equals("/json") || path.equals("/getjson")) && "get_page".equals(query.get("json"))) {
            return page(query.get("slug"));
        }
        return null;
    }

    /** get_page: the page with that slug, or status "error" naming what was not found. */
    private JsonObject page(String slug) {
        JsonObject answer = new JsonObject();
        JsonElement found = slug == null ? null : pages.get(slug);
        if (found == null) {
            answer.addProperty("status", "error");
            answer.addProperty("message", "no page " + slug);
            return answer;
        }
        JsonObject page = found.getAsJsonObject().deepCopy();
        page.addProperty("slug", slug);
        answer.addProperty("status", "ok");
        answer.add("page", page);
        return answer;
    }
}
