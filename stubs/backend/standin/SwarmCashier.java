/*
 * Stand-in for the operator's cashier side of Swarm: each user's deposit and withdrawal requests, balance
 * history and verification documents, kept in memory (history seeded from stubs/data/standin/cashier.json,
 * which also holds the bet shops, document types and bank details), and the commands that work on them:
 * get_deposits, get_withdrawals, withdraw_cancel, withdraw (cash at a bet shop), get_bet_shops,
 * get_client_bank_info, get_partner_document_types, balance_history_v2, transfer, get_client_restrictions,
 * get_images, upload_image, get_client_legigame_uploaded_images, add_or_upload_legigame_client_docs.
 * Balances stay in SwarmAccounts, which pushes their changes. Answers are computed from what is sent and this state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SwarmCashier {
    /** Request states: new, paid, cancelled by the user, rejected. */
    static final int NEW = 0, PAID = 3, CANCELLED = -1, REJECTED = -2;
    /** Document types of the balance history (get_partner_document_types). */
    static final int DEPOSIT = 3, WITHDRAWAL = 4, TRANSFER = 5, WITHDRAWAL_CANCELLED = 6;

    final JsonObject data = JsonParser.parseString(StandInBackend.text("cashier.json")).getAsJsonObject();
    private final SwarmAccounts accounts;
    private final Map<String, List<JsonObject>> deposits = new HashMap<>();
    private final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final Map<String, List<JsonObject>> documents = new HashMap<>();
    private final Map<String, JsonObject> legigameDocs = new HashMap<>();
    private long nextId = 70000;
    /** Every cashier command received, as "command params", in order: for the tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    SwarmCashier(SwarmAccounts accounts) {
        this.accounts = accounts;
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("history").entrySet()) {
            for (JsonElement seed : user.getValue().getAsJsonArray()) {
                JsonObject entry = seed.getAsJsonObject();
                record(user.getKey(), entry.get("type").getAsInt(), entry.get("amount").getAsDouble(), 0,
                        entry.get("product").getAsString(), entry.has("game") ? entry.get("game").getAsString() : null,
                        now - entry.get("days_ago").getAsLong() * 86400);
            }
        }
    }

    /** The reply to a cashier command, or null when the command is not one of these. */
    synchronized JsonObject handle(WebSocket conn, String command, JsonObject params) {
        switch (command) {
            case "get_deposits": case "get_withdrawals": case "withdraw_cancel": case "withdraw": case "get_bet_shops":
            case "get_client_bank_info": case "get_partner_document_types": case "balance_history_v2": case "transfer":
            case "get_client_restrictions": case "get_images": case "upload_image":
            case "get_client_legigame_uploaded_images": case "add_or_upload_legigame_client_docs":
                received.add(command + " " + shortened(params));
                break;
            default:
                return null;
        }
        String user = accounts.username(conn);
        if (user == null) {
            return SwarmServer.error(SwarmAccounts.ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        JsonObject answer = new JsonObject();
        switch (command) {
            case "get_deposits":
            case "get_withdrawals":
                JsonObject requests = new JsonObject();
                requests.add("request_data", array(command.equals("get_deposits") ? list(deposits, user) : list(withdrawals, user)));
                answer.add(command.equals("get_deposits") ? "deposits_requests" : "withdrawal_requests", requests);
                return SwarmServer.ok(answer);
            case "withdraw_cancel":
                return cancel(user, params.get("id").getAsLong());
            case "withdraw":
                return cashAtBetShop(user, params);
            case "get_bet_shops":
                JsonObject cities = new JsonObject();
                cities.add("cities", data.get("cities"));
                answer.add("result", cities);
                return SwarmServer.ok(answer);
            case "get_client_bank_info":
                JsonObject bank = data.getAsJsonObject("bank_info").getAsJsonObject(user);
                answer.addProperty("result", 0);
                answer.add("details", bank != null ? bank : new JsonObject());
                return SwarmServer.ok(answer);
            case "get_partner_document_types":
                answer.addProperty("result", 0);
                answer.add("details", data.get("document_types"));
                return SwarmServer.ok(answer);
            case "balance_history_v2":
                return balanceHistory(user, params);
            case "transfer":
                return transfer(user, params);
            case "get_client_restrictions":
                JsonObject restrictions = new JsonObject();
                for (String key : new String[]{"CanLogin", "CanBet", "CanDeposit", "CanIncreaseLimit"}) {
                    restrictions.addProperty(key, true);
                }
                restrictions.addProperty("CanWithdraw", accounts.profile(user).get("is_verified").getAsBoolean());
                answer.addProperty("result", 0);
                answer.add("details", restrictions);
                return SwarmServer.ok(answer);
            case "get_images":
                answer.addProperty("result", 0);
                answer.add("data", array(list(documents, user)));
                return SwarmServer.ok(answer);
            case "upload_image":
                return upload(user, params);
            case "get_client_legigame_uploaded_images":
                answer.addProperty("result", 0);
                answer.add("details", legigameDocs.computeIfAbsent(user, u -> new JsonObject()));
                return SwarmServer.ok(answer);
            default:
                return uploadLegigame(user, params.getAsJsonObject("doc"));
        }
    }

    /** A deposit request made on the payments server; its id. */
    synchronized long startDeposit(String user, String paymentSystem, double amount) {
        JsonObject request = request(paymentSystem, amount);
        list(deposits, user).add(0, request);
        return request.get("id").getAsLong();
    }

    /** The payments server's confirm page was passed (paid) or not (rejected); false for no such new deposit. */
    synchronized boolean finishDeposit(long id, boolean paid) {
        for (Map.Entry<String, List<JsonObject>> user : deposits.entrySet()) {
            for (JsonObject request : user.getValue()) {
                if (request.get("id").getAsLong() == id && request.get("status").getAsInt() == NEW) {
                    request.addProperty("status", paid ? PAID : REJECTED);
                    request.addProperty("name", paid ? "Paid" : "Rejected");
                    if (paid) {
                        double amount = request.get("amount").getAsDouble();
                        accounts.addToBalance(user.getKey(), null, amount);
                        record(user.getKey(), DEPOSIT, amount, cashierBalance(user.getKey()), "Main", null, now());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** A withdrawal request: the amount is taken from the balance now and given back if it is cancelled; null, or why not. */
    synchronized String requestWithdrawal(String user, String paymentSystem, double amount) {
        if (amount <= 0 || !accounts.addToBalance(user, null, -amount)) {
            return "Insufficient balance";
        }
        list(withdrawals, user).add(0, request(paymentSystem, amount));
        record(user, WITHDRAWAL, -amount, cashierBalance(user), "Main", null, now());
        return null;
    }

    private JsonObject cancel(String user, long id) {
        for (JsonObject request : list(withdrawals, user)) {
            int status = request.get("status").getAsInt();
            if (request.get("id").getAsLong() == id && (status == NEW || status == 2)) {
                double amount = request.get("amount").getAsDouble();
                request.addProperty("status", CANCELLED);
                request.addProperty("name", "Cancelled");
                accounts.addToBalance(user, null, amount);
                record(user, WITHDRAWAL_CANCELLED, amount, cashierBalance(user), "Main", null, now());
                return SwarmServer.ok(SwarmServer.result(0));
            }
        }
        return refusal("WithdrawalNotFound", "No withdrawal request that can be cancelled has this id");
    }

    private JsonObject cashAtBetShop(String user, JsonObject params) {
        double amount = params.get("amount").getAsDouble();
        String office = params.getAsJsonObject("payee").get("office_id").getAsString();
        for (JsonElement city : data.getAsJsonArray("cities")) {
            for (JsonElement shop : city.getAsJsonObject().getAsJsonArray("betshops")) {
                if (shop.getAsJsonObject().get("id").getAsString().equals(office) && "cash".equals(params.get("service").getAsString())) {
                    String refused = requestWithdrawal(user, "Cash: " + shop.getAsJsonObject().get("address").getAsString(), amount);
                    return refused == null ? SwarmServer.ok(SwarmServer.result(0)) : refusal("InsufficientBalance", refused);
                }
            }
        }
        return refusal("BetShopNotFound", "No bet shop has this id");
    }

    private JsonObject balanceHistory(String user, JsonObject params) {
        JsonObject where = params.getAsJsonObject("where");
        boolean casino = params.has("product") && "Casino".equals(params.get("product").getAsString());
        JsonArray found = new JsonArray();
        for (JsonObject entry : list(history, user)) {
            long created = entry.get("Created").getAsLong();
            if (created >= where.get("from_date").getAsLong() && created <= where.get("to_date").getAsLong()
                    && casino == "Casino".equals(entry.get("Product").getAsString())
                    && (!where.has("type") || where.get("type").getAsInt() == entry.get("DocumentTypeId").getAsInt())) {
                found.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("details", found);
        return SwarmServer.ok(answer);
    }

    private JsonObject transfer(String user, JsonObject params) {
        String from = params.get("from_product").getAsString();
        String to = params.get("to_product").getAsString();
        double amount = params.get("amount").getAsDouble();
        if (from.equalsIgnoreCase(to) || amount <= 0 || !accounts.addToBalance(user, from, -amount)) {
            return refusal("InsufficientBalance", "The " + from + " wallet does not have " + amount);
        }
        accounts.addToBalance(user, to, amount);
        JsonObject profile = accounts.profile(user);
        record(user, TRANSFER, amount, profile.get("casino_balance").getAsDouble(), "Main", null, now());
        return SwarmServer.ok(SwarmServer.result(0));
    }

    private JsonObject upload(String user, JsonObject params) {
        String image = params.has("image_data") ? params.get("image_data").getAsString() : "";
        int type = params.has("image_type") ? params.get("image_type").getAsInt() : 0;
        if (!image.matches("data:[\\w/+.-]+;base64,[A-Za-z0-9+/=\\s]+") || type < 1 || type > 7) {
            return refusal("InvalidDocument", "The document must be an image or a PDF of a known type");
        }
        JsonObject document = new JsonObject();
        document.addProperty("id", ++nextId);
        document.addProperty("name", params.get("name").getAsString());
        document.addProperty("image_data", image.substring(image.indexOf(',') + 1));
        document.addProperty("image_type", type);
        document.addProperty("status", 0); // not checked yet
        document.addProperty("verification_state", 0);
        list(documents, user).add(document);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("details", document);
        return SwarmServer.ok(answer);
    }

    private JsonObject uploadLegigame(String user, JsonObject doc) {
        String slot;
        switch (doc.get("image_type").getAsInt()) {
            case 2: slot = "IdDoc"; break;
            case 7: slot = "AddressDoc"; break;
            case 5: slot = "BankDoc"; break;
            default: return refusal("InvalidDocument", "Unknown document type");
        }
        if (!doc.has("image_data") || doc.get("image_data").getAsString().isEmpty()) {
            return refusal("InvalidDocument", "The document is empty");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", ++nextId);
        stored.add("name", doc.get("name"));
        stored.add("image_type", doc.get("image_type"));
        stored.addProperty("status", 0);
        stored.addProperty("verification_state", 0);
        legigameDocs.computeIfAbsent(user, u -> new JsonObject()).add(slot, stored);
        return SwarmServer.ok(SwarmServer.result(0));
    }

    private JsonObject request(String paymentSystem, double amount) {
        JsonObject request = new JsonObject();
        request.addProperty("id", ++nextId);
        request.addProperty("payment_system_name", paymentSystem);
        request.addProperty("amount", amount);
        request.addProperty("date", now());
        request.addProperty("name", "New");
        request.addProperty("status", NEW);
        return request;
    }

    private void record(String user, int type, double amount, double balance, String product, String game, long created) {
        JsonObject entry = new JsonObject();
        entry.addProperty("DocumentId", ++nextId);
        entry.addProperty("TransactionId", nextId);
        entry.addProperty("DocumentTypeId", type);
        for (JsonElement known : data.getAsJsonArray("document_types")) {
            if (known.getAsJsonObject().get("DocumentTypeId").getAsInt() == type) {
                entry.add("DocumentTypeName", known.getAsJsonObject().get("DocumentTypeName"));
            }
        }
        entry.addProperty("Amount", amount);
        entry.addProperty("Balance", balance);
        entry.addProperty("Created", created);
        entry.addProperty("Product", product);
        entry.addProperty("Game", game);
        list(history, user).add(0, entry);
    }

    private double cashierBalance(String user) {
        return accounts.profile(user).get("casino_balance").getAsDouble();
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> lists, String user) {
        return lists.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Large uploads are logged by their size only. */
    private static String shortened(JsonObject params) {
        String text = params.toString();
        return text.length() > 300 ? text.substring(0, 300) + "...(" + text.length() + " chars)" : text;
    }

    private static JsonObject refusal(String key, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("Key", key);
        details.addProperty("Message", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "-1");
        answer.addProperty("result_text", message);
        answer.add("details", details);
        return SwarmServer.ok(answer);
    }
}
