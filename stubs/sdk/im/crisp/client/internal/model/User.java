/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.User: the person who
 * wrote a message (a message's "user"). DataCache groups consecutive messages by the writer's
 * fingerprint and builds the current Operator from it. The wire names of its fields are not
 * written anywhere in the tree; Gson reads the field below under its Java name.
 */
package im.crisp.client.internal.model;

import java.io.Serializable;

public final class User implements Serializable {

    private String fingerprint;

    public String getFingerprint() {
        return fingerprint;
    }
}
