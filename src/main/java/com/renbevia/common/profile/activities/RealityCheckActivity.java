/*
 * Lets the user pick a reality-check period from a spinner and saves it, both in the shared
 * user-information JSON under "active_time_in_casino" and through RealityCheckPresenter. The
 * spinner is filled from the reality_check_period string array, which the presenter maps to period
 * values. Its starting position comes from looking up the stored value in the presenter's period
 * list. Confirming starts the loader and calls save, which also cancels or restarts the
 * RealityCheckManager timer. The presenter reports back through swarmSuccess or swarmBackendError,
 * which stop the loader and show a dialog.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.RealityCheckPresenter;
import com.renbevia.common.realitycheckservice.RealityCheckManager;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;

public class RealityCheckActivity extends BaseActivity implements OnViewChangeListener, PageValidListener,
        OnItemClickListener, SwarmSocketListener {

    private ArrayAdapter<String> realityCheckOptionsAdapter;
    private Spinner periodSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reality_check_usercommon);
        configureBackground();

        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.reality_check));
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
             startLoader();
            save();
        });

        // The activity passes itself for every listener role the presenter takes, so all presenter
        // callbacks land in the overrides below.
        presenter = new RealityCheckPresenter(this, this, this, this, this);
        // The adapter goes to the presenter through initTimeList before the spinner is bound, so
        // the presenter's period list is filled by the time setSelection looks values up in it.
        realityCheckOptionsAdapter = new ArrayAdapter<>(this, R.layout.row_spn_usercommon, getResources()
                .getStringArray(R.array.reality_check_period));
        ((RealityCheckPresenter) presenter).initTimeList(realityCheckOptionsAdapter);
        periodSpinner = findViewById(R.id.reality_check_spinner);
        realityCheckOptionsAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
        periodSpinner.setAdapter(realityCheckOptionsAdapter);
        // The stored value is a period, not a position, so it is turned back into a spinner
        // position with indexOf on the presenter's list.
        periodSpinner.setSelection(((RealityCheckPresenter) presenter).getPeriodsList().
                indexOf(UserInformation.getInstance().getUserInformationJson().get("active_time_in_casino").getAsInt()));
    }

    private void save() {
        // savedItemIndex holds the period value the presenter maps the selected position to; that
        // value is what gets stored and sent, and onCreate maps it back to a position with
        // indexOf.
        int savedItemIndex = ((RealityCheckPresenter) presenter)
                .getSelectedPertiodByPosition(periodSpinner.getSelectedItemPosition());
         UserInformation.getInstance().getUserInformationJson().addProperty("active_time_in_casino", savedItemIndex);
        // A value of 0 turns the check off: only the running countdown is cancelled and cleared,
        // and the null check covers the case where no timer was started.
        if(savedItemIndex == 0) {
            if (RealityCheckManager.getInstance().getCountDownTimerRealityCheck()!=null){
                RealityCheckManager.getInstance().getCountDownTimerRealityCheck().cancel();
                RealityCheckManager.getInstance().setCountDownTimerRealityCheck(null);
            }
        }else {
            // Any other value stops the service before starting it, so a change from one non-zero
            // period to another goes through a full restart.
            RealityCheckManager.getInstance().stopRealityCheckService();
            RealityCheckManager.getInstance().startRealityCheckService(getApplicationContext());
        }
        ((RealityCheckPresenter) presenter).updateUserActiveTime(savedItemIndex);
    }

    @Override
    public void isPageValid(boolean isSetBottomLayout) {

    }

    @Override
    public void onPageChangeListener(int messageId, String url, boolean isNewMessage, boolean isFromUrl) {

    }

    @Override
    public void onItemClick(String url) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onViewCreated(boolean isHidePhoneCodeSelector) {
        // Re-binds the loader view when the presenter signals that its view is created; the flag
        // is ignored here.
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
    }

    @Override
    public void swarmSuccess() {
        stopLoader();
        // The dialog is posted with runOnUiThread so it is shown on the main thread whatever
        // thread the result arrives on; confirming it closes the screen.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),
                getString(R.string.reality_check_key), null, v -> {
                    onBackPressed();
                }));
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                errorMessage, null, null));
    }

}
