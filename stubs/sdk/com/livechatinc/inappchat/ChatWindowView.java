/*
 * Stand-in for the LiveChat in-app chat library's chat window (the library is not served, and
 * LiveChat's chat server can't be had here): a plain view that shows the chat window for the
 * licence, group and visitor it is given, tells its listener when it is shown, asks it to start a
 * file picker when the visitor attaches a file, and shows the file that comes back.
 */
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends LinearLayout {

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

        boolean handleUri(Uri uri);
    }

    static final int REQUEST_CODE_FILE_UPLOAD = 21354;

    private final TextView title;
    private final TextView visitor;
    private final TextView transcript;
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        visitor = new TextView(context);
        transcript = new TextView(context);
        Button attach = new Button(context);
        attach.setText("Attach a file");
        attach.setOnClickListener(v -> pickFile());
        addView(title);
        addView(visitor);
        addView(transcript);
        addView(attach);
        setVisibility(GONE);
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        if (configuration == null || TextUtils.isEmpty(configuration.licenceNumber)) {
            if (listener != null) {
                listener.onError(ChatWindowErrorType.InitialConfiguration, 0, "No licence number");
            }
            return;
        }
        title.setText("Chat: licence " + configuration.licenceNumber + ", group " + configuration.groupId);
        visitor.setText(configuration.visitorName + " <" + configuration.visitorEmail + ">");
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(true);
        }
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        if (listener != null) {
            listener.onStartFilePickerActivity(intent, REQUEST_CODE_FILE_UPLOAD);
        }
    }

    /**
     * A file picked for the chat comes back; true when it was the chat's, which then shows it as
     * sent. (Named as the app calls it: the framework's hidden View.onActivityResult returns void.)
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_UPLOAD) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            transcript.append((transcript.length() > 0 ? "\n" : "") + "File sent: " + data.getData().getLastPathSegment());
        }
        return true;
    }
}
