/*
 * Binds one picker option to a check-box row and reports when the user checks it. An unanswered
 * row is a centred, enabled button that calls the listener when checked. An answered row is
 * disabled, shows whether its option was selected, dims unselected options and changes to
 * start-aligned padding that swaps sides in right-to-left layouts.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.model.content.PickerContent;
import im.crisp.client.internal.utils.PlaceholderDrawable;
import im.crisp.client.internal.utils.SmileyProvider;
import im.crisp.client.internal.utils.SystemInfo;

public class PickerViewHolder extends RecyclerView.ViewHolder {

    private static final int paddingVertical = (int) SystemInfo.dpToPx(8);
    private static final int paddingHorizontal = (int) SystemInfo.dpToPx(16);

    /**
     * Padding for answered rows; the vertical value is also used as the narrower side inset.
     */
    private static final int paddingInnerVertical = (int) SystemInfo.dpToPx(8);
    private static final int paddingInnerHorizontal = (int) SystemInfo.dpToPx(16);

    private final AppCompatCheckBox checkBox;
    private final PickerViewHolder.PickerListener listener;

    PickerViewHolder(final View itemView,
                     final PickerViewHolder.PickerListener listener) {
        super(itemView);
        // The inflated row's root view is itself the check box.
        checkBox = (AppCompatCheckBox) itemView;
        this.listener = listener;
    }

    private void onCheckedChanged(final PickerContent.Option option,
                                  CompoundButton checkBoxView, boolean isChecked) {
        // Unchecking is ignored, so only a check reaches the listener.
        if (isChecked) {
            listener.onOptionSelected(option);
        }
    }

    public final void bind(final PickerContent.Option option, boolean answered) {
        // The label is run through SmileyProvider before it is shown.
        checkBox.setText(SmileyProvider.getSmiledString(option.getLabel()));

        Resources resources = Crisp.getAppContext().getResources();
        int normalColor = resources.getColor(R.color.crisp_chat_messages_picker_theirs_button_normal_background);
        int disabledColor = resources.getColor(R.color.crisp_chat_messages_picker_theirs_button_disabled_background);
        int backgroundColor;

        if (!answered) {
            checkBox.setBackgroundDrawable(
                    new PlaceholderDrawable(normalColor, SystemInfo.dpToPx(2))
            );
            checkBox.setGravity(Gravity.CENTER_HORIZONTAL);

            checkBox.setPadding(
                    paddingHorizontal, paddingVertical,
                    paddingHorizontal, paddingVertical);

            // The listener is set before the reset to false; if a recycled box was checked, that
            // reset calls back with false, which onCheckedChanged ignores.
            checkBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> onCheckedChanged(option, buttonView, isChecked));
            checkBox.setChecked(false);
            checkBox.setEnabled(!answered);
        } else {
            checkBox.setEnabled(!answered);
            // The listener is cleared before the checked state is set, so restoring a selection
            // does not report it again.
            checkBox.setOnCheckedChangeListener(
                    null);
            boolean isChecked = option.isSelected();
            checkBox.setChecked(isChecked);

            // Unselected options get the disabled colour; the selected one keeps the normal
            // colour.
            if (!isChecked) {
                backgroundColor = disabledColor;
            } else {
                backgroundColor = normalColor;
            }
            checkBox.setBackgroundDrawable(
                    new PlaceholderDrawable(backgroundColor, SystemInfo.dpToPx(2))
            );

            checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

            boolean isRtl = SystemInfo.isRtl();
            // With 8dp inner vertical and 16dp inner horizontal, a left-to-right row gets 8dp on
            // the left and 16dp on the right, and a right-to-left row gets 16dp on the left and
            // 8dp on the right.
            checkBox.setPadding(
                    isRtl
                            ? paddingInnerHorizontal
                            : paddingInnerVertical,
                    paddingVertical,
                    isRtl
                            ? paddingInnerVertical
                            : paddingInnerHorizontal,
                    paddingVertical
            );
        }
    }

    /**
     * Receives the option the user checked; holders call it only with a checked option.
     */
    public interface PickerListener {
        void onOptionSelected(final PickerContent.Option optionSelected);
    }
}
