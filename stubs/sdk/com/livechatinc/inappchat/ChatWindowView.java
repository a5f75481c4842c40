/*
 * Stand-in for the LiveChat in-app chat library's chat window (the library is not served, and
 * LiveChat's chat server can't be had here): a plain web view that shows the chat window for the
 * licence, group and visitor it is given, and tells its listener when it is shown or hidden and
 * when a file picked for the chat comes back.
 */
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends FrameLayout {

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

        boolean handleUri(Uri uri);
    }

    private final WebView webView;
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        webView.loadDataWithBaseURL(null, "<html><body><h3>Chat</h3><p>Licence " + TextUtils.htmlEncode(configuration.licenceNumber)
                + ", group " + TextUtils.htmlEncode(String.valueOf(configuration.groupId)) + "</p><p>"
                + TextUtils.htmlEncode(String.valueOf(configuration.visitorName)) + " &lt;"
                + TextUtils.htmlEncode(String.valueOf(configuration.visitorEmail)) + "&gt;</p></body></html>", "text/html", "utf-8", null);
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(true);
        }
    }

    /**
     * A file picked for the chat comes back; true when it was the chat's. (Named as the app calls
     * it: the framework's hidden View.onActivityResult returns void.)
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        return data != null && data.getData() != null;
    }
}
