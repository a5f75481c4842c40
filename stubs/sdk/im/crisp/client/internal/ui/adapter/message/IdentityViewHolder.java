/*
 * Stand-in for the missing Crisp SDK class IdentityViewHolder: the message that asks the user how
 * to be reached (its choices in a PickerAdapter); the channel the user picked is marked.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.model.content.PickerContent;

final class IdentityViewHolder extends MessageViewHolder {

    private final TextView question;
    private final RecyclerView choices;

    IdentityViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.crisp_message_picker_text);
        choices = itemView.findViewById(R.id.crisp_message_picker_choices);
    }

    void bind(PickerContent picker, long fingerprint) {
        question.setText(picker.getText());
        choices.setAdapter(new PickerAdapter(picker.getOptions(), option -> {
            picker.select(option);
            Notifier.getInstance().updateMessageContent(fingerprint, picker);
        }));
    }

    void setChannel(ChannelSettings.Channel channel) {
        question.setText(channel.name().toLowerCase());
    }
}
