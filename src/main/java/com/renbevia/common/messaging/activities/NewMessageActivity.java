/*
 * Lets the user write and send a new message made of a subject and a body. Both the header send
 * icon and the send button call sendMessage, which shows the loader, rejects empty fields, and
 * otherwise sends a SendNewMessagePacket over SwarmSocket. The socket callbacks route to showError
 * or showStressful, which hide the loader and show a dialog on the UI thread; the success dialog's
 * action leaves the screen through onBackPressed.
 */
package com.renbevia.common.messaging.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.swarmPacket.SendNewMessagePacket;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

public class NewMessageActivity extends BaseMessageActivity {
    private TextInputEditText messageSubject;
    private TextInputEditText messageText;
    private LoaderViewUserCommon loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_usercommon);
        configureBackground();
        messageSubject = findViewById(R.id.txt_message_subject);
        // TEXT_DIRECTION_LOCALE lays out typed text by the device locale's direction rather than
        // by the first strong character.
        messageSubject.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        messageText = findViewById(R.id.txt_message_text);
        messageText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.page_title);
        title.setText((String)getString(R.string.new_message));
        ImageView addMessageBtn = findViewById(R.id.btn_new_message);
        // The header button reused from the message list layout gets a send icon and the send
        // action instead of opening a new message.
        addMessageBtn.setImageResource(R.drawable.ic_send_message_usercommon);
        addMessageBtn.setOnClickListener(v -> sendMessage());

        Button sendBtn = findViewById(R.id.btn_send_message);
        sendBtn.setOnClickListener(v -> sendMessage());

        loader = findViewById(R.id.loader_lay);

    }

    /**
     * The loader is shown before validation, so every path must end in showError or showStressful
     * to hide it again. An empty subject or body, e.g. subject "Hi" with empty text, goes straight
     * to the error dialog without touching the network.
     */
    private void sendMessage() {
        String subject = messageSubject.getText().toString();
        String text = messageText.getText().toString();
        startLoader();
        if(TextUtils.isEmpty(subject) || TextUtils.isEmpty(text)){
            showError(getString(R.string.fill_all_fields));
        }  else {
            JsonObject jsonParams = new JsonObject();
            // The server receives the subject under "subject" and the message text under "body".
            jsonParams.addProperty("subject", subject);
            jsonParams.addProperty("body", text);
            SendNewMessagePacket packet = new SendNewMessagePacket();
            packet.setParams(jsonParams);
            SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void publishEvent(ResponsePacket<JsonObject> jsonObjectResponsePacket) {
                    showStressful();
                }

                @Override
                public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                    showError(defaultErrorPacket.getMessage());
                }

                @Override
                public void onBackendError(BackendErrorModel backendErrorModel) {
                    // The dialog text comes from the backend error's data details; a swarm error
                    // instead uses the packet's own message.
                    showError(backendErrorModel.getData().getDetails());
                }
            });
        }
    }

    private void showError(final String error) {
        // runOnUiThread runs the block at once on the UI thread or posts it there, so this works
        // both from the validation path and from socket callbacks.
        runOnUiThread(() -> {
            stopLoader();
            DialogUtils.showConfirmationDialog(this, getString(R.string.error), error, null, null);
        });
    }
    private void showStressful() {
        runOnUiThread(() -> {
            stopLoader();
            // Only the success dialog has an action, and it closes this screen so the user returns
            // to where the message was started from.
            DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),getString(R.string.message_send_key), null, (view) -> onBackPressed());
        });
    }
    @Override
    public void startLoader() {
        // The loader is looked up in onCreate; the null check covers a call that arrives before
        // then or a layout without that view.
        if(loader != null){
            loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoader() {
        if(loader != null){
            loader.setVisibility(View.GONE);
        }
    }

}
