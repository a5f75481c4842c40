package im.crisp.client.internal.data.event;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import im.crisp.client.data.Company;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.entity.ChannelSettings.Channel;
import im.crisp.client.internal.entity.Context;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Operator;
import im.crisp.client.internal.entity.ResponseMetrics;
import im.crisp.client.internal.entity.Session;
import im.crisp.client.internal.entity.Session.State.ContactMethod;
import im.crisp.client.internal.entity.SessionStatus;
import im.crisp.client.internal.entity.Storage;
import im.crisp.client.internal.entity.Sync;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents session joined event.
 */
public final class SessionJoinedEvent extends ErrorResponse implements Serializable {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "session:joined";

    /**
     * Web socket session id
     */
    @SerializedName("session_id")
    private String sessionId;

    /**
     * User session hash
     */
    @SerializedName("session_hash")
    private String sessionHash;

    /**
     * Last active date.
     */
    @SerializedName("last_active")
    private Date lastActive;

    /**
     * Buster.
     */
    @SerializedName("buster")
    private long buster;

    /**
     * Boolean indicating the initialization state of the session.
     */
    @SerializedName("initiated")
    private boolean initiated;

    /**
     * Boolean indicating socket connection status.
     */
    @SerializedName("socket")
    private boolean socket;

    /**
     * The session email.
     */
    private String email;

    /**
     * The session username.
     */
    private String name;

    /**
     * The session phone.
     */
    private String phone;

    /**
     * The session url
     */
    private URL url;

    /**
     * The session company.
     */
    private Company company;

    /**
     * Segments
     */
    @SerializedName("segments")
    private List<String> segments;

    /**
     * Data.
     */
    @SerializedName("data")
    private JsonObject data;

    /**
     * boolean indicating user availability
     */
    @SerializedName("users_available")
    private boolean usersAvailable;

    /**
     * Date for user availability
     */
    @SerializedName("last_available")
    private Date lastAvailable;

    /**
     * Response metrics
     */
    @SerializedName("response_metrics")
    private ResponseMetrics responseMetrics;

    /**
     * Active operators count.
     */
    @SerializedName("count_operators")
    private int countOperators;

    /**
     * Active operators.
     */
    @SerializedName("active_operators")
    private List<Operator> activeOperators;

    /**
     * Session status
     */
    @SerializedName("status")
    private SessionStatus status;

    /**
     * Session storage.
     */
    @SerializedName("storage")
    private Storage storage;

    /**
     * Sync data.
     */
    @SerializedName("sync")
    private Sync sync;

    /**
     * Session context.
     */
    @SerializedName("context")
    private Context context;

    /**
     * Public constructor.
     */
    public SessionJoinedEvent() {
        // Sets the transient event name. Serialization restores it again in readObject.
        eventName = EVENT_NAME;
    }

    /**
     * Gets the session.
     *
     * @return The session.
     */
    public final Session getSession() {
        // Requires "storage" to be present in the payload. Several methods below rely on it in the
        // same way.
        return storage.getSession();
    }

    /**
     * Returns the list of stored messages.
     *
     * @return The list of messages.
     */
    public final List<Message> getStoredMessages() {
        return storage.getMessages();
    }

    /**
     * Returns the list of synced messages.
     *
     * @return The list of messages.
     */
    public final List<Message> getSyncedMessages() {
        // Requires "sync" to be present in the payload.
        return sync.getMessages();
    }

    /**
     * Gets the buster.
     *
     * @return The buster.
     */
    public final long getBuster() {
        return buster;
    }

    /**
     * Updates the contact method, unless already defined.
     *
     * @return True when the contact method was updated.
     */
    public final boolean updateContactMethod() {
        // An already chosen contact method is kept, and nothing is written.
        if (storage.getSession().isContactDefined())
            return false;

        // With no cached settings, this resolves to not required with no fields, which gives
        // PROVIDED_OR_NOT_REQUIRED.
        SettingsEvent settingsEvent = DataCache.getInstance().getSettings();
        boolean isRequired = settingsEvent != null && settingsEvent.settings.isContactRequired();
        EnumSet<Channel> fields = settingsEvent == null ? EnumSet.noneOf(Channel.class)
                : settingsEvent.settings.getContactFields();
        // EnumSet iterates in declaration order, so fieldsArray[0] is the earliest-declared
        // channel in the set.
        Channel[] fieldsArray = new Channel[fields.size()];
        fields.toArray(fieldsArray);

        ContactMethod contactMethod;
        // Not required or no fields gives PROVIDED_OR_NOT_REQUIRED. Two fields give UNDECIDED. A
        // single PHONE gives PHONE, and any other single field gives EMAIL.
        if (!isRequired || fieldsArray.length == 0)
            contactMethod = ContactMethod.PROVIDED_OR_NOT_REQUIRED;
        else if (fieldsArray.length == 2)
            contactMethod = ContactMethod.UNDECIDED;
        else
            contactMethod = (fieldsArray[0] == Channel.PHONE)
                    ? ContactMethod.PHONE
                    : ContactMethod.EMAIL;

        // The session receives both the required flag and the resolved method.
        storage.getSession().update(isRequired, contactMethod);

        return true;
    }

    /**
     * Gets a boolean indicating if the session is open on server.
     *
     * @return True if session is open, False else.
     */
    public final boolean isSessionOpen() {
        return storage.getSession().isSessionOpen();
    }

    /**
     * Gets a boolean indicating if the session is initiated on server.
     *
     * @return True if session is initiated, False else.
     */
    public final boolean isSessionInitiated() {
        return storage.getSession().isSessionInitiated();
    }

    /**
     * Resets the session.
     */
    public final void resetSession() {
        storage.getSession().reset();
    }

    /**
     * Checks if ask for contact information.
     *
     * @return True if contact information required.
     */
    public final boolean isContactRequired() {
        // Every method other than PROVIDED_OR_NOT_REQUIRED counts as required, including
        // UNDECIDED.
        return storage.getSession().getContactMethod() != ContactMethod.PROVIDED_OR_NOT_REQUIRED;
    }

    /**
     * Checks if the conversation can started.
     *
     * @return True if open conversation is allowed.
     */
    public final boolean canStartConversation() {
        // All three must hold: settings are cached, chat is enabled, and the channel is online.
        SettingsEvent settingsEvent = DataCache.getInstance().getSettings();
        return settingsEvent != null && settingsEvent.settings.isChatEnabled() && isChannelOnline();
    }

    /**
     * Checks if the channel is online.
     */
    private boolean isChannelOnline() {
        // "Online" comes from session state, meaning open, initiated or chat available. It also
        // requires cached settings.
        SettingsEvent settingsEvent = DataCache.getInstance().getSettings();
        Session session = this.storage.getSession();
        return settingsEvent != null
                && (session.isSessionOpen() || session.isSessionInitiated() || session.isChatAvailable());
    }

    /**
     * Sets the user email addresse.
     *
     * @param email The email addresse to be assigned.
     */
    public void setEmail(String email) {
        this.email = email;
        // The session is persisted after the change. setCompany, setUrl and setPhone do not
        // persist.
        getSession().persist();
    }

    /**
     * Sets the user name.
     *
     * @param name The name to be assigned.
     */
    public void setName(String name) {
        this.name = name;
        // Persists the session just as setEmail does.
        getSession().persist();
    }

    /**
     * Sets the company.
     *
     * @param company The company to be assigned.
     */
    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * Sets the url.
     *
     * @param url The url to be assigned.
     */
    public void setUrl(URL url) {
        this.url = url;
    }

    /**
     * Sets the phone.
     *
     * @param phone The phone to be assigned.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Gets session phone.
     *
     * @return The phone.
     */
    public final String getPhone() {
        return this.phone;
    }

    /**
     * Sets the segments.
     *
     * @param segments The segments to be assigned.
     */
    public final void setSegments(List<String> segments) {
        this.segments = segments;
    }

    /**
     * Sets the last available time.
     *
     * @param lastAvailable The last available time.
     */
    public void setLastAvailable(Date lastAvailable) {
        this.lastAvailable = lastAvailable;
    }

    /**
     * Retrieves the last available date.
     *
     * @return The last available date.
     */
    public Date getLastAvailable() {
        return lastAvailable;
    }

    /**
     * Sets the user availability.
     *
     * @param usersAvailable The user availability.
     */
    public final void setUsersAvailable(boolean usersAvailable) {
        this.usersAvailable = usersAvailable;
    }

    /**
     * Is user available.
     *
     * @return Availability.
     */
    public final boolean isUsersAvailable() {
        return usersAvailable;
    }

    /**
     * Merges the given properties into the session data.
     *
     * @param booleans Boolean properties
     * @param integers Integer properties
     * @param strings  String properties
     * @return The given properties as a json object.
     */
    public final JsonObject mergeProperties(HashMap<String, Boolean> booleans, HashMap<String, Integer> integers,
            HashMap<String, String> strings) {
        // Created lazily so merging works when the payload had no "data".
        if (data == null)
            data = new JsonObject();

        // Holds only this call's properties, while data accumulates across calls. For example,
        // with data {a:1} and strings {b:"x"}, data becomes {a:1,b:"x"} and {b:"x"} is returned.
        JsonObject jsonData = new JsonObject();

        // Maps are merged in the order booleans, integers, strings. addProperty replaces an
        // existing key, so a key in several maps ends with its string value.
        if (booleans != null) {
            for (Map.Entry<String, Boolean> item : booleans.entrySet()) {
                String key = item.getKey();
                // Unboxing means a null Boolean value throws NullPointerException.
                boolean value = item.getValue();

                data.addProperty(key, value);
                jsonData.addProperty(key, value);
            }
        }

        if (integers != null) {
            for (Map.Entry<String, Integer> item : integers.entrySet()) {
                String key = item.getKey();
                // A null Integer value throws NullPointerException during unboxing.
                int value = item.getValue();

                data.addProperty(key, value);
                jsonData.addProperty(key, value);
            }
        }

        if (strings != null) {
            for (Map.Entry<String, String> item : strings.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();

                data.addProperty(key, value);
                jsonData.addProperty(key, value);
            }
        }

        return jsonData;
    }

    /**
     * Gets active operators.
     *
     * @return The active operators.
     */
    public final List<Operator> getActiveOperators() {
        return activeOperators;
    }

    /**
     * Gets response metrics.
     *
     * @return The response metrics.
     */
    public final ResponseMetrics getResponseMetrics() {
        return responseMetrics;
    }

    /**
     * Gets the session hash.
     *
     * @return The session hash.
     */
    public final String getSessionHash() {
        return sessionHash;
    }

    /**
     * Gets the sessionId.
     *
     * @return The sessionId.
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Gets the session status.
     *
     * @return The session status.
     */
    public final SessionStatus getStatus() {
        return status;
    }

    /* Serializable */

    /**
     * Reads object.
     *
     * @param inputStream Object input stream content
     */
    private void readObject(ObjectInputStream inputStream) throws IOException {
        // Extract plain json values from stream
        String stream = inputStream.readUTF();

        // Parse stream to the model
        SessionJoinedEvent event = GsonProvider.getGson().fromJson(stream, SessionJoinedEvent.class);

        // Set extracted values to current model
        eventName = EVENT_NAME;
        // Java serialization goes through JSON. writeObject stores the whole object as one
        // writeUTF string, which is limited to 65535 encoded bytes. Every field must be copied
        // here, or it is lost on deserialization.
        sessionId = event.sessionId;
        sessionHash = event.sessionHash;
        lastActive = event.lastActive;
        buster = event.buster;
        initiated = event.initiated;
        socket = event.socket;
        // These fields have no SerializedName, so Gson uses the field names as keys. Renaming one
        // stops it from being read back from already serialized data.
        email = event.email;
        name = event.name;
        phone = event.phone;
        url = event.url;
        company = event.company;
        segments = event.segments;
        data = event.data;
        usersAvailable = event.usersAvailable;
        lastAvailable = event.lastAvailable;
        responseMetrics = event.responseMetrics;
        countOperators = event.countOperators;
        activeOperators = event.activeOperators;
        status = event.status;
        storage = event.storage;
        sync = event.sync;
        context = event.context;
        // error belongs to ErrorResponse and still has to be copied explicitly.
        error = event.error;
    }

    /**
     * Writes the object
     *
     * @param outputStream Object output stream content
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        // Parse model to json
        String json = GsonProvider.getGson().toJson(this);

        // Write json to stream
        outputStream.writeUTF(json);
    }
}
