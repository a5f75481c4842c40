/*
 * Stand-in for the missing Crisp SDK class PickerMessageViewHolder: a question with choices
 * (PickerAdapter), one of which the user picks.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.PickerContent;

class PickerMessageViewHolder extends MessageViewHolder {

    final TextView question;
    final RecyclerView choices;

    PickerMessageViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.crisp_message_picker_text);
        choices = itemView.findViewById(R.id.crisp_message_picker_choices);
    }

    void bind(PickerContent picker, long fingerprint) {
        question.setText(picker.getText());
        choices.setAdapter(new PickerAdapter(picker, fingerprint));
    }
}
