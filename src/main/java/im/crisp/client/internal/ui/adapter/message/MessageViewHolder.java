/*
 * Base holder for a message row. It finds the shared line, avatar, content and status views when
 * created, and the adapter then sets alignment, avatar, top margin and status indicators on each
 * bind. Alignment is remembered in a field because avatar visibility depends on it.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.cache.ImageCache;
import im.crisp.client.internal.model.Operator;
import im.crisp.client.internal.utils.StringUtils;
import im.crisp.client.internal.utils.SystemInfo;

/**
 * Shared row holder that content-specific holders extend; protected fields let subclasses reach
 * the avatar and content views.
 */
class MessageViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout lineLayout;
    protected final AppCompatImageView avatar;
    protected final View content;
    private final LinearLayout statusError;
    private final LinearLayout statusRead;
    private final FrameLayout statusFrame;
    private boolean alignEnd;

    MessageViewHolder(View itemView) {
        super(itemView);
        lineLayout = itemView.findViewById(R.id.crisp_message_line);

        avatar = itemView.findViewById(R.id.crisp_message_avatar);

        content = itemView.findViewById(R.id.crisp_message_content);

        statusFrame = itemView.findViewById(R.id.crisp_message_status);

        statusError = itemView.findViewById(R.id.crisp_message_status_error);
        AppCompatTextView textRetry = itemView.findViewById(R.id.crisp_message_status_error_retry);
        // The retry label's text from the layout is run through StringUtils.formatText once, when
        // the holder is created.
        textRetry.setText(StringUtils.formatText(textRetry.getText().toString()));
        statusRead = itemView.findViewById(R.id.crisp_message_status_read);
    }

    final void bindAvatar(final Operator operator) {
        // The avatar is loaded at 32dp converted to pixels.
        ImageCache.getInstance().loadAvatar(avatar, (int) SystemInfo.dpToPx(32), operator);
    }

    /**
     * Before Lollipop a row with margin gets 8dp on top and one without gets 0; from Lollipop on a
     * row with margin gets 0 and one without gets -8dp, pulling it up against the row above. Left,
     * right and bottom margins are kept as they were.
     */
    void setContentTopMargin(boolean marginSet) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        int top;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            top = marginSet ? (int) SystemInfo.dpToPx(8) : 0;
        } else {
            top = marginSet ? 0 : (int) SystemInfo.dpToPx(-8);
        }
        layoutParams.setMargins(
                layoutParams.leftMargin,
                top,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
        );
        content.setLayoutParams(layoutParams);
        lineLayout.invalidate();
    }

    /**
     * Every argument pair is forwarded as read and sent with both flags false, so only the
     * error-or-hidden branch of applyStatus can run.
     */
    final void setStatus(boolean read, boolean sent) {
        applyStatus(false, false, read, sent);
    }

    /**
     * With mine true the read indicator shows and the frame is visible only when lastMine is set.
     * Otherwise every indicator is hidden unless read is true and sent is false, which shows the
     * error indicator; for example read=true, sent=false shows the error, while read=true,
     * sent=true hides all.
     */
    final void applyStatus(boolean mine, boolean lastMine, boolean read, boolean sent) {
        if (mine) {
            statusRead.setVisibility(View.VISIBLE);
            statusError.setVisibility(View.GONE);
            statusFrame.setVisibility(lastMine ? View.VISIBLE : View.GONE);
        } else {
            if (!read || sent) {
                statusRead.setVisibility(View.GONE);
                statusError.setVisibility(View.GONE);
                statusFrame.setVisibility(View.GONE);
            } else {
                statusError.setVisibility(View.VISIBLE);
                statusRead.setVisibility(View.GONE);
                statusFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    void setAlignEnd(boolean isAlignEnd) {
        alignEnd = isAlignEnd;
        // Content is pinned to the bottom of the line and placed at the end or start side.
        lineLayout.setGravity(Gravity.BOTTOM | (alignEnd ? Gravity.END : Gravity.START));
        // INVISIBLE rather than GONE keeps the avatar's space, so end-aligned rows keep the same
        // width.
        avatar.setVisibility(alignEnd ? View.INVISIBLE : View.VISIBLE);
    }

    void setAvatarVisible(boolean showAvatar) {
        // Uses the alignment from the last setAlignEnd, so an end-aligned row never shows its
        // avatar even when asked to.
        avatar.setVisibility(showAvatar && !alignEnd ? View.VISIBLE : View.INVISIBLE);
    }

}
