/*
 * Stand-in for the operator's account side of Swarm: the users (seeded from stubs/data/standin/users.json,
 * more registered through the app, kept in memory), each connection's sign-in state, and the commands
 * that work on them: register_user, login, login_encrypted, apply_two_factor_authentication_code,
 * get (source "user" / "messages", with their subscriptions), unsubscribe_bulk, logout,
 * forgot_password, reset_password_via_sms (with the SMS codes of SwarmSms where the partner config asks for
 * them); pushes of balance and self-exclusion changes. Answers are computed from what is sent and this state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToIntFunction;

public final class SwarmAccounts {
    /** The error codes the app knows: wrong credentials, an expired or unknown token. */
    static final int ERROR_INVALID_CREDENTIALS = 12;
    static final int ERROR_TOKEN_EXPIRED = 28;
    static final int ERROR_NOT_SIGNED_IN = 5;
    static final int ERROR_EXCLUDED = 2008;
    /** The stand-in's own code for a wrong SMS code at login. */
    static final int ERROR_WRONG_SMS_CODE = 1008;
    /** reset_password_via_sms result for a wrong code (the app tells the user so). */
    static final String RESULT_WRONG_RESET_CODE = "-2474";

    private final String partnerKey;
    private final SwarmSms sms;
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Issued jwe tokens -> username; a token is no longer accepted after its session logs out. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<WebSocket, Signed> signedIn = new HashMap<>();
    private final Random random = new Random();
    /** How many inbox messages a user has not read (SwarmBonuses keeps the messages). */
    ToIntFunction<String> unreadMessages = username -> 0;
    private int nextId;
    /** Every account command received, as "command params", in order: for the tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** What the stand-in "sent" by mail or SMS, in order: for the tests. */
    public final List<String> outbox = new CopyOnWriteArrayList<>();

    private static final class Signed {
        String username;
        String jweToken;
        boolean awaitingSecondFactor;
        String profileSubid;
        final List<String> subids = new ArrayList<>();
    }

    SwarmAccounts(String partnerKey, SwarmSms sms) {
        this.partnerKey = partnerKey;
        this.sms = sms;
        for (JsonElement user : JsonParser.parseString(StandInBackend.text("users.json")).getAsJsonArray()) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            nextId = Math.max(nextId, copy.get("id").getAsInt());
            users.put(copy.get("username").getAsString().toLowerCase(), copy);
        }
    }

    /** The reply to an account command, or null when the command is not one of these. */
    synchronized JsonObject handle(WebSocket conn, SwarmServer.Session session, String command, JsonObject params) {
        switch (command) {
            case "get":
                String source = params.has("source") ? params.get("source").getAsString() : "";
                if (!source.equals("user") && !source.equals("messages")) {
                    return null;
                }
                received.add(command + " " + source);
                return source.equals("user") ? profile(conn) : messages(conn);
            case "login":
            case "login_encrypted":
            case "apply_two_factor_authentication_code":
            case "register_user":
            case "logout":
            case "unsubscribe_bulk":
            case "forgot_password":
            case "reset_password_via_sms":
                received.add(command + " " + params);
                break;
            default:
                return null;
        }
        switch (command) {
            case "login":
                return login(conn, params);
            case "login_encrypted":
                return loginEncrypted(conn, params);
            case "apply_two_factor_authentication_code":
                return secondFactor(conn, params);
            case "register_user":
                return register(session, params.getAsJsonObject("user_info"));
            case "logout":
                return logout(conn);
            case "unsubscribe_bulk":
                Signed signed = signedIn.get(conn);
                if (signed != null) {
                    for (JsonElement subid : params.getAsJsonArray("subids")) {
                        signed.subids.remove(subid.getAsString());
                    }
                }
                return SwarmServer.ok(new JsonObject());
            case "forgot_password":
                return forgotPassword(params.get("email").getAsString());
            default:
                return resetViaSms(params);
        }
    }

    /** The user signed in on this connection, or null. */
    synchronized JsonObject user(WebSocket conn) {
        String username = signedInUser(conn);
        return username == null ? null : users.get(username);
    }

    /** Records a self-exclusion until that time (ms): sign-in is refused until then. */
    synchronized void exclude(String username, int excludeType, long until) {
        JsonObject user = users.get(username.toLowerCase());
        user.addProperty("exclude_type", excludeType);
        user.addProperty("excluded_until", until);
    }

    void closed(WebSocket conn) {
        synchronized (this) {
            signedIn.remove(conn);
        }
    }

    private JsonObject login(WebSocket conn, JsonObject params) {
        JsonObject user = users.get(params.has("username") ? params.get("username").getAsString().toLowerCase() : "");
        if (user == null || !user.get("password").getAsString().equals(params.get("password").getAsString())) {
            return failure(ERROR_INVALID_CREDENTIALS, "Invalid username and/or password");
        }
        long excluded = user.has("excluded_until") ? user.get("excluded_until").getAsLong() - System.currentTimeMillis() : 0;
        if (excluded > 0) { // the app shows the message and how long to wait
            JsonObject refusal = failure(ERROR_EXCLUDED, "You are self-excluded.");
            refusal.getAsJsonObject("data").getAsJsonObject("details").getAsJsonObject("ErrorData").addProperty("TimeToWait",
                    String.format("%d:%02d:%02d", excluded / 3600_000, excluded / 60_000 % 60, excluded / 1000 % 60));
            return refusal;
        }
        if (sms.asked(SwarmSms.LOGIN) && !sms.confirms(SwarmSms.LOGIN, phone(user), params.get("confirmation_code"))) {
            return failure(ERROR_WRONG_SMS_CODE, "The SMS code is not right");
        }
        Signed signed = signIn(conn, user);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsLong());
        data.addProperty("auth_token", UUID.randomUUID().toString());
        data.addProperty("jwe_token", signed.jweToken);
        if (user.has("two_factor_setup_secret")) { // 2FA required but not set up yet: the app shows the secret to set it up
            signed.awaitingSecondFactor = true;
            data.addProperty("qr_code_origin", "otpauth://totp/Renbevia:" + user.get("username").getAsString()
                    + "?secret=" + user.get("two_factor_setup_secret").getAsString() + "&issuer=Renbevia");
            data.addProperty("authentication_status", 4);
        } else if (twoFactor(user)) {
            signed.awaitingSecondFactor = true;
            data.addProperty("authentication_status", 4);
        } else {
            data.addProperty("authentication_status", 0);
        }
        return SwarmServer.ok(data);
    }

    private JsonObject loginEncrypted(WebSocket conn, JsonObject params) {
        String token = params.has("jwe_token") ? params.get("jwe_token").getAsString() : "";
        String username = tokens.get(token);
        if (username == null) {
            JsonObject reply = SwarmServer.error(ERROR_TOKEN_EXPIRED, "Token expired or unknown");
            return reply;
        }
        JsonObject user = users.get(username);
        Signed signed = new Signed();
        signed.username = username;
        signed.jweToken = token;
        signedIn.put(conn, signed);
        SwarmProfile.signedIn(user);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsLong());
        data.addProperty("auth_token", UUID.randomUUID().toString());
        return SwarmServer.ok(data);
    }

    private JsonObject secondFactor(WebSocket conn, JsonObject params) {
        Signed signed = signedIn.get(conn);
        if (signed == null || !signed.awaitingSecondFactor) {
            return failure(ERROR_NOT_SIGNED_IN, "No sign-in is waiting for a code");
        }
        JsonObject user = users.get(signed.username);
        if (!user.get("two_factor_code").getAsString().equals(params.get("code").getAsString())) {
            return backendError("-1", "WrongCode", "The code is not right");
        }
        signed.awaitingSecondFactor = false;
        user.remove("two_factor_setup_secret"); // set up now: the next sign-ins ask for the code only
        JsonObject data = new JsonObject();
        JsonObject details = new JsonObject();
        data.addProperty("result", 0);
        details.addProperty("AuthenticationStatus", 0);
        data.add("details", details);
        return SwarmServer.ok(data);
    }

    private JsonObject register(SwarmServer.Session session, JsonObject info) {
        String expected = SwarmServer.md5("SESSION" + session.sid + "KEY" + partnerKey);
        if (!info.has("m_hash") || !expected.equals(info.get("m_hash").getAsString())) {
            return backendError("-1", "InvalidHash", "The request could not be verified");
        }
        String username = info.has("username") ? info.get("username").getAsString() : "";
        if (username.isEmpty() || !info.has("password")) {
            return backendError("-1", "MissingFields", "Username and password are required");
        }
        if (users.containsKey(username.toLowerCase())) {
            return backendError("-1118", "DuplicateLogin", "This username is already taken");
        }
        if (sms.asked(SwarmSms.REGISTRATION) && !sms.confirms(SwarmSms.REGISTRATION,
                info.has("phone") ? info.get("phone").getAsString() : "", info.get("confirmation_code"))) {
            return backendError("-1", "WrongSmsCode", "The SMS code is not right");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", ++nextId);
        for (Map.Entry<String, JsonElement> entry : info.entrySet()) {
            if (!entry.getKey().equals("m_hash") && !entry.getKey().equals("confirmation_code")) {
                user.add(entry.getKey(), entry.getValue());
            }
        }
        if (!user.has("currency_name")) {
            user.addProperty("currency_name", "EUR");
        }
        user.addProperty("balance", 0.0);
        user.addProperty("reg_date", java.time.LocalDate.now().toString().replace('-', '/'));
        users.put(username.toLowerCase(), user);
        String token = issueToken(username.toLowerCase());
        JsonObject details = new JsonObject();
        details.addProperty("uid", String.valueOf(user.get("id").getAsInt()));
        details.addProperty("jwe_token", token);
        details.addProperty("username", username);
        details.addProperty("currency_name", user.get("currency_name").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.add("details", details);
        return SwarmServer.ok(data);
    }

    private JsonObject logout(WebSocket conn) {
        Signed signed = signedIn.remove(conn);
        if (signed == null) {
            return failure(ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        tokens.remove(signed.jweToken);
        SwarmProfile.signedOut(users.get(signed.username));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    private JsonObject profile(WebSocket conn) {
        Signed signed = signedIn.get(conn);
        if (signed == null || signed.awaitingSecondFactor) {
            return failure(ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        signed.profileSubid = subscribe(signed);
        JsonObject found = new JsonObject();
        JsonArray profile = new JsonArray();
        profile.add(profileOf(users.get(signed.username)));
        found.add("profile", profile);
        JsonObject result = new JsonObject();
        result.addProperty("subid", signed.profileSubid);
        result.add("data", found);
        return SwarmServer.ok(result);
    }

    private JsonObject messages(WebSocket conn) {
        Signed signed = signedIn.get(conn);
        if (signed == null) {
            return failure(ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        JsonObject found = new JsonObject();
        found.add("messages", new JsonArray());
        JsonObject result = new JsonObject();
        result.addProperty("subid", subscribe(signed));
        result.add("data", found);
        return SwarmServer.ok(result);
    }

    private JsonObject forgotPassword(String email) {
        for (JsonObject user : users.values()) {
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(email)) {
                outbox.add("mail to " + email + ": reset your password");
                return SwarmServer.ok(SwarmServer.result(0));
            }
        }
        return backendError("-1", "UserNotFound", "No account has this email");
    }

    private JsonObject resetViaSms(JsonObject params) {
        String phone = params.get("key").getAsString();
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (candidate.has("phone") && candidate.get("phone").getAsString().equals(phone)) {
                user = candidate;
            }
        }
        if (user == null) {
            return backendError("-1", "UserNotFound", "No account has this phone number");
        }
        if ((params.has("reset_code") || sms.asked(SwarmSms.SEND_SMS)) && !sms.confirms(SwarmSms.SEND_SMS, phone, params.get("reset_code"))) {
            return backendError(RESULT_WRONG_RESET_CODE, "WrongCode", "The code is not right");
        }
        String password = "Pw" + String.format("%06d", random.nextInt(1_000_000));
        user.addProperty("password", password);
        outbox.add("sms to " + phone + ": new password " + password);
        JsonObject result = new JsonObject();
        result.addProperty("result", 0);
        return SwarmServer.ok(result);
    }

    /** Sets a user's balance, as a deposit or a game would, and pushes it to that user's profile subscriptions. */
    public void setBalance(String username, double balance) {
        synchronized (this) {
            users.get(username.toLowerCase()).addProperty("balance", balance);
            users.get(username.toLowerCase()).remove("casino_balance"); // one wallet again
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("balance", balance);
        changed.addProperty("casino_balance", balance);
        push(username, changed);
    }

    /** Sets a user's bonus balance, as a granted bonus would, and pushes it to that user's profile subscriptions. */
    public void setBonusBalance(String username, double bonus) {
        synchronized (this) {
            users.get(username.toLowerCase()).addProperty("bonus_balance", bonus);
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("bonus_balance", bonus);
        push(username, changed);
    }

    /**
     * Adds delta (negative to take) to a wallet of the user and pushes both balances: "Sport" or "Casino"
     * (the user's wallets are one until the first transfer between them), or null for the cashier's wallet
     * (the one wallet, or Casino once they are two). False, and nothing changes, when it would go below 0.
     */
    boolean addToBalance(String username, String wallet, double delta) {
        JsonObject changed = new JsonObject();
        synchronized (this) {
            JsonObject user = users.get(username.toLowerCase());
            if (wallet != null && !user.has("casino_balance") && user.get("balance").getAsDouble() + delta >= 0) {
                // the first transfer: the wallet it takes from holds it all
                boolean sport = "Sport".equalsIgnoreCase(wallet);
                user.addProperty("casino_balance", sport ? 0.0 : user.get("balance").getAsDouble());
                user.addProperty("balance", sport ? user.get("balance").getAsDouble() : 0.0);
            }
            String key = "Sport".equalsIgnoreCase(wallet) || !user.has("casino_balance") ? "balance" : "casino_balance";
            double now = user.get(key).getAsDouble() + delta;
            if (now < 0) {
                return false;
            }
            user.addProperty(key, Math.round(now * 100) / 100.0);
            changed.add("balance", user.get("balance"));
            changed.add("casino_balance", user.has("casino_balance") ? user.get("casino_balance") : user.get("balance"));
        }
        push(username, changed);
        return true;
    }

    /** The profile of a user as the app gets it (balances, currency, verification). */
    public synchronized JsonObject profile(String username) {
        return profileOf(users.get(username.toLowerCase()));
    }

    /** The user signed in on this connection (past any second factor), or null. */
    synchronized String username(WebSocket conn) {
        Signed signed = signedIn.get(conn);
        return signed == null || signed.awaitingSecondFactor ? null : signed.username;
    }

    /** The username of the user with this id, or null. */
    synchronized String usernameById(long id) {
        for (Map.Entry<String, JsonObject> user : users.entrySet()) {
            if (user.getValue().get("id").getAsLong() == id) {
                return user.getKey();
            }
        }
        return null;
    }

    /** Marks a user's account verified or not, as the operator does after checking the documents, and pushes it. */
    public void setVerified(String username, boolean verified) {
        synchronized (this) {
            users.get(username.toLowerCase()).addProperty("is_verified", verified);
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("is_verified", verified);
        push(username, changed);
    }

    /** Sets (or with null clears) a user's self-exclusion, as the operator would, and pushes it to that user's profile subscriptions. */
    public void setExclusion(String username, Integer excludeType) {
        synchronized (this) {
            users.get(username.toLowerCase()).addProperty("exclude_type", excludeType);
            if (excludeType == null) {
                users.get(username.toLowerCase()).remove("excluded_until");
            }
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("exclude_type", excludeType);
        push(username, changed);
    }

    /** The record of the user signed in on this connection, or null. */
    synchronized JsonObject userOf(WebSocket conn) {
        Signed signed = signedIn.get(conn);
        return signed == null || signed.awaitingSecondFactor ? null : users.get(signed.username);
    }

    /** Pushes the changed profile fields to that user's profile subscriptions. */
    void push(String username, JsonObject changed) {
        List<WebSocket> to = new ArrayList<>();
        List<String> subids = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<WebSocket, Signed> entry : signedIn.entrySet()) {
                Signed signed = entry.getValue();
                if (signed.username.equals(username.toLowerCase()) && signed.profileSubid != null
                        && signed.subids.contains(signed.profileSubid)) {
                    to.add(entry.getKey());
                    subids.add(signed.profileSubid);
                }
            }
        }
        for (int i = 0; i < to.size(); i++) {
            JsonArray profile = new JsonArray();
            profile.add(changed.deepCopy());
            JsonObject update = new JsonObject();
            update.add("profile", profile);
            JsonObject data = new JsonObject();
            data.add(subids.get(i), update);
            JsonObject push = SwarmServer.ok(data);
            push.addProperty("rid", "0");
            to.get(i).send(push.toString());
        }
    }

    /** The phone number of the user with this username, or null. */
    synchronized String phone(String username) {
        JsonObject user = users.get(username.toLowerCase());
        return phone(user);
    }

    private static String phone(JsonObject user) {
        return user == null || !user.has("phone") ? null : user.get("phone").getAsString();
    }

    public synchronized long id(String username) {
        return users.get(username.toLowerCase()).get("id").getAsLong();
    }

    public synchronized String password(String username) {
        JsonObject user = users.get(username.toLowerCase());
        return user == null ? null : user.get("password").getAsString();
    }

    public synchronized boolean exists(String username) {
        return users.containsKey(username.toLowerCase());
    }

    /** The user signed in (past any second factor) on this connection, or null. */
    synchronized String signedInUser(WebSocket conn) {
        Signed signed = signedIn.get(conn);
        return signed == null || signed.awaitingSecondFactor ? null : signed.username;
    }

    private Signed signIn(WebSocket conn, JsonObject user) {
        Signed signed = new Signed();
        signed.username = user.get("username").getAsString().toLowerCase();
        signed.jweToken = issueToken(signed.username);
        signedIn.put(conn, signed);
        SwarmProfile.signedIn(user);
        return signed;
    }

    private String issueToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    private String subscribe(Signed signed) {
        String subid = String.valueOf(1000 + random.nextInt(9_000_000));
        signed.subids.add(subid);
        return subid;
    }

    private static boolean twoFactor(JsonObject user) {
        return user.has("two_factor_code") && !user.get("two_factor_code").getAsString().isEmpty();
    }

    private JsonObject profileOf(JsonObject user) {
        double balance = user.get("balance").getAsDouble();
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.get("id").getAsLong());
        profile.addProperty("unique_id", user.get("id").getAsLong());
        profile.addProperty("username", user.get("username").getAsString());
        for (String key : new String[]{"email", "first_name", "last_name", "phone", "birth_date", "gender", "reg_date"}) {
            if (user.has(key)) {
                profile.add(key, user.get(key));
            }
        }
        profile.add("country_code", user.has("country_code") ? user.get("country_code") : JsonNull.INSTANCE);
        profile.addProperty("currency_name", user.get("currency_name").getAsString());
        profile.addProperty("currency", user.get("currency_name").getAsString());
        profile.addProperty("balance", balance);
        profile.addProperty("casino_balance", user.has("casino_balance") ? user.get("casino_balance").getAsDouble() : balance);
        profile.addProperty("bonus_balance", user.has("bonus_balance") ? user.get("bonus_balance").getAsDouble() : 0.0);
        profile.addProperty("bonus_win_balance", 0.0);
        profile.addProperty("casino_bonus", 0.0);
        profile.addProperty("casino_bonus_win", 0.0);
        profile.addProperty("frozen_balance", 0.0);
        profile.addProperty("is_verified", user.has("is_verified") && user.get("is_verified").getAsBoolean());
        for (String key : new String[]{"loyalty_level_id", "loyalty_point", "loyalty_earned_points",
                "loyalty_last_earned_points", "loyalty_point_usage_period"}) {
            profile.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        profile.add("exclude_type", user.has("exclude_type") ? user.get("exclude_type") : JsonNull.INSTANCE);
        for (String key : new String[]{"active_time_in_casino", "session_duration"}) { // reality check: seconds, minutes
            profile.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        profile.addProperty("unread_count", unreadMessages.applyAsInt(user.get("username").getAsString().toLowerCase()));
        profile.addProperty("is_two_factor_authentication_enabled", twoFactor(user));
        SwarmProfile.addTo(profile, user);
        return profile;
    }

    /** A Swarm error in the shape the app reads: code, msg and data.details.Message. */
    private static JsonObject failure(int code, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("Key", message.replace(" ", ""));
        details.addProperty("Message", message);
        details.add("ErrorData", new JsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("status", code);
        data.add("details", details);
        JsonObject reply = SwarmServer.error(code, message);
        reply.add("data", data);
        return reply;
    }

    /** A refusal with code 0: data.result, result_text and details {Key, Message}. */
    static JsonObject backendError(String result, String key, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("Key", key);
        details.addProperty("Message", message);
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("result_text", message);
        data.add("details", details);
        return SwarmServer.ok(data);
    }
}
