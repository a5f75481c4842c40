/*
 * Closes the user's account after the user confirms in a dialog. The confirm button opens the
 * dialog, and its second action shows the loader and calls doCloseAccountCall on the
 * CloseAccountPresenter held in the inherited presenter field. The result comes back through
 * swarmSuccess, whose dialog leaves the screen when confirmed, or through swarmBackendError, which
 * shows the backend message.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.CloseAccountPresenter;
import com.renbevia.common.utils.DialogUtils;

public class CloseAccountActivity extends BaseActivity implements SwarmSocketListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account_usercommon);
        initView();
        // The cast in showConfirmationDialog depends on this field holding a
        // CloseAccountPresenter.
        presenter = new CloseAccountPresenter(this);

    }

    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.close_account));
        ((ImageView) toolbar.findViewById(R.id.back_button)).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.confirm_button).setOnClickListener(view -> showConfirmationDialog());
    }

    private void showConfirmationDialog() {
        // The first click handler is empty. Only the second one starts the close request, so the
        // account is closed only from that choice.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(
                this,
                getString(R.string.close_account),
                getString(R.string.close_account_dialog_message),
                view -> {
                },
                view -> {
                    startLoader();
                    ((CloseAccountPresenter) presenter).doCloseAccountCall();
                }));
    }

    private void showCloseAccountSuccessDialog() {
        runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key)
                    , getString(R.string.close_account_successful)
                    , null
                    , view -> onBackPressed());
        });
    }

    private void showCloseAccountErrorDialog(String message) {
        runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(this, getString(R.string.error)
                    , message
                    , null, null);
        });
    }

    @Override
    public void swarmSuccess() {
        // The loader stops before the dialog is posted to the UI thread.
        stopLoader();
        showCloseAccountSuccessDialog();
    }

    @Override
    public void swarmBackendError(String message) {
        stopLoader();
        showCloseAccountErrorDialog(message);
    }
}
