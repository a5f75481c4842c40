/*
 * Stand-in for the operator's SMS codes on Swarm: send_sms_with_username (to the phone of the user with
 * that login) and send_sms_to_phone_number (to the number given) "send" a fresh code for the action_type
 * asked; what is sent goes to SwarmAccounts' outbox, where the tests read it. The partner config's
 * sms_restrictions says which actions need a code; login, register_user and reset_password_via_sms check
 * the code here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

final class SwarmSms {
    /** The action types, numbered as the app's ActionType sends them. */
    static final int REGISTRATION = 1;
    static final int LOGIN = 2;
    static final int SEND_SMS = 6;

    private final Supplier<JsonObject> partner;
    /** The code last sent for each action and phone number, by "action phone". */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    SwarmSms(Supplier<JsonObject> partner) {
        this.partner = partner;
    }

    static boolean handles(String command) {
        return command.equals("send_sms_with_username") || command.equals("send_sms_to_phone_number");
    }

    JsonObject answer(SwarmAccounts accounts, String command, JsonObject params) {
        accounts.received.add(command + " " + params);
        String phone = command.equals("send_sms_to_phone_number") ? params.get("phone_number").getAsString()
                : accounts.phone(params.get("login").getAsString());
        if (phone == null || phone.isEmpty()) {
            return SwarmAccounts.backendError("-1", "UserNotFound", "No account has this username");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (this) {
            codes.put(params.get("action_type").getAsInt() + " " + phone, code);
        }
        accounts.outbox.add("sms to " + phone + ": code " + code);
        return SwarmServer.ok(SwarmServer.result(0));
    }

    /** Whether the partner config asks for an SMS code for this action. */
    boolean asked(int actionType) {
        JsonArray restrictions = partner.get().getAsJsonArray("sms_restrictions");
        return restrictions != null && restrictions.contains(new JsonPrimitive(actionType));
    }

    /** Whether this is the code last sent to this phone for this action; a right code is used up. */
    synchronized boolean confirms(int actionType, String phone, JsonElement code) {
        String key = actionType + " " + phone;
        if (code == null || code.isJsonNull() || !code.getAsString().equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }
}
