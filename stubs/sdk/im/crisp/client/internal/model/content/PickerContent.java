/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.PickerContent:
 * the content of a "picker" message: a question with its choices, one of which the visitor
 * selects.
 */
package im.crisp.client.internal.model.content;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PickerContent extends Content {

    private String id;
    private String text;
    @SerializedName("choices")
    private List<Option> options;

    public String getText() {
        return text;
    }

    public List<Option> getOptions() {
        return options != null ? options : new ArrayList<>();
    }

    /** Selects this option, and only it. */
    public void select(Option option) {
        for (Option each : getOptions()) {
            each.selected = each == option;
        }
    }

    public static final class Option implements Serializable {

        private String value;
        private String label;
        private boolean selected;

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
