/*
 * Builds the personal-details profile page and forwards edit, close and done actions to it. The
 * constructor passes null to the base for the validation and item-click listeners, and keeps its
 * own copies of the JSON and context along with a change listener and country details. buildPage
 * must run with non-null JSON before any of the three forwarding methods, because they cast page
 * to PersonalDetailsPage.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.profile.listeners.PersonalDetailsChangeListener;
import com.renbevia.common.profile.views.PersonalDetailsPage;
import com.renbevia.common.registration.listener.PageInfoListener;

import org.json.JSONObject;

public class PersonalDetailsManager extends BaseProfileManager {

    /**
     * Hides the base field of the same name, and buildPage reads this copy.
     */
    private JSONObject viewsJson;
    private Context context;
    private PersonalDetailsChangeListener personalDetailsChangeListener;
    private CountryDetails countryDetails;

    public PersonalDetailsManager(JSONObject jsonObject,CountryDetails countryDetails, Context context, PageInfoListener pageInfoListener,
                                  PersonalDetailsChangeListener personalDetailsChangeListener) {
        super(jsonObject, context, pageInfoListener, null, null);
        this.viewsJson = jsonObject;
        this.context = context;
        this.personalDetailsChangeListener = personalDetailsChangeListener;
        this.countryDetails = countryDetails;
    }

    @Override
    public void buildPage() {
        if (viewsJson == null) {
            return;
        }
        // onItemClick here is the null that the constructor handed to the base.
        page = new PersonalDetailsPage(countryDetails, onItemClick, personalDetailsChangeListener);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null){
            pageInfoListener.onPagesCreated(null);
        }
    }

    public void editPersonalDetails() {
        ((PersonalDetailsPage)page).editPersonalDetails();
    }

    public void closePersonalDetails() {
        ((PersonalDetailsPage)page).closePersonalDetails();
    }

    public void donePersonalDetails() {
        ((PersonalDetailsPage)page).donePersonalDetails();
    }
}
