/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.FieldContent:
 * the content of a "field" message: a question the operator asks, with the visitor's answer
 * once given.
 */
package im.crisp.client.internal.model.content;

public final class FieldContent extends Content {

    private String id;
    private String text;
    private String explain;
    private String value;

    public String getText() {
        return text;
    }

    public String getExplain() {
        return explain;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
