/*
 * Shows self-exclusion terms loaded from the CMS and, once the user ticks the confirmation
 * checkbox, sends a self-exclusion request over the shared SwarmSocket. The info text is fetched
 * in onCreate while the loader runs. The confirm button either sends the request or shows an error
 * asking for a selection. The socket callbacks lead into swarmSuccess or swarmBackendError, which
 * stop the loader and post a dialog on the UI thread. On success, the dialog logs the user out
 * before leaving the screen.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.common.utils.swarmPacket.SelfExclusionPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class PermanentSelfExculsionActivity extends BaseActivity implements SwarmSocketListener {

    private TextView infoTextView;
    private Button confirmButton;
    private CheckBox durationCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_self_exculsion_usercommon);
        configureBackground();
        setLoader(findViewById(R.id.loader_lay));
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.self_exclusion));
        infoTextView = findViewById(R.id.info_text);
        // LinkMovementMethod lets the user tap links inside the HTML content.
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // durationCheckBox is assigned later in onCreate, before the user can tap. An
                // unticked box shows an error and sends nothing.
                if(durationCheckBox.isChecked()) {
                    sendSelfExclusion();
                } else {
                    DialogUtils.showConfirmationDialog(PermanentSelfExculsionActivity.this,
                            getString(R.string.error),
                            getString(R.string.self_exclusion_select_key), null,
                            null);
                }
            }
        });
        durationCheckBox = findViewById(R.id.duration_check_box);
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        getExclusionInfo();
    }

    public void getExclusionInfo() {
        // The request uses the locale from getSwarmLocale. Both outcomes stop the loader started
        // below, and on error the info text is left unchanged.
        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {

                // The page content is HTML, so Html.fromHtml converts it to styled text before
                // display.
                infoTextView.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                stopLoader();
            }

            @Override
            public void onError(String errorType) {
                stopLoader();
            }
        });
        startLoader();
        cmsModelRequest.getCMSModel("self-exclusion",true);
    }

    @Override
    public void swarmSuccess() {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(PermanentSelfExculsionActivity.this,
                getString(R.string.successful_key),
                getString(R.string.self_exclusion_key), null, v -> {
                    // The success dialog's button logs the user out through UserCommonManager and
                    // then closes this screen.
                    UserCommonManager.logOut(this,null,false);
                    onBackPressed();
                }));
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(PermanentSelfExculsionActivity.this, getString(R.string.error),
                errorMessage, null, null));
    }

    /**
     * Builds a SelfExclusionPacket whose params are fixed: years set to 3 and exc_type set to 5.
     */
    private void sendSelfExclusion() {
        JsonObject param = new JsonObject();
        param.addProperty("years", 3);
        param.addProperty("exc_type", 5);
        SelfExclusionPacket setSelfExclusion = new SelfExclusionPacket();
        setSelfExclusion.setParams(param);
        // A socket-level error and a backend error both end in swarmBackendError. The dialog text
        // is the packet's message for the first and the backend error's details for the second.
        SwarmSocket.getInstance().send(setSelfExclusion, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responseObject) {
                swarmSuccess();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                swarmBackendError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                swarmBackendError(error.getData().getDetails());
            }
        });
    }

}
