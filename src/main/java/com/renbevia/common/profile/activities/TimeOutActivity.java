/*
 * Time-out screen: it shows the "time-out-text" CMS page and builds a TimeOutPresenter that calls
 * back into this activity as its view, page-validity, item-click and socket listener. The
 * presenter reveals the bottom layout, forwards links to open, and reports the backend result. On
 * success a confirmation dialog is shown. Depending on the time-out type read from the app config,
 * the user is logged out before the screen closes.
 */
package com.renbevia.common.profile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.presenters.TimeOutPresenter;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.common.views.LoaderViewUserCommon;

public class TimeOutActivity extends BaseActivity implements OnViewChangeListener, PageValidListener,
        OnItemClickListener, SwarmSocketListener {

    /**
     * These keys read the time-out type from the app config: the "profile" view JSON, its
     * "time_out" object, and that object's "type" field.
     */
    private final String PAGE_NAME_TIME_OUT = "time_out";
    private final String PROFILE = "profile";
    private TextView infoTextView;
    private final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_out_usercommon);
        configureBackground();
        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.time_out));
        infoTextView = findViewById(R.id.info_text);
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        // The info text is requested before the presenter exists; its response only touches
        // infoTextView and the loader.
        getTimeOutInfo();
        presenter = new TimeOutPresenter(this, this, this, this, this,
                this);
    }

    private void getTimeOutInfo() {
        CMSModelRequest request = new CMSModelRequest(getSwarmLocale(),
                new CMSModelResponseListener() {

                    @Override
                    public void onResponse(CMSItem cmsItem) {
                        infoTextView.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                        stopLoader();
                    }

                    @Override
                    public void onError(String error) {
                        stopLoader();
                    }
                });
        startLoader();
        // The loader started just above is stopped by both the response and the error callback.
        request.getCMSModel("time-out-text", true);
    }

    @Override
    public void isPageValid(boolean isSetBottomLayout) {

    }

    @Override
    public void onViewCreated(boolean isViewCreated) {
        // The bottom layout is shown only when the presenter reports true.
        if (isViewCreated) {
            findViewById(R.id.bottom_lay).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageChangeListener(int messageId, String url, boolean isNewMessage, boolean isFromUrl) {

    }

    @Override
    public void onItemClick(String url) {
        // Opens the URL in whatever app handles ACTION_VIEW; if none is installed the
        // ActivityNotFoundException is caught, so the screen stays open and nothing is shown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void swarmSuccess() {
        // The type is read when the result arrives, so it reflects the config at that moment;
        // optInt gives 0 when "type" is absent, which keeps the user logged in.
        int timeOutType = ConfigParser.getInstance().getViewJsonByKey(PROFILE).optJSONObject(PAGE_NAME_TIME_OUT)
                .optInt(TYPE);
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),
                getString(R.string.time_out_key), null, v -> {
                    // time-out types 0 and 6 keep the user logged in
                    if (timeOutType != 0 && timeOutType != 6) {
                        UserCommonManager.logOut(this, null, false);
                    }
                    // The screen closes once the dialog is confirmed, whatever the type.
                    onBackPressed();
                }));
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        // A failure only shows the backend message in a dialog; there is no logout and the screen
        // stays open.
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                errorMessage, null, null));
    }

}
