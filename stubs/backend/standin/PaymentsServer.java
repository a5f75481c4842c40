/*
 * Stand-in for the operator's payments server (https://payments.<base_host>/<payment_system_base_url>): the
 * payment systems of stubs/data/standin/cashier.json (get_payment_list), the forms sent for a deposit or a
 * withdrawal (send_payment_fields), and the confirm page of a deposit or of a withdrawal system marked
 * confirm_page, which redirects to the app's return URL with status=ok, or status=fail for a deposit's card
 * number that fails the Luhn check. Each request's MD5 signature is
 * computed as the app computes it, with the salts the app holds, and checked. Deposits and withdrawal requests
 * go to SwarmCashier, balances to SwarmAccounts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentsServer {
    /** The salts of the app's signatures: the payment list for a deposit, for a withdrawal, and a sent form. */
    static final String DEPOSIT_LIST_SALT = "YOUR_PAYMENT_HASH_SALT";
    static final String WITHDRAW_LIST_SALT = "PAYMENT_SALT_PLACEHOLDER";
    static final String FORM_SALT = "PAYMENT_HASH_SALT";

    /** Card numbers of the deposits waiting for their confirm page, by deposit id. */
    private static final Map<Long, String> waiting = new ConcurrentHashMap<>();
    /** Every request, as "command payment_type" or "confirm <id>", in order: for the tests. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private PaymentsServer() {
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (exchange.getRequestURI().getPath().endsWith("/confirm")) {
            confirm(exchange, form(body));
            return;
        }
        JsonObject answer;
        try {
            answer = answer(JsonParser.parseString(body).getAsJsonObject(),
                    "https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e.getMessage());
        }
        StandInBackend.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(JsonObject request, String url) {
        String command = request.get("command").getAsString();
        String type = request.get("payment_type").getAsString();
        received.add(command + " " + type);
        SwarmCashier cashier = StandInBackend.start().cashier();
        SwarmAccounts accounts = StandInBackend.start().accounts();
        String user = accounts.usernameById(request.get("unique_id").getAsLong());
        String signed = request.get("r_code").getAsInt() + "|" + request.get("unique_id").getAsInt() + "|";
        String rest = "|" + command + "|" + request.get("site_id").getAsInt() + "|" + request.get("currency").getAsString();
        String expected = command.equals("get_payment_list")
                ? signed + (type.equals("deposit") ? DEPOSIT_LIST_SALT : WITHDRAW_LIST_SALT) + rest
                : signed + FORM_SALT + rest + "|" + request.get("PaymentSystem_id").getAsInt();
        if (!SwarmServer.md5(expected).equals(request.get("hash_code").getAsString())) {
            return fail("Invalid hash");
        }
        if (user == null || !accounts.profile(user).get("currency").getAsString().equals(request.get("currency").getAsString())) {
            return fail("Unknown user or currency");
        }
        JsonArray systems = cashier.data.getAsJsonObject("payment_systems").getAsJsonArray(type);
        JsonObject answer = new JsonObject();
        if (command.equals("get_payment_list")) {
            answer.addProperty("status", "ok");
            answer.add("get_payment_list", systems);
            return answer;
        }
        JsonObject system = null;
        for (JsonElement candidate : systems) {
            if (candidate.getAsJsonObject().get("PaymentSystem_id").getAsInt() == request.get("PaymentSystem_id").getAsInt()) {
                system = candidate.getAsJsonObject();
            }
        }
        if (system == null) {
            return fail("Unknown payment system");
        }
        JsonObject form = request.getAsJsonObject("FormDate");
        for (JsonElement field : system.getAsJsonArray("fields")) {
            String key = field.getAsJsonObject().get("key").getAsString();
            if (!form.has(key) || form.get(key).getAsString().trim().isEmpty()) {
                return fail("Fill in " + field.getAsJsonObject().get("title").getAsString());
            }
        }
        JsonObject limits = system.getAsJsonObject("info_notes").getAsJsonObject(request.get("currency").getAsString());
        BigDecimal amount = new BigDecimal(form.get("amount").getAsString());
        if (amount.compareTo(new BigDecimal(limits.get("min").getAsString())) < 0
                || amount.compareTo(new BigDecimal(limits.get("max").getAsString())) > 0) {
            return fail("The amount must be between " + limits.get("min").getAsString() + " and " + limits.get("max").getAsString());
        }
        String name = system.get("displayName").getAsString();
        if (type.equals("withdraw")) {
            String refused = cashier.requestWithdrawal(user, name, amount.doubleValue());
            if (refused != null) {
                return fail(refused);
            }
            if (!system.has("confirm_page")) {
                answer.addProperty("status", "finish_status");
                answer.addProperty("message", "Your withdrawal request of " + amount.toPlainString() + " "
                        + request.get("currency").getAsString() + " is accepted");
                return answer;
            }
        }
        long id = type.equals("withdraw") ? 0 : cashier.startDeposit(user, name, amount.doubleValue()); // 0: a withdrawal
        waiting.put(id, form.has("card_number") ? form.get("card_number").getAsString() : "");
        JsonObject redirect = new JsonObject();
        redirect.add("PaymentSystem_name", system.get("name"));
        redirect.addProperty("PaymentSystem_id", system.get("PaymentSystem_id").getAsString());
        redirect.addProperty("FormType", "redirect");
        redirect.addProperty("action", url + (url.endsWith("/") ? "" : "/") + "confirm");
        redirect.addProperty("method", "POST");
        JsonArray fields = new JsonArray();
        fields.add(field("payment_id", String.valueOf(id)));
        fields.add(field("return_url", request.get("return_url").getAsString()));
        redirect.add("fields", fields);
        answer.addProperty("status", "ok");
        answer.add("send_payment_fields", redirect);
        return answer;
    }

    /**
     * The confirm page: pays the deposit (a card number passing the Luhn check), or passes the withdrawal (requested
     * already), and redirects to the return URL.
     */
    private static void confirm(HttpExchange exchange, Map<String, String> form) throws IOException {
        received.add("confirm " + form.get("payment_id"));
        long id = Long.parseLong(form.getOrDefault("payment_id", "0"));
        String card = waiting.remove(id);
        boolean paid = id == 0 || card != null && luhn(card) && StandInBackend.start().cashier().finishDeposit(id, true);
        if (card != null && !paid) {
            StandInBackend.start().cashier().finishDeposit(id, false);
        }
        exchange.getResponseHeaders().add("Location", form.get("return_url") + "?status=" + (paid ? "ok" : "fail") + "&payment_id=" + id);
        StandInBackend.send(exchange, 302, "text/html; charset=utf-8", ("<html><body>" + (paid ? "Paid" : "Declined") + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = Character.digit(number.charAt(i), 10);
            if (digit < 0) {
                return false;
            }
            if (twice) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
            twice = !twice;
        }
        return number.length() >= 12 && sum % 10 == 0;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject field(String key, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("key", key);
        field.addProperty("value", value);
        return field;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("message", message);
        return answer;
    }
}
