/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.TextContent:
 * the content of a "text" message, which arrives as a plain string.
 */
package im.crisp.client.internal.model.content;

public final class TextContent extends Content {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
