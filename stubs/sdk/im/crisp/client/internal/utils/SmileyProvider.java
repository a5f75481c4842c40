/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.utils.SmileyProvider: the
 * smileys the chat offers (the smileys picker) and the text codes typed for them, which
 * getSmiledString turns into the smileys.
 */
package im.crisp.client.internal.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SmileyProvider {

    private static final Map<String, String> SMILEYS = new LinkedHashMap<>();

    static {
        SMILEYS.put(":)", "\uD83D\uDE42");
        SMILEYS.put(":D", "\uD83D\uDE00");
        SMILEYS.put(";)", "\uD83D\uDE09");
        SMILEYS.put(":P", "\uD83D\uDE1B");
        SMILEYS.put(":o", "\uD83D\uDE2E");
        SMILEYS.put(":(", "\uD83D\uDE41");
        SMILEYS.put(":'(", "\uD83D\uDE22");
        SMILEYS.put("<3", "\u2764\uFE0F");
    }

    private SmileyProvider() {
    }

    public static List<String> getList() {
        return new ArrayList<>(SMILEYS.values());
    }

    /** The text with each smiley code replaced by its smiley (longest codes first). */
    public static CharSequence getSmiledString(String text) {
        if (text == null) {
            return "";
        }
        List<String> codes = new ArrayList<>(SMILEYS.keySet());
        codes.sort((a, b) -> b.length() - a.length());
        for (String code : codes) {
            text = text.replace(code, SMILEYS.get(code));
        }
        return text;
    }
}
