/*
 * Stand-in for the operator's Swarm websocket: a session per connection, and the commands the app
 * sends, answered from the data in stubs/data/swarm.json and what the session has been sent.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class SwarmServer {
    static final int ERROR_NO_SESSION = 1;
    static final int ERROR_BAD_REQUEST = 2;
    static final int ERROR_UNKNOWN_COMMAND = 3;
    static final int ERROR_INVALID_HASH = 4;

    private final JsonObject data = JsonParser.parseString(StandInBackend.text("swarm.json")).getAsJsonObject();
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    /** The language of each session opened, in order. */
    final List<String> sessionLanguages = new CopyOnWriteArrayList<>();
    /** Partner config values served instead of the data file's (see StandInBackend.overrideConfig). */
    final Map<String, JsonElement> partnerOverrides = new ConcurrentHashMap<>();
    final SwarmSms sms = new SwarmSms(this::partner);
    final SwarmAccounts accounts = new SwarmAccounts(data.get("mh_key").getAsString(), sms);
    final SwarmPushTokens pushTokens = new SwarmPushTokens(accounts);
    final SwarmTournaments tournaments = new SwarmTournaments(accounts);
    final SwarmCashier cashier = new SwarmCashier(accounts);
    final SwarmBonuses bonuses = new SwarmBonuses(accounts);
    private final SwarmProfile profile = new SwarmProfile(accounts);

    static final class Session {
        final String sid = UUID.randomUUID().toString();
        final int siteId;
        final String language;
        boolean recaptchaValid;

        Session(int siteId, String language) {
            this.siteId = siteId;
            this.language = language;
        }
    }

    void closed(WebSocket conn) {
        sessions.remove(conn);
        accounts.closed(conn);
    }

    void onMessage(WebSocket conn, String message) {
        JsonObject request;
        try {
            request = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String rid = request.has("rid") && !request.get("rid").isJsonNull() ? request.get("rid").getAsString() : "";
        String command = request.has("command") ? request.get("command").getAsString() : "";
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject reply;
        try {
            reply = handle(conn, command, params);
        } catch (RuntimeException e) {
            reply = error(ERROR_BAD_REQUEST, "bad request: " + e.getMessage());
        }
        reply.addProperty("rid", rid);
        conn.send(reply.toString());
    }

    private JsonObject handle(WebSocket conn, String command, JsonObject params) {
        if (command.equals("request_session")) {
            Session session = new Session(params.get("site_id").getAsInt(), params.get("language").getAsString());
            sessions.put(conn, session);
            sessionLanguages.add(session.language);
            JsonObject result = new JsonObject();
            result.addProperty("sid", session.sid);
            result.addProperty("host", "localhost");
            result.addProperty("ip", "127.0.0.1");
            result.addProperty("data_source", "stand-in");
            return ok(result);
        }
        Session session = sessions.get(conn);
        if (session == null) {
            return error(ERROR_NO_SESSION, "no session");
        }
        if (SwarmLobby.handles(command)) return SwarmLobby.answer(command, params);
        if (SwarmBonuses.handles(command)) return bonuses.handle(accounts.userOf(conn), command, params);
        if (SwarmTournaments.handles(command)) return tournaments.answer(conn, command, params);
        if (SwarmSms.handles(command)) return sms.answer(accounts, command, params);
        if (SwarmPushTokens.handles(command)) return pushTokens.answer(conn, params);
        JsonObject profileReply = profile.handle(conn, command, params);
        if (profileReply != null) return profileReply;
        switch (command) {
            case "get":
                JsonObject accountGet = accounts.handle(conn, session, command, params);
                return accountGet != null ? accountGet : get(params);
            case "validate_recaptcha":
                String expected = md5("SESSION" + session.sid + "KEY" + data.get("mh_key").getAsString());
                session.recaptchaValid = expected.equals(params.get("m_hash").getAsString());
                return session.recaptchaValid ? ok(result(true)) : error(ERROR_INVALID_HASH, "invalid m_hash");
            default:
                JsonObject account = accounts.handle(conn, session, command, params);
                JsonObject answer = account != null ? account : cashier.handle(conn, command, params);
                return answer != null ? answer : error(ERROR_UNKNOWN_COMMAND, "unknown command " + command);
        }
    }

    private JsonObject get(JsonObject params) {
        String source = params.get("source").getAsString();
        JsonObject found = new JsonObject();
        switch (source) {
            case "partner.config":
                JsonArray partners = new JsonArray();
                partners.add(partner());
                found.add("partner", partners);
                break;
            case "config.currency":
                Set<String> names = new HashSet<>();
                JsonObject where = params.getAsJsonObject("where");
                if (where != null && where.has("currency")) {
                    for (JsonElement name : where.getAsJsonObject("currency").getAsJsonObject("name").getAsJsonArray("@in")) {
                        names.add(name.getAsString());
                    }
                }
                JsonArray currencies = new JsonArray();
                for (JsonElement currency : data.getAsJsonArray("currency")) {
                    if (names.isEmpty() || names.contains(currency.getAsJsonObject().get("name").getAsString())) {
                        currencies.add(currency);
                    }
                }
                found.add("currency", currencies);
                break;
            default:
                return error(ERROR_BAD_REQUEST, "unknown source " + source);
        }
        JsonObject result = new JsonObject();
        result.addProperty("subid", UUID.randomUUID().toString());
        result.add("data", found);
        return ok(result);
    }

    /** The partner config: the data file's, with the overridden values. */
    JsonObject partner() {
        JsonObject partner = data.getAsJsonObject("partner").deepCopy();
        partnerOverrides.forEach(partner::add);
        return partner;
    }

    static JsonObject result(Object value) {
        JsonObject result = new JsonObject();
        if (value instanceof Boolean) {
            result.addProperty("result", (Boolean) value);
        } else {
            result.addProperty("result", String.valueOf(value));
        }
        return result;
    }

    static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        return reply;
    }

    static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", message);
        reply.add("data", null);
        return reply;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
