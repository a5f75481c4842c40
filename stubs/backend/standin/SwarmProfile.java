/*
 * Stand-in for the operator's profile side of Swarm, for a signed-in user: personal details and
 * notification flags (update_user), password (update_user_password), self-exclusion, time-out and
 * closing the account (set_client_self_exclusion; sign-in is refused until it ends), the reality-check
 * interval (update_user_active_time), deposit limits (users.json's deposit_limits until the user sets
 * them), bet, loss and balance limits with their change history, the login and bonus-balance
 * histories, and setting up or turning off two-factor authentication. What each command sets is kept
 * on the user in SwarmAccounts' state; reads are answered from it. Commands that send a password are
 * refused when it is not the user's.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SwarmProfile {
    /** The profile fields this stand-in keeps, with the value a user has before setting them. */
    private static final String[][] FIELDS = {{"first_name", null}, {"last_name", null}, {"email", null}, {"phone", null},
            {"address", null}, {"city", null}, {"gender", null}, {"birth_date", null}, {"status", "0"},
            {"last_login_date", null}, {"session_duration", null}, {"iban", null}};
    private static final String[] LIMIT_TYPES = {"Deposit", "Bet", "Loss", "Balance"};
    private static final String[] PERIODS = {"", "", "Daily", "Weekly", "Monthly"};
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final SwarmAccounts accounts;
    private final SecureRandom random = new SecureRandom();

    SwarmProfile(SwarmAccounts accounts) {
        this.accounts = accounts;
    }

    /** The reply to a profile command of a signed-in user, or null when the command is not one of these. */
    JsonObject handle(WebSocket conn, String command, JsonObject params) {
        synchronized (accounts) {
            JsonObject user = accounts.user(conn);
            if (user == null || !handles(command, user)) {
                return null;
            }
            accounts.received.add(command + " " + params);
            String password = params.has("user_info") ? string(params.getAsJsonObject("user_info"), "password") : string(params, "password");
            if (password != null && !password.equals(user.get("password").getAsString())) {
                return SwarmAccounts.backendError("-1003", "WrongPassword", "The password is not right");
            }
            switch (command) {
                case "update_user":
                    return updateUser(user, params.getAsJsonObject("user_info"));
                case "update_user_password":
                    if (password == null || !params.has("new_password")) {
                        return SwarmAccounts.backendError("-1", "MissingFields", "The current and new password are required");
                    }
                    user.add("password", params.get("new_password"));
                    JsonObject changed = ok();
                    changed.addProperty("logged_out", false);
                    return SwarmServer.ok(changed);
                case "set_client_self_exclusion":
                    return exclude(user, params);
                case "update_user_active_time":
                    user.add("active_time_in_casino", params.get("active_time"));
                    return SwarmServer.ok(ok());
                case "enable_two_factor_authentication":
                    StringBuilder secret = new StringBuilder();
                    for (int i = 0; i < 16; i++) {
                        secret.append(BASE32.charAt(random.nextInt(32)));
                    }
                    user.addProperty("two_factor_pending_secret", secret.toString());
                    JsonObject details = new JsonObject();
                    details.addProperty("QRCodeOrigin", "otpauth://totp/Renbevia:" + user.get("username").getAsString()
                            + "?secret=" + secret + "&issuer=Renbevia");
                    return withDetails(details);
                case "apply_two_factor_authentication_code":
                    String code = authenticatorCode(user.get("two_factor_pending_secret").getAsString());
                    if (!code.equals(string(params, "code"))) {
                        return SwarmAccounts.backendError("-1", "WrongCode", "The code is not right");
                    }
                    user.remove("two_factor_pending_secret");
                    user.addProperty("two_factor_code", code);
                    JsonObject status = new JsonObject();
                    status.addProperty("AuthenticationStatus", 0);
                    return withDetails(status);
                case "get_client_login_history":
                    return withDetails(inRange(array(user, "login_history"), params, "StartTime"));
                case "get_client_bonus_balance_history":
                    JsonArray bonuses = new JsonArray();
                    for (JsonElement entry : array(user, "bonus_history")) { // seeded entries say how long ago they were made
                        JsonObject seeded = entry.getAsJsonObject();
                        if (!seeded.has("Created")) {
                            seeded.addProperty("Created", now() - seeded.get("DaysAgo").getAsLong() * 86400);
                        }
                    }
                    for (JsonElement entry : inRange(array(user, "bonus_history"), params, "Created")) {
                        if (entry.getAsJsonObject().get("Product").getAsString().equalsIgnoreCase(string(params, "product"))) {
                            bonuses.add(entry);
                        }
                    }
                    return withDetails(bonuses);
                case "get_client_limit_change_history":
                    return withDetails(inRange(array(user, "limit_history"), params, "Created"));
                default:
                    return limits(user, command, params);
            }
        }
    }

    private static boolean handles(String command, JsonObject user) {
        switch (command) {
            case "update_user": case "update_user_password": case "set_client_self_exclusion": case "update_user_active_time":
            case "enable_two_factor_authentication": case "get_client_login_history": case "get_client_bonus_balance_history":
            case "get_client_limit_change_history": case "user_limits": case "set_user_limits": case "get_client_sport_bet_limit":
            case "set_client_sport_bet_limit": case "get_casino_loss_limit": case "set_casino_loss_limit":
            case "get_sport_loss_limit": case "set_sport_loss_limit": case "get_client_balance_limit": case "set_balance_limit":
                return true;
            case "apply_two_factor_authentication_code": // setting up 2FA from the settings; at sign-in SwarmAccounts answers
                return user.has("two_factor_pending_secret");
            default:
                return false;
        }
    }

    private JsonObject updateUser(JsonObject user, JsonObject info) {
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : info.entrySet()) {
            switch (entry.getKey()) {
                case "password":
                case "confirmation_code":
                    break;
                case "is_two_factor_authentication_enabled":
                    if (!entry.getValue().getAsBoolean()) {
                        user.remove("two_factor_code");
                    }
                    break;
                default:
                    user.add(entry.getKey(), entry.getValue());
                    changed.add(entry.getKey(), entry.getValue());
            }
        }
        accounts.push(user.get("username").getAsString(), changed); // the profile's subscribers get the change
        return SwarmServer.ok(ok());
    }

    /**
     * Self-exclusion, time-out or closing: the period sent (days, weeks, months or years) from now, and its type.
     * SwarmAccounts refuses the user's sign-in until it ends; closing, sent without a period, has no end.
     */
    private JsonObject exclude(JsonObject user, JsonObject params) {
        if (!params.has("exc_type")) {
            return SwarmAccounts.backendError("-1", "MissingFields", "The exclusion type is required");
        }
        long days = 0;
        for (String unit : new String[]{"days", "weeks", "months", "years"}) {
            if (params.has(unit)) {
                days = params.get(unit).getAsLong() * (unit.equals("days") ? 1 : unit.equals("weeks") ? 7 : unit.equals("months") ? 30 : 365);
                if (days <= 0) {
                    return SwarmAccounts.backendError("-1", "InvalidPeriod", "The exclusion must last at least a day");
                }
            }
        }
        accounts.exclude(user.get("username").getAsString(), params.get("exc_type").getAsInt(),
                days == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + days * 86400_000L);
        return SwarmServer.ok(ok());
    }

    private JsonObject limits(JsonObject user, String command, JsonObject params) {
        JsonObject limits = user.has("limits") ? user.getAsJsonObject("limits") : new JsonObject();
        user.add("limits", limits);
        JsonObject details = new JsonObject();
        switch (command) {
            case "user_limits": // deposit: nothing is deposited here, so what remains is the whole limit
                if (!"deposit".equals(string(params, "type"))) {
                    return SwarmAccounts.backendError("-1", "UnknownLimitType", "Only deposit limits are kept");
                }
                String[][] deposit = {{"single", "single"}, {"day", "daily"}, {"week", "weekly"}, {"month", "monthly"}, {"year", "yearly"}};
                JsonObject seeded = user.has("deposit_limits") ? user.getAsJsonObject("deposit_limits") : new JsonObject();
                for (String[] period : deposit) {
                    JsonElement value = limits.has("deposit_" + period[0]) ? limits.get("deposit_" + period[0]) : seeded.get(period[0]);
                    details.add("max_" + period[0] + "_deposit", value);
                    details.add("max_remaining_" + period[1] + "_deposit", value);
                }
                return withDetails(details);
            case "set_user_limits":
                for (JsonElement element : params.getAsJsonArray("limits")) {
                    JsonObject limit = element.getAsJsonObject();
                    int periodType = limit.get("period_type").getAsInt();
                    String key = "deposit_" + (periodType == 2 ? "day" : periodType == 3 ? "week" : "month");
                    setLimit(user, limits, key, limit.get("deposit_limit"), 0, periodType, 1);
                }
                return SwarmServer.ok(ok());
            case "get_client_sport_bet_limit":
                for (String period : new String[]{"Daily", "Weekly", "Monthly", "Single"}) {
                    details.add("SportMax" + period + "Bet", limits.get("sport_max_" + period.toLowerCase() + "_bet"));
                    details.add("SportMaxRemaining" + period + "Bet", limits.get("sport_max_" + period.toLowerCase() + "_bet"));
                }
                return withDetails(details);
            case "set_client_sport_bet_limit":
                for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                    String key = entry.getKey();
                    int periodType = key.contains("daily") ? 2 : key.contains("weekly") ? 3 : key.contains("monthly") ? 4 : 1;
                    setLimit(user, limits, key, entry.getValue(), 1, periodType, 2);
                }
                return SwarmServer.ok(ok());
            case "get_casino_loss_limit":
            case "get_sport_loss_limit":
                String product = command.contains("casino") ? "casino" : "sport";
                for (String period : new String[]{"Daily", "Weekly", "Monthly"}) {
                    JsonElement value = limits.get(product + "_" + period.toLowerCase() + "_loss");
                    details.add(period + "Loss", value);
                    details.add("Remaining" + period + "Loss", value);
                }
                return withDetails(details);
            case "set_casino_loss_limit":
            case "set_sport_loss_limit":
                boolean casino = command.contains("casino");
                for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                    String key = entry.getKey();
                    int periodType = key.startsWith("daily") ? 2 : key.startsWith("weekly") ? 3 : 4;
                    setLimit(user, limits, (casino ? "casino_" : "sport_") + key, entry.getValue(), casino ? 0 : 1, periodType, 3);
                }
                return SwarmServer.ok(ok());
            case "get_client_balance_limit":
                details.add("Limit", limits.get("balance"));
                return withDetails(details);
            default: // set_balance_limit
                setLimit(user, limits, "balance", params.get("limit"), 0, 1, 4);
                return SwarmServer.ok(ok());
        }
    }

    /** Keeps a limit and writes the change into the user's limit history. */
    private static void setLimit(JsonObject user, JsonObject limits, String key, JsonElement value, int product, int periodType, int type) {
        limits.add(key, value);
        JsonArray history = array(user, "limit_history");
        JsonObject change = new JsonObject();
        change.addProperty("Id", history.size() + 1);
        change.add("ClientId", user.get("id"));
        change.addProperty("PeriodType", periodType);
        change.addProperty("Period", 1);
        change.addProperty("Limit", value.isJsonNull() ? 0 : value.getAsInt());
        change.addProperty("TypeId", type);
        change.addProperty("ProductCategoryId", product);
        change.addProperty("Created", now());
        change.addProperty("TypeName", LIMIT_TYPES[type - 1]);
        change.addProperty("PeriodTypeName", periodType < PERIODS.length && periodType > 1 ? PERIODS[periodType] : "Single");
        change.addProperty("ProductCategoryName", product == 0 ? "Casino" : "Sport");
        history.add(change);
    }

    /** The profile fields kept here, added to the profile the app gets. */
    static void addTo(JsonObject profile, JsonObject user) {
        for (String[] field : FIELDS) {
            profile.add(field[0], user.has(field[0]) ? user.get(field[0]) : field[1] == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(field[1]));
        }
        profile.addProperty("active_time_in_casino", user.has("active_time_in_casino") ? user.get("active_time_in_casino").getAsInt() : 0);
        profile.addProperty("subscribe_to_email", user.has("subscribe_to_email") && user.get("subscribe_to_email").getAsBoolean());
        profile.addProperty("subscribe_to_sms", user.has("subscribe_to_sms") && user.get("subscribe_to_sms").getAsBoolean());
    }

    /** A sign-in: the start of a login-history entry. */
    static void signedIn(JsonObject user) {
        JsonObject login = new JsonObject();
        login.addProperty("StartTime", now());
        login.addProperty("LoginIP", "127.0.0.1");
        login.addProperty("SourceName", "Android");
        array(user, "login_history").add(login);
        user.addProperty("last_login_date", now());
    }

    /** A logout: the end of the last login-history entry. */
    static void signedOut(JsonObject user) {
        JsonArray logins = array(user, "login_history");
        if (logins.size() > 0) {
            logins.get(logins.size() - 1).getAsJsonObject().addProperty("EndTime", now());
        }
    }

    /** The code an authenticator app shows for this secret: HOTP (RFC 4226) at counter 0. */
    public static String authenticatorCode(String secret) {
        long bits = 0;
        int count = 0;
        ByteBuffer key = ByteBuffer.allocate(secret.length() * 5 / 8);
        for (char c : secret.toCharArray()) {
            bits = (bits << 5) | BASE32.indexOf(c);
            count += 5;
            if (count >= 8) {
                key.put((byte) (bits >> (count - 8)));
                count -= 8;
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
            byte[] hash = mac.doFinal(new byte[8]);
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray inRange(JsonArray entries, JsonObject params, String timeKey) {
        long from = params.get("from_date").getAsLong();
        long to = params.get("to_date").getAsLong();
        JsonArray found = new JsonArray();
        for (JsonElement entry : entries) {
            long time = entry.getAsJsonObject().get(timeKey).getAsLong();
            if (time >= from && time <= to) {
                found.add(entry);
            }
        }
        return found;
    }

    private static JsonArray array(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject ok() {
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        return data;
    }

    private static JsonObject withDetails(JsonElement details) {
        JsonObject data = ok();
        data.add("details", details);
        return SwarmServer.ok(data);
    }
}
