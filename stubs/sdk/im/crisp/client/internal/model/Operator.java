/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.Operator: an operator
 * of the website (settings "operators", session "active_operators", and the writer of operator
 * messages, kept by DataCache). Its id keys the operator's avatar in ImageCache; an operator
 * without an id stands for the website itself, whose avatar is used instead.
 */
package im.crisp.client.internal.model;

import java.io.Serializable;
import java.util.Objects;

public final class Operator implements Serializable {

    public String id;

    public static Operator fromSender(User sender) {
        Operator operator = new Operator();
        operator.id = sender != null ? sender.getFingerprint() : null;
        return operator;
    }

    public static Operator fromId(String id) {
        Operator operator = new Operator();
        operator.id = id;
        return operator;
    }

    /** The website's bot: shown with the website's avatar. */
    public static Operator bot() {
        return new Operator();
    }

    public boolean isWebsite() {
        return id == null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Operator && Objects.equals(id, ((Operator) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
