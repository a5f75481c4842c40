/*
 * Hosts the personal details screen built by PersonalDetailsPresenter and switches between a
 * read-only toolbar and an editing toolbar. When the presenter reports that its view is created,
 * the edit, close and done buttons are wired to the presenter's edit, close and done actions. The
 * presenter later calls openAdditionalPage or openPersonalPage to choose which toolbar and whether
 * the edit button are visible. The done button is guarded by the canDoAction flag, so repeated
 * taps within half a second are ignored.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.PersonalDetailsChangeListener;
import com.renbevia.common.profile.presenters.PersonalDetailsPresenter;
import com.renbevia.common.utils.ConfigUtils;

public class PersonalDetailsActivity extends BaseActivity implements OnViewChangeListener, PersonalDetailsChangeListener {

    private Toolbar nonEditableToolbar;
    private Toolbar editableToolbar;
    private ImageView editPersonalDetails;
    /**
     * Volatile because it is cleared on the UI thread and set back to true from a separate
     * background thread.
     */
    private volatile boolean canDoAction = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.personal_details));
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());
        presenter = new PersonalDetailsPresenter(this, this, this);
    }

    @Override
    public void onPageChangeListener(int pageNumber, String pageName, boolean isLastPage, boolean goBack) {
    }

    @Override
    public void onViewCreated(boolean textExistsOnBottom) {
        nonEditableToolbar = findViewById(R.id.non_editable_toolbar);
        editableToolbar = findViewById(R.id.editable_toolbar);
        editPersonalDetails = findViewById(R.id.btn_edit);
        // The edit button starts hidden. Only openAdditionalPage shows it, and only when the
        // configuration does not mark the full profile as not editable.
        editPersonalDetails.setImageResource(R.drawable.ic_edit_usercommon);
        editPersonalDetails.setVisibility(View.GONE);
        editPersonalDetails.setOnClickListener(view -> {
            ((PersonalDetailsPresenter) presenter).editPersonalDetails();
            editableToolbar.setVisibility(View.VISIBLE);
            nonEditableToolbar.setVisibility(View.GONE);
        });
        ImageView cancelPersonalDetails = findViewById(R.id.img_close);
        cancelPersonalDetails.setOnClickListener(view -> {
            ((PersonalDetailsPresenter) presenter).closePersonalDetails();
            editableToolbar.setVisibility(View.GONE);
            nonEditableToolbar.setVisibility(View.VISIBLE);
        });
        ImageView doneEditPersonalDetails = findViewById(R.id.img_done);
        doneEditPersonalDetails.setOnClickListener(view -> {
            // The flag blocks a second donePersonalDetails call until changeDoneActionState resets
            // it 500 ms later.
            if (canDoAction) {
                canDoAction = false;
                ((PersonalDetailsPresenter) presenter).donePersonalDetails();
                changeDoneActionState();
            }
        });
    }

    @Override
    public void openAdditionalPage(boolean isOpen) {
        runOnUiThread(() -> {
            if (isOpen) {
                editableToolbar.setVisibility(View.VISIBLE);
                nonEditableToolbar.setVisibility(View.GONE);
            } else {
                // With isFullProfileNotEditable set to true in the main JSON, closing the
                // additional page leaves the toolbars and the edit button as they are. The flag
                // defaults to false when missing.
                if (!ConfigUtils.getInstance().getMainJson().optBoolean("isFullProfileNotEditable", false)) {
                    editableToolbar.setVisibility(View.GONE);
                    nonEditableToolbar.setVisibility(View.VISIBLE);
                    editPersonalDetails.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void openPersonalPage() {
        // Unlike openAdditionalPage, this changes the views directly on the calling thread, and it
        // always hides the edit button.
        editableToolbar.setVisibility(View.GONE);
        nonEditableToolbar.setVisibility(View.VISIBLE);
        editPersonalDetails.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
    }

    private void changeDoneActionState() {
        // A Handler needs a Looper on the thread that creates it. The new thread therefore
        // prepares one and then loops so the 500 ms delayed reset of canDoAction can be delivered.
        new Thread(() -> {
            Looper.prepare(); // to be able to create a Handler
            new Handler().postDelayed(() -> canDoAction = true, 500);
            Looper.loop();
        }).start();

    }
}
