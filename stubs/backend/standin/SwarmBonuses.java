/*
 * Stand-in for the operator's bonus side of Swarm: each signed-in user's bonuses (the partner's bonuses from
 * stubs/data/standin/bonuses.json, one more for each right promo code), free spins and their games, promotion
 * opt-ins (the opt_in codes of promotions.json), loyalty levels, points exchanged and shop orders paid from the
 * user's loyalty points (kept in the user's record of SwarmAccounts, read with the profile), and messages
 * (an inbox seeded from bonuses.json, the messages the user sends). Answers are computed from what is sent and
 * this state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SwarmBonuses {
    private static final List<String> COMMANDS = Arrays.asList("get_bonus_details", "apply_promo_codes", "claim_bonus",
            "get_bonus_real_money", "cancel_bonus", "get_free_spin_bonuses", "get_bonus_definition_games",
            "get_player_opt_ins", "client_opt_in", "client_opt_out", "get_loyalty_levels", "bonus_exchange_points",
            "create_shop_order", "user_messages", "read_user_message", "add_user_message");

    private final JsonObject data = JsonParser.parseString(StandInBackend.text("bonuses.json")).getAsJsonObject();
    private final Set<String> optInCodes = new HashSet<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final SwarmAccounts accounts;
    private int nextId = 5000;

    /** What one user has: bonuses (available or claimed), free spins, opt-ins, orders and messages. */
    private final class Wallet {
        final JsonArray bonuses = new JsonArray();
        final JsonArray freeSpins = new JsonArray();
        final Set<String> optIns = new HashSet<>();
        final JsonArray orders = new JsonArray();
        final JsonArray messages = new JsonArray();

        Wallet() {
            for (JsonElement bonus : data.getAsJsonArray("bonuses")) {
                if (!bonus.getAsJsonObject().has("promo_code")) {
                    bonuses.add(offer(bonus.getAsJsonObject()));
                }
            }
            for (JsonElement spins : data.getAsJsonArray("free_spins")) {
                JsonObject copy = spins.getAsJsonObject().deepCopy();
                copy.addProperty("Id", ++nextId);
                copy.addProperty("AcceptanceType", 0);
                freeSpins.add(copy);
            }
            for (JsonElement message : data.getAsJsonArray("messages")) {
                messages.add(message(message.getAsJsonObject(), 0));
            }
        }
    }

    SwarmBonuses(SwarmAccounts accounts) {
        this.accounts = accounts;
        accounts.unreadMessages = this::unreadMessages;
        for (JsonElement post : JsonParser.parseString(StandInBackend.text("promotions.json")).getAsJsonObject().getAsJsonArray("posts")) {
            if (post.getAsJsonObject().has("opt_in")) {
                optInCodes.add(post.getAsJsonObject().get("opt_in").getAsString());
            }
        }
    }

    /** Forgets what this user claimed, applied, opted in to and wrote: the next request starts afresh. */
    public synchronized void forget(String username) {
        wallets.remove(username.toLowerCase());
    }

    /** The inbox messages not read yet: before the user's first request, all of the data file's. */
    private int unreadMessages(String username) {
        Wallet wallet = wallets.get(username);
        if (wallet == null) {
            return data.getAsJsonArray("messages").size();
        }
        int unread = 0;
        for (JsonElement message : wallet.messages) {
            if (message.getAsJsonObject().get("checked").getAsInt() == 0) {
                unread++;
            }
        }
        return unread;
    }

    static boolean handles(String command) {
        return COMMANDS.contains(command);
    }

    synchronized JsonObject handle(JsonObject user, String command, JsonObject params) {
        if (user == null) {
            return SwarmServer.error(SwarmAccounts.ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        String username = user.get("username").getAsString().toLowerCase();
        Wallet wallet = wallets.computeIfAbsent(username, name -> new Wallet());
        switch (command) {
            case "get_bonus_details":
                JsonObject list = new JsonObject();
                list.add("bonuses", wallet.bonuses);
                return SwarmServer.ok(list);
            case "apply_promo_codes":
                return applyPromoCode(wallet, params.get("code").getAsString());
            case "claim_bonus":
                return claim(wallet, params);
            case "get_bonus_real_money":
                JsonObject active = find(wallet.bonuses, "id", params.get("client_bonus_id").getAsInt());
                if (active == null || active.get("can_accept").getAsBoolean()) {
                    return refusal("InvalidBonusState");
                }
                JsonObject money = new JsonObject();
                money.addProperty("Balance", user.get("balance").getAsDouble());
                return success(money);
            case "cancel_bonus":
                JsonObject cancelled = find(wallet.bonuses, "partner_bonus_id", params.get("bonus_id").getAsInt());
                if (cancelled == null || cancelled.get("can_accept").getAsBoolean()) {
                    return refusal("InvalidBonusState");
                }
                wallet.bonuses.remove(cancelled);
                return success(new JsonObject());
            case "get_free_spin_bonuses":
                JsonArray spins = new JsonArray();
                for (JsonElement bonus : wallet.freeSpins) {
                    if (bonus.getAsJsonObject().get("AcceptanceType").getAsInt() == params.get("acceptance_type").getAsInt()) {
                        spins.add(bonus);
                    }
                }
                return success(spins);
            case "get_bonus_definition_games":
                JsonObject definition = find(data.getAsJsonArray("free_spins"), "ExternalId", params.get("bonus_id").getAsInt());
                if (definition == null) {
                    return refusal("BonusNotFound");
                }
                JsonObject games = new JsonObject();
                games.add("GameIds", definition.get("GameIds"));
                return success(games);
            case "get_player_opt_ins":
                JsonArray optIns = new JsonArray();
                for (String code : wallet.optIns) {
                    JsonObject optIn = new JsonObject();
                    optIn.addProperty("ClientId", user.get("id").getAsInt());
                    optIn.addProperty("Code", code);
                    optIn.addProperty("PartnerId", 1);
                    optIns.add(optIn);
                }
                return success(optIns);
            case "client_opt_in":
            case "client_opt_out":
                String code = params.get("code").getAsString();
                if (!optInCodes.contains(code)) {
                    return refusal("PromotionNotFound");
                }
                if (command.equals("client_opt_in") ? !wallet.optIns.add(code) : !wallet.optIns.remove(code)) {
                    return refusal(command.equals("client_opt_in") ? "AlreadyOptedIn" : "NotOptedIn");
                }
                return success(new JsonObject());
            case "get_loyalty_levels":
                return success(data.getAsJsonArray("loyalty_levels"));
            case "bonus_exchange_points":
                return exchange(user, Integer.parseInt(params.get("points").getAsString()));
            case "create_shop_order":
                return order(user, wallet, params.getAsJsonArray("shop_order_items"));
            default:
                return messages(wallet, command, params);
        }
    }

    private JsonObject applyPromoCode(Wallet wallet, String code) {
        for (JsonElement element : data.getAsJsonArray("bonuses")) {
            JsonObject bonus = element.getAsJsonObject();
            if (bonus.has("promo_code") && bonus.get("promo_code").getAsString().equalsIgnoreCase(code)) {
                if (find(wallet.bonuses, "partner_bonus_id", bonus.get("partner_bonus_id").getAsInt()) != null) {
                    return refusal("The promo code has already been used");
                }
                wallet.bonuses.add(offer(bonus));
                return success(new JsonObject());
            }
        }
        return refusal("The promo code is not valid");
    }

    /** A free-spin claim names its client_bonus_id; a bonus claim only the partner's bonus_id. */
    private JsonObject claim(Wallet wallet, JsonObject params) {
        if (params.has("client_bonus_id")) {
            JsonObject spins = find(wallet.freeSpins, "Id", params.get("client_bonus_id").getAsInt());
            if (spins == null || spins.get("AcceptanceType").getAsInt() != 0) {
                return refusal("InvalidBonusState");
            }
            spins.addProperty("AcceptanceType", 2);
            return success(new JsonObject());
        }
        JsonObject bonus = find(wallet.bonuses, "partner_bonus_id", params.get("bonus_id").getAsInt());
        if (bonus == null || !bonus.get("can_accept").getAsBoolean()) {
            return refusal("InvalidBonusState");
        }
        bonus.addProperty("can_accept", false);
        return success(new JsonObject());
    }

    /** Points become bonus money; the app reads the outcome from data.code (0 when exchanged). */
    private JsonObject exchange(JsonObject user, int points) {
        JsonObject answer = new JsonObject();
        if (points <= 0 || points > loyaltyPoints(user)) {
            answer.addProperty("code", 1);
            return SwarmServer.ok(answer);
        }
        spendPoints(user, points);
        double amount = (double) points / data.get("points_per_euro").getAsInt();
        double bonus = user.has("bonus_balance") ? user.get("bonus_balance").getAsDouble() : 0.0;
        accounts.setBonusBalance(user.get("username").getAsString(), bonus + amount);
        answer.addProperty("code", 0);
        answer.addProperty("amount", amount);
        return SwarmServer.ok(answer);
    }

    private JsonObject order(JsonObject user, Wallet wallet, JsonArray items) {
        int price = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = find(data.getAsJsonArray("products"), "id", item.get("item_id").getAsString());
            if (product == null) {
                return refusal("ProductNotFound");
            }
            price += product.get("price").getAsInt() * item.get("count").getAsInt();
        }
        if (price > loyaltyPoints(user)) {
            // refused in the order's own answer, data.result 1 written as 1.0: the app's socket makes a whole
            // number a backend error, which its order request does not listen to, and hands this one on to it
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 1.0);
            answer.addProperty("result_text", "NotEnoughPoints");
            return SwarmServer.ok(answer);
        }
        spendPoints(user, price);
        JsonObject order = new JsonObject();
        order.addProperty("id", ++nextId);
        order.add("items", items);
        wallet.orders.add(order);
        return success(order);
    }

    private JsonObject messages(Wallet wallet, String command, JsonObject params) {
        switch (command) {
            case "user_messages":
                int type = params.getAsJsonObject("where").get("type").getAsInt();
                JsonArray found = new JsonArray();
                for (JsonElement message : wallet.messages) {
                    if (message.getAsJsonObject().get("type").getAsInt() == type) {
                        found.add(message);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("messages", found);
                return SwarmServer.ok(answer);
            case "read_user_message":
                JsonObject read = find(wallet.messages, "id", params.get("message_id").getAsInt());
                if (read == null) {
                    return refusal("MessageNotFound");
                }
                read.addProperty("checked", 1);
                return success(new JsonObject());
            default:
                wallet.messages.add(message(params, 1));
                return success(new JsonObject());
        }
    }

    private JsonObject offer(JsonObject bonus) {
        JsonObject copy = bonus.deepCopy();
        copy.remove("promo_code");
        copy.addProperty("id", ++nextId);
        copy.addProperty("can_accept", true);
        return copy;
    }

    /** A message of the inbox (type 0, unread) or of the sent box (type 1, read). */
    private JsonObject message(JsonObject content, int type) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ++nextId);
        message.add("subject", content.get("subject"));
        message.add("body", content.get("body"));
        message.addProperty("date", System.currentTimeMillis() / 1000);
        message.addProperty("checked", type);
        message.addProperty("type", type);
        return message;
    }

    private static int loyaltyPoints(JsonObject user) {
        return user.has("loyalty_point") && !user.get("loyalty_point").isJsonNull() ? user.get("loyalty_point").getAsInt() : 0;
    }

    /** Takes the points from the user and pushes what is left to the user's profile subscriptions. */
    private void spendPoints(JsonObject user, int points) {
        user.addProperty("loyalty_point", loyaltyPoints(user) - points);
        JsonObject changed = new JsonObject();
        changed.add("loyalty_point", user.get("loyalty_point"));
        accounts.push(user.get("username").getAsString(), changed);
    }

    private static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(String.valueOf(value))) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject success(JsonElement details) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("result_text", null);
        answer.add("details", details);
        return SwarmServer.ok(answer);
    }

    /** A refusal the app shows: data.result, result_text and details with the same text. */
    private static JsonObject refusal(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "-1");
        answer.addProperty("result_text", text);
        answer.addProperty("details", text);
        return SwarmServer.ok(answer);
    }
}
