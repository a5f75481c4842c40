/*
 * Stand-in for the Crisp chat service, which can't be had here, used by the tests and the start command. It is not
 * Crisp's code: it answers what the app's Crisp copy sends, from its own state and stubs/data/standin/crisp.json.
 * https://settings.crisp.chat/ (127.0.0.1:443): a website's prelude and settings. wss://relay.crisp.chat/
 * (127.0.0.2:443): the chat's realtime relay, one JSON frame {"event", "data"} per message: visitor sessions (created,
 * joined, their nickname, email and data), the visitor's messages with an operator's answer, read receipts and the
 * helpdesk search. Both names resolve to this machine through the JVM's hosts file (stubs/data/standin/hosts).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public final class CrispServer {
    private static final Pattern SETTINGS_PATH = Pattern.compile("/client/website/([^/]+)/(prelude/)?");

    /** A visitor's session: who the visitor said they are, what they set on it, and the conversation. */
    public static final class Session {
        final String id = UUID.randomUUID().toString();
        final String websiteId;
        public final Map<String, String> user = new ConcurrentHashMap<>();
        public final JsonObject data = new JsonObject();
        public final List<JsonObject> messages = new CopyOnWriteArrayList<>();

        Session(String websiteId) {
            this.websiteId = websiteId;
        }
    }

    private final JsonObject websites = JsonParser.parseString(StandInBackend.text("crisp.json")).getAsJsonObject().getAsJsonObject("websites");
    /** Every session made, in order; the last one is the newest. */
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<WebSocket, Session> joined = new ConcurrentHashMap<>();
    private final AtomicLong fingerprints = new AtomicLong(System.currentTimeMillis() << 6);
    private HttpsServer settings;
    private WebSocketServer relay;

    void start(SSLContext tls) throws IOException {
        settings = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        settings.setHttpsConfigurator(new HttpsConfigurator(tls));
        settings.createContext("/", this::handleSettings);
        settings.start();
        relay = new WebSocketServer(new InetSocketAddress("127.0.0.2", 443)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                joined.remove(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
                receive(conn, frame.get("event").getAsString(), frame.getAsJsonObject("data"));
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }
        };
        relay.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        relay.setReuseAddr(true);
        relay.start();
    }

    /** Turns the website's chat socket on or off, as its owner would in Crisp's settings. */
    public void setSocketEnabled(boolean enabled) {
        for (String id : websites.keySet()) {
            websites.getAsJsonObject(id).addProperty("socket_enabled", enabled);
        }
    }

    /** The newest session, or null. */
    public Session lastSession() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    /** GET /client/website/{id}/prelude/ and /client/website/{id}/ */
    private void handleSettings(HttpExchange exchange) throws IOException {
        Matcher path = SETTINGS_PATH.matcher(exchange.getRequestURI().getPath());
        JsonElement website = path.matches() ? websites.get(path.group(1)) : null;
        if (website == null) {
            StandInBackend.send(exchange, 404, "text/plain", "no such website".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject site = website.getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (path.group(2) != null) {
            answer.addProperty("socketEnabled", site.get("socket_enabled").getAsBoolean());
            answer.addProperty("fingerprint", settingsOf(site).toString().hashCode() & 0xffffffffL);
        } else {
            answer = settingsOf(site);
        }
        StandInBackend.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The website's settings; it is online while one of its operators is available. */
    private static JsonObject settingsOf(JsonObject site) {
        JsonObject settings = new JsonObject();
        boolean online = false;
        JsonArray operators = new JsonArray();
        for (JsonElement each : site.getAsJsonArray("operators")) {
            online |= each.getAsJsonObject().get("available").getAsBoolean();
            JsonObject operator = new JsonObject();
            operator.add("id", each.getAsJsonObject().get("id"));
            operators.add(operator);
        }
        for (String key : new String[]{"website", "domain", "mailer", "trial", "channels", "settings"}) {
            settings.add(key, site.get(key));
        }
        settings.addProperty("online", online);
        settings.add("operators", operators);
        return settings;
    }

    private void receive(WebSocket conn, String event, JsonObject data) {
        Session session = joined.get(conn);
        switch (event) {
            case "session:create": {
                if (!websites.has(data.get("website_id").getAsString())) {
                    error(conn, "website_not_found");
                    return;
                }
                Session created = new Session(data.get("website_id").getAsString());
                sessions.add(created);
                JsonObject answer = new JsonObject();
                answer.addProperty("session_id", created.id);
                send(conn, "session:created", answer);
                return;
            }
            case "session:join":
                join(conn, data.get("session_id").getAsString());
                return;
            default:
                if (session == null) {
                    error(conn, "session_not_joined");
                    return;
                }
        }
        if (event.startsWith("session:set_") && !event.equals("session:set_data") && !event.equals("session:set_segments")) {
            String key = event.substring("session:set_".length());
            session.user.put(key, data.get(key).getAsString());
            System.out.println("[crisp] session " + session.id + ": " + key + " " + data.get(key));
        } else if (event.equals("session:set_data")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("data").entrySet()) {
                session.data.add(entry.getKey(), entry.getValue());
            }
            System.out.println("[crisp] session " + session.id + ": data " + session.data);
        } else if (event.equals("message:send")) {
            messageFromVisitor(conn, session, data);
        } else if (event.equals("message:acknowledge:read:received")) {
            for (JsonObject message : session.messages) {
                if (data.getAsJsonArray("fingerprints").contains(message.get("fingerprint"))) {
                    message.addProperty("read", true);
                }
            }
        } else if (event.equals("helpdesk:article:search")) {
            send(conn, "helpdesk:article:searched", search(session, data));
        }
    }

    private void join(WebSocket conn, String sessionId) {
        Session session = null;
        for (Session each : sessions) {
            if (each.id.equals(sessionId)) {
                session = each;
            }
        }
        if (session == null) {
            error(conn, "session_not_found");
            return;
        }
        joined.put(conn, session);
        JsonObject storage = new JsonObject();
        storage.add("session", new JsonObject());
        JsonArray messages = new JsonArray();
        session.messages.forEach(messages::add);
        storage.add("messages", messages);
        JsonObject sync = new JsonObject();
        sync.add("messages", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", session.id);
        answer.addProperty("socket", true);
        answer.addProperty("email", session.user.get("email"));
        answer.addProperty("name", session.user.get("nickname"));
        answer.add("data", session.data.deepCopy());
        answer.addProperty("users_available", settingsOf(websites.getAsJsonObject(session.websiteId)).get("online").getAsBoolean());
        answer.add("storage", storage);
        answer.add("sync", sync);
        send(conn, "session:joined", answer);
    }

    /**
     * The visitor's message is kept and confirmed; an available operator reads it and answers it with the helpdesk
     * article that matches it best, or says that it was passed on.
     */
    private void messageFromVisitor(WebSocket conn, Session session, JsonObject message) {
        JsonObject sent = message.deepCopy();
        sent.addProperty("from", "user");
        sent.addProperty("is_me", true);
        sent.addProperty("read", false);
        session.messages.add(sent);
        send(conn, "message:sent", sent);

        JsonObject site = websites.getAsJsonObject(session.websiteId);
        JsonObject operator = null;
        for (JsonElement each : site.getAsJsonArray("operators")) {
            if (each.getAsJsonObject().get("available").getAsBoolean()) {
                operator = each.getAsJsonObject();
                break;
            }
        }
        if (operator == null) {
            return;
        }
        sent.addProperty("read", true);
        JsonArray read = new JsonArray();
        read.add(sent.get("fingerprint"));
        JsonObject receipt = new JsonObject();
        receipt.add("fingerprints", read);
        send(conn, "message:acknowledge:read:send", receipt);
        String text = message.get("content").getAsString();
        JsonObject article = bestArticle(site, text);
        String visitor = session.user.getOrDefault("nickname", "there");
        JsonObject user = new JsonObject();
        user.add("fingerprint", operator.get("id"));
        user.add("nickname", operator.get("nickname"));
        JsonObject reply = new JsonObject();
        reply.addProperty("fingerprint", fingerprints.incrementAndGet());
        reply.addProperty("type", "text");
        reply.addProperty("content", article != null
                ? "Hi " + visitor + ", this article may help: " + article.get("title").getAsString()
                : "Hi " + visitor + ", " + operator.get("nickname").getAsString() + " has your message and will answer here.");
        reply.addProperty("from", "operator");
        reply.addProperty("origin", "chat");
        reply.addProperty("timestamp", System.currentTimeMillis());
        reply.addProperty("read", false);
        reply.add("user", user);
        session.messages.add(reply);
        send(conn, "message:received", reply);
    }

    /** The article sharing the most words (of four letters or more) with the text, or null if none does. */
    private static JsonObject bestArticle(JsonObject site, String text) {
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement each : site.getAsJsonArray("helpdesk")) {
            JsonObject article = each.getAsJsonObject();
            String words = (article.get("title").getAsString() + " " + article.get("text").getAsString()).toLowerCase(Locale.ROOT);
            int score = 0;
            for (String word : text.toLowerCase(Locale.ROOT).split("\\W+")) {
                if (word.length() >= 4 && words.contains(word)) {
                    score++;
                }
            }
            if (score > bestScore) {
                best = article;
                bestScore = score;
            }
        }
        return best;
    }

    /** helpdesk:article:search: the articles of the locale whose title or text holds every word of the query. */
    private JsonObject search(Session session, JsonObject request) {
        JsonObject query = request.getAsJsonObject("search");
        String locale = query.get("locale").getAsString();
        List<String> words = new ArrayList<>();
        for (String word : query.get("query").getAsString().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JsonArray results = new JsonArray();
        for (JsonElement each : websites.getAsJsonObject(session.websiteId).getAsJsonArray("helpdesk")) {
            JsonObject article = each.getAsJsonObject();
            String text = (article.get("title").getAsString() + " " + article.get("text").getAsString()).toLowerCase(Locale.ROOT);
            if (article.get("locale").getAsString().equals(locale) && words.stream().allMatch(text::contains)
                    && results.size() < query.get("limit").getAsInt()) {
                JsonObject found = new JsonObject();
                for (String key : new String[]{"locale", "slug", "title"}) {
                    found.add(key, article.get(key));
                }
                results.add(found);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("id", request.get("id"));
        answer.add("search", query);
        answer.add("results", results);
        return answer;
    }

    private static void error(WebSocket conn, String type) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        send(conn, "session:error", answer);
    }

    private static void send(WebSocket conn, String event, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        conn.send(frame.toString());
    }
}
