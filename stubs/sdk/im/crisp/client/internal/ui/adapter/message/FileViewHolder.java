/*
 * Stand-in for the missing Crisp SDK class FileViewHolder: a file message, shown by its name;
 * tapping it opens the file.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.model.content.FileContent;

final class FileViewHolder extends MessageViewHolder {

    private final TextView name;

    FileViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.crisp_message_file_name);
    }

    void bind(Context context, FileContent file) {
        name.setText(file.getName());
        name.setOnClickListener(v -> Notifier.getInstance().openFile(file));
    }
}
