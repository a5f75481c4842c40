/*
 * Stand-in for the missing Crisp SDK class IdentityViewHolder: the message that asks the user how
 * to be reached (a picker whose choices are the contact channels); the channel the user picked
 * is shown.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;

import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.model.content.PickerContent;

final class IdentityViewHolder extends PickerMessageViewHolder {

    IdentityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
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
