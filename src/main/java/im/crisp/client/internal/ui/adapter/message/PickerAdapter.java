/*
 * Feeds picker options into a list of check-box rows, in one of two modes fixed by the constructor
 * used. In picker-message mode the adapter is its own listener: a selection marks the option in
 * the PickerContent, locks every row and pushes the updated content through Notifier. In identity
 * mode the options come from a supplied list and selections go to an outside listener, while the
 * adapter never marks itself answered.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.PickerContent;
import im.crisp.client.internal.data.Notifier;

import java.util.Collections;
import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter
        implements PickerViewHolder.PickerListener {

    private final PickerMode mode;
    private final PickerViewHolder.PickerListener listener;
    private final long conversationId;
    /**
     * Set only in picker-message mode; null in identity mode.
     */
    private PickerContent pickerMessage;
    /**
     * Once true, rows are bound as locked and show which option was chosen.
     */
    private boolean answered;
    private final List<PickerContent.Option> identities;

    public PickerAdapter(final PickerContent pickerMessage, final long conversationId) {
        mode = PickerMode.PICKER_MESSAGE;
        listener = this;
        this.conversationId = conversationId;
        this.pickerMessage = pickerMessage;
        // A message that already has a selected option starts out answered, so a rebuilt list
        // stays locked.
        for (final PickerContent.Option option : pickerMessage.getOptions()) {
            if (option.isSelected()) {
                answered = true;
                break;
            }
        }
        this.identities = Collections.emptyList();
    }

    public PickerAdapter(final List<PickerContent.Option> identities,
                         final PickerViewHolder.PickerListener listener) {
        mode = PickerMode.IDENTITY_MESSAGE;
        this.listener = listener;
        this.identities = identities;
        // Identity mode has no message to update, so the id is -1.
        this.conversationId = -1L;
        this.pickerMessage = null;
        this.answered = false;
    }

    /**
     * Only identity mode rebinds here; picker-message mode rebinds itself in onOptionSelected.
     */
    public final void refresh() {
        if (mode == PickerMode.IDENTITY_MESSAGE) {
            notifyDataSetChanged();
        }
    }

    /**
     * Reached only in picker-message mode, where holders get this adapter as listener. The option
     * is marked before the rebind, so every row redraws as answered, and the updated content is
     * then sent out.
     */
    @Override
    public void onOptionSelected(final PickerContent.Option optionSelected) {
        pickerMessage.select(optionSelected);
        answered = true;
        notifyDataSetChanged();

        Notifier.getInstance().updateMessageContent(conversationId, pickerMessage);
    }

    @Override
    public int getItemCount() {
        final int itemsCount;
        switch (mode) {
            case PICKER_MESSAGE: {
                itemsCount = pickerMessage.getOptions().size();
                break;
            }

            case IDENTITY_MESSAGE: {
                itemsCount = identities.size();
                break;
            }
            // Unreachable with the two current modes; it keeps itemsCount definitely assigned.
            default: {
                itemsCount = 0;
            }
        }
        return itemsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case PICKER_MESSAGE: {
                ((PickerViewHolder) holder).bind(pickerMessage.getOptions().get(position), answered);
                break;
            }

            case IDENTITY_MESSAGE: {
                ((PickerViewHolder) holder).bind(identities.get(position), answered);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View responseView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.crisp_row_message_content_picker, parent, false
        );
        // Every row shares the mode's listener, so clicks go either to this adapter or to the
        // identity listener.
        return new PickerViewHolder(responseView, listener);
    }

    private enum PickerMode {
        PICKER_MESSAGE,
        IDENTITY_MESSAGE
    }
}
