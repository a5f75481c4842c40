/*
 * Stand-in for the missing Crisp SDK class TextViewHolder: a text message (and the first link
 * preview the message carries).
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.ImageCache;
import im.crisp.client.internal.utils.DelayedLoadingImageView;
import im.crisp.client.internal.utils.StringUtils;

import java.net.URL;
import java.util.List;

final class TextViewHolder extends MessageViewHolder {

    private final TextView text;
    private final DelayedLoadingImageView preview;

    TextViewHolder(Context context, View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_message_text);
        preview = itemView.findViewById(R.id.crisp_message_text_preview);
    }

    void bindText(String message) {
        text.setText(StringUtils.formatText(message));
    }

    void bindPreview(Context context, List<String> previews) {
        URL url = previews != null && !previews.isEmpty() ? StringUtils.toUrl(previews.get(0)) : null;
        preview.setVisibility(url != null ? View.VISIBLE : View.GONE);
        if (url != null) {
            ImageCache.getInstance(context).loadPreview(preview, url);
        }
    }
}
