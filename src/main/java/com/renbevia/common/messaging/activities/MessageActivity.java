/*
 * Shows the messages screen: it sets the title, wires the back button to onBackPressed and the
 * new-message button to open NewMessageActivity, then builds a MessagePresenter with this activity
 * as both context and view-change listener. The view callbacks are deliberately empty here, so
 * page and error events from the presenter change nothing on this screen.
 */
package com.renbevia.common.messaging.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.messaging.presenters.MessagePresenter;
import com.renbevia.common.profile.listeners.OnViewChangeListener;

public class MessageActivity extends BaseMessageActivity implements OnViewChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_usercommon);
        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.messages));
        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(v -> onBackPressed());
        ImageView addNewMessageBtn = findViewById(R.id.btn_new_message);
        addNewMessageBtn.setOnClickListener(view -> openNewMessageActivity());

        // Created after setContentView, so the layout and its views already exist by the time the
        // presenter is given this activity.
        presenter = new MessagePresenter(this, this);

    }

    @Override
    public void onViewCreated(boolean isForAllData) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onPageChangeListener(int page, String title, boolean isForAllData, boolean typeMessagePage) {
    }

    private void openNewMessageActivity() {
        Intent intent = new Intent(this, NewMessageActivity.class);
        startActivity(intent);
    }
}
