/*
 * Hosts the chat SDK's ChatWindowView as a full screen. onCreate builds the window configuration
 * from the license and group strings plus the signed-in user's name and email, registers this
 * activity for chat events, initializes the view and shows it. Hiding the chat window closes the
 * activity and errors appear as a toast. File picking runs through this activity, and its result
 * is handed back to the chat view.
 */
package com.renbevia.common.profile.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.common.R;
import com.renbevia.common.registration.model.UserInformation;
import com.google.gson.JsonObject;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowErrorType;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;

public class LiveChatActivity extends AppCompatActivity implements ChatWindowView.ChatWindowEventsListener {

    private ChatWindowView chatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat_usercommon);
        chatWindow = findViewById(R.id.chat_view);
        chatWindow.setUpWindow(getChatWindowConfiguration(getString(R.string.live_chat_license_number), (getString(R.string.live_chat_group_id))));
        chatWindow.setUpListener(this);
        chatWindow.initialize();
        showChatWindow();
    }

    /**
     * Reads username and email from the user information JSON; a null object or a JSON null value
     * leaves that field as an empty string. It is static, so it can be called without an activity
     * instance.
     */
    public static ChatWindowConfiguration getChatWindowConfiguration(String licenceNumber, String groupId) {
        JsonObject userInformation = UserInformation.getInstance().getUserInformationJson();
        String userName = "";
        String userEmail = "";
        if (userInformation != null) {
            userName = !userInformation.get("username").isJsonNull() ?
                    userInformation.get("username").getAsString() : "";
            userEmail = !userInformation.get("email").isJsonNull() ?
                    userInformation.get("email").getAsString() : "";
        }
        return new ChatWindowConfiguration(licenceNumber, groupId, userName, userEmail, null);
    }

    private void showChatWindow() {
        chatWindow.showChatWindow();
    }

    @Override
    public void onChatWindowVisibilityChanged(boolean visible) {
        // When the chat window becomes hidden, back navigation finishes the activity so no empty
        // screen is left.
        if (!visible) {
            onBackPressed();
        }
    }

    @Override
    public boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription) {
        Toast.makeText(this, errorDescription, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onNewMessage(NewMessageModel message, boolean windowVisible) {

    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStartFilePickerActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the chat view receive the picked file; without it the picker
        // result would stop at this activity.
        chatWindow.onActivityResult_2(requestCode, resultCode, data);
    }
}
