/*
 * Stand-in for the operator's Swarm responsible-gaming commands of the signed-in user: user_limits
 * (the deposit limits kept with the user in users.json; nothing is deposited here, so what remains is
 * the limit) and set_client_self_exclusion (recorded on the user for the days asked; SwarmAccounts
 * refuses that user's sign-in until it ends). Not the operator's code.
 */
package standin;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SwarmPlayerLimits {
    private static final String[] PERIODS = {"day", "week", "month", "year"};
    private static final String[] REMAINING = {"daily", "weekly", "monthly", "yearly"};

    private final SwarmAccounts accounts;
    /** Every command received, as "command params", in order: for the tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    SwarmPlayerLimits(SwarmAccounts accounts) {
        this.accounts = accounts;
    }

    static boolean handles(String command) {
        return command.equals("user_limits") || command.equals("set_client_self_exclusion");
    }

    JsonObject answer(WebSocket conn, String command, JsonObject params) {
        received.add(command + " " + params);
        JsonObject user = accounts.user(conn);
        if (user == null) {
            return SwarmServer.error(SwarmAccounts.ERROR_NOT_SIGNED_IN, "Not signed in");
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        if (command.equals("set_client_self_exclusion")) {
            int days = params.get("days").getAsInt();
            if (days <= 0) {
                return SwarmAccounts.backendError("-1", "InvalidPeriod", "The exclusion must last at least a day");
            }
            accounts.exclude(user.get("username").getAsString(), params.get("exc_type").getAsInt(),
                    System.currentTimeMillis() + days * 24L * 3600_000L);
            return SwarmServer.ok(data);
        }
        if (!"deposit".equals(params.has("type") ? params.get("type").getAsString() : "")) {
            return SwarmAccounts.backendError("-1", "UnknownLimitType", "Only deposit limits are kept");
        }
        JsonObject limits = user.has("deposit_limits") ? user.getAsJsonObject("deposit_limits") : new JsonObject();
        JsonObject details = new JsonObject();
        for (int i = 0; i < PERIODS.length; i++) {
            details.add("max_" + PERIODS[i] + "_deposit", limits.get(PERIODS[i]));
            details.add("max_remaining_" + REMAINING[i] + "_deposit", limits.get(PERIODS[i]));
        }
        details.add("max_single_deposit", limits.get("single"));
        details.add("max_remaining_single_deposit", limits.get("single"));
        data.add("details", details);
        return SwarmServer.ok(data);
    }
}
