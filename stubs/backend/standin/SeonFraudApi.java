/*
 * Stand-in for the fraud-report endpoint that the config's main.seon.seon_base_url names (the app
 * POSTs a report at sign-in and registration). It accepts only its own API key (X-API-KEY), keeps
 * each report, and scores it from what it has been sent: a device already reported for other users
 * scores 10 for each of them and is put to review. Served by StandInBackend under /seon/.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SeonFraudApi {
    /** The one API key this stand-in accepts. */
    public static final String LICENSE_KEY = "standin-seon-key";
    /** Each accepted report as the app sent it, in order. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        int status;
        if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
        } else if (!LICENSE_KEY.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
            status = 401;
            answer.addProperty("success", false);
            answer.addProperty("error", "invalid api key");
        } else {
            status = 200;
            answer = score(JsonParser.parseString(body).getAsJsonObject());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject score(JsonObject report) {
        String device = report.has("deviceId") ? report.get("deviceId").getAsString() : "";
        String user = report.has("id") ? report.get("id").getAsString() : "";
        Set<String> otherUsers = new HashSet<>();
        for (JsonObject earlier : reports) {
            if (earlier.has("deviceId") && earlier.get("deviceId").getAsString().equals(device)
                    && earlier.has("id") && !earlier.get("id").getAsString().equals(user)) {
                otherUsers.add(earlier.get("id").getAsString());
            }
        }
        reports.add(report);
        JsonObject data = new JsonObject();
        data.addProperty("id", UUID.randomUUID().toString());
        data.addProperty("fraud_score", 10 * otherUsers.size());
        data.addProperty("state", otherUsers.isEmpty() ? "APPROVE" : "REVIEW");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }
}
