/*
 * Fetches the user's profile and builds the personal details page from it once country details are
 * available. The constructor asks the CountryManager singleton for country details, passing this
 * presenter as the listener. onCountryDetailsProvided stores those details and calls
 * updateUserInfo, which sends a profile request over the SwarmSocket singleton. On success the
 * first profile object is saved in UserInformation and a PersonalDetailsManager is built on the UI
 * thread; socket and backend errors are shown in an error dialog. The edit, close and done methods
 * forward to that manager, so they depend on the page having been built first.
 */
package com.renbevia.common.profile.presenters;

import android.app.Activity;
import android.content.Context;

import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.countries.meneger.CountryManager;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.PersonalDetailsChangeListener;
import com.renbevia.common.profile.managers.PersonalDetailsManager;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.swarmPacket.ProfileDetailsPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

public class PersonalDetailsPresenter extends BaseProfilePresenter implements CountryManager.OnCountryDetailsListener {
    private Context context;
    private CountryDetails countryDetails;
    private OnViewChangeListener viewChangeListener;
    private final String PAGE_NAME_PERSONAL_DETAILS = "personal_details";
    private PersonalDetailsChangeListener personalDetailsChangeListener;

    public PersonalDetailsPresenter(Context context, OnViewChangeListener viewChangeListener, PersonalDetailsChangeListener personalDetailsChangeListener) {
        this.context = context;
        this.viewChangeListener = viewChangeListener;
        this.personalDetailsChangeListener = personalDetailsChangeListener;
        // The profile request is made only from onCountryDetailsProvided, so country details are
        // always in hand before the page is built.
        CountryManager.getInstance().getCountryDetails(this);
    }

    private void updateUserInfo() {
        ProfileDetailsPacket profileDetailsPacket = new ProfileDetailsPacket();

        JsonObject params = new JsonObject();
        // Asks for the user's profile with subscribe set to true and source "user", with an empty
        // "profile" array sent under "what".
        params.addProperty("subscribe", true);
        params.addProperty("source", "user");

        JsonObject what = new JsonObject();
        JsonArray profile = new JsonArray();
        what.add("profile", profile);
        params.add("what", what);

        profileDetailsPacket.setParams(params);
        SwarmSocket.getInstance().send(profileDetailsPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                JsonObject response = data.getData().getAsJsonObject("data");
                // Takes element 0 of the "profile" array inside the response's "data" object; an
                // empty array, or a missing key (which Gson returns as null), makes this callback
                // throw.
                JsonObject userJsonObject = (JsonObject) response.getAsJsonArray("profile").get(0);
                UserInformation.getInstance().setUserInformationJson(userJsonObject);
                ((Activity) context).runOnUiThread(() -> {
                    // The cast above requires the constructor's context to be an Activity.
                    // pageManager is assigned here and nowhere else in this class, so this is the
                    // first point at which the edit, close and done methods can use it.
                    pageManager = new PersonalDetailsManager(getCurrentPage(PAGE_NAME_PERSONAL_DETAILS), countryDetails, context, PersonalDetailsPresenter.this, personalDetailsChangeListener);
                    pageManager.buildPage();
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                ((Activity) context).runOnUiThread(() -> DialogUtils.showErrorDialog(context, swarmErrorModel.getMessage()));
            }

            @Override
            public void onBackendError(BackendErrorModel model) {
                ((Activity) context).runOnUiThread(() -> DialogUtils.showErrorDialog(context, model.getData().getResulText()));
            }
        });
    }

    /**
     * Casts the inherited pageManager, so it relies on the profile success callback in
     * updateUserInfo having already built the page.
     */
    public void editPersonalDetails(){
        ((PersonalDetailsManager)pageManager).editPersonalDetails();
    }

    public void closePersonalDetails(){
        ((PersonalDetailsManager)pageManager).closePersonalDetails();
    }

    public void donePersonalDetails(){
        ((PersonalDetailsManager)pageManager).donePersonalDetails();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        // Passes false to onViewCreated whatever the page config says, while the other profile
        // presenters read is_action_btn_enabled.
        if (viewChangeListener != null){
            viewChangeListener.onViewCreated(false);
        }
    }

    @Override
    public void onPageChanged(int i, String buttonName, boolean isRightButton, boolean isCurrentPage) {

    }

    @Override
    public void showError(String errMessage) {

    }

    @Override
    public void onCountryDetailsProvided(CountryDetails countryDetails) {
        // Stored before updateUserInfo runs so that its success callback can hand these details to
        // PersonalDetailsManager.
        this.countryDetails = countryDetails;
        updateUserInfo();
    }
}
