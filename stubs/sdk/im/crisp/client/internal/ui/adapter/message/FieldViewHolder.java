/*
 * Stand-in for the missing Crisp SDK class FieldViewHolder: a question the operator asks, with a
 * field where the user answers it; the answer goes back as the message's new content.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.model.content.FieldContent;

final class FieldViewHolder extends MessageViewHolder {

    private final TextView question;
    private final EditText answer;
    private final View send;

    FieldViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.crisp_message_field_text);
        answer = itemView.findViewById(R.id.crisp_message_field_value);
        send = itemView.findViewById(R.id.crisp_message_field_send);
    }

    void bind(FieldContent field, long fingerprint) {
        question.setText(field.getText());
        answer.setHint(field.getExplain());
        answer.setText(field.getValue());
        send.setOnClickListener(v -> {
            field.setValue(answer.getText().toString());
            Notifier.getInstance().updateMessageContent(fingerprint, field);
        });
    }
}
