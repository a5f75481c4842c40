/*
 * Stand-in for the missing Crisp SDK class that Crisp.java's obfuscated
 * im.crisp.client.internal.d.a_2 stands for: the state of the chat session. isActive() tells
 * whether a chat session is running, in which case Crisp applies values at once instead of
 * queueing them. Only the realtime connection (started and stopped by the chat screen) starts
 * one, and this build has neither, so it is never active. It also keeps the token id that
 * Crisp.setTokenID hands over, dropped when the website changes.
 */
package im.crisp.client.internal.data;

public final class SessionState {

    private static final SessionState instance = new SessionState();

    private String tokenId;

    private SessionState() {
    }

    public static boolean isActive() {
        return false;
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
}
