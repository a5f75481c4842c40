/*
 * Stand-in for the missing Crisp SDK class that Crisp.java's obfuscated
 * im.crisp.client.internal.d.a_2 stands for: the state of the chat session. isActive() tells
 * whether a chat session is running (the realtime connection has joined it), in which case Crisp
 * applies values at once instead of queueing them. It also keeps the token id that
 * Crisp.setTokenID hands over, dropped when the website changes.
 */
package im.crisp.client.internal.data;

public final class SessionState {

    private static final SessionState instance = new SessionState();

    private static volatile boolean active;

    private String tokenId;

    private SessionState() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean joined) {
        active = joined;
    }

    public static void onConfigured(boolean websiteChanged) {
        if (websiteChanged) {
            instance.tokenId = null;
        }
    }

    public static SessionState getInstance() {
        return instance;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }
}
