/*
 * Stand-in for the missing Crisp SDK class TypingViewHolder: the operator is typing.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;

final class TypingViewHolder extends MessageViewHolder {

    private final TextView dots;

    TypingViewHolder(View itemView) {
        super(itemView);
        dots = itemView.findViewById(R.id.crisp_message_typing);
    }

    void bind() {
        dots.setText("\u2026");
    }
}
