/*
 * Configures one GsonBuilder with every adapter and factory of the serialization package, then
 * builds two Gson instances from it. The first is compact and is returned by getGson, which the
 * settings Retrofit client uses. The second produces indented output.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.entity.Session;
import im.crisp.client.internal.model.User;
import im.crisp.client.internal.data.event.MessageReceivedEvent;
import im.crisp.client.internal.data.event.MessageSentEvent;
import im.crisp.client.internal.data.event.MessageUpdatedEvent;

import java.util.Date;

/**
 * Holds singleton instances of {@link Gson}.
 */
public final class GsonProvider {
    /**
     * Gson consults later registrations first. A factory registered after an exact-type adapter
     * can therefore claim that type if it matches it, so keep this order in mind when adding
     * entries.
     */
    private static final GsonBuilder BUILDER = new GsonBuilder()
        .registerTypeAdapter(Date.class, new DateAdapter())
        .registerTypeAdapter(Session.State.ContactMethod.class, new IdentityTypeAdapter())
        .registerTypeAdapter(Session.State.GameStatus.class, new GameStatusAdapter())
        .registerTypeAdapter(Message.class, new MessageDeserializer())
        .registerTypeAdapter(Message.MessageOrigin.class, new MessageOriginAdapter())
        .registerTypeAdapter(User.class, new UserAdapter())
        .registerTypeAdapterFactory(new UserAdapterFactory())
        .registerTypeAdapter(MessageReceivedEvent.class, new ExtendedMessageDeserializer())
        .registerTypeAdapter(MessageSentEvent.class, new CompactMessageDeserializer())
        .registerTypeAdapter(MessageUpdatedEvent.class, new MessageUpdatedAdapter())
        .registerTypeAdapterFactory(new MessageAdapterFactory())
        .registerTypeAdapterFactory(new ValueAdapterFactory());

    /**
     * Built before setPrettyPrinting is applied, so this instance writes compact JSON.
     */
    private static final Gson GSON = BUILDER.create();

    /**
     * setPrettyPrinting changes the shared BUILDER itself. These two initializers must stay in
     * this order, otherwise both instances would pretty-print.
     */
    private static final Gson PRETTY_GSON = BUILDER.setPrettyPrinting().create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Gson that formats JSON output.
     *
     * @return Gson
     */
    public static Gson getPrettyGson() {
        return PRETTY_GSON;
    }
}
