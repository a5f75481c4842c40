/*
 * Drives a multi-page registration flow. The constructor asks the country manager for country
 * details, and only when they arrive is the registration model requested. A model with
 * registration data is turned into pages by a PageViewManager, and then the version of the general
 * terms CMS page is fetched and stored. Page creation, page changes and errors go to the
 * ViewChangeListener. Registration and login events from the page manager are passed on to
 * listeners that callers set later through the setters.
 */
package com.renbevia.common.registration.presenter;

import android.content.Context;

import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.countries.meneger.CountryManager;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.registration.listener.LoginResponseListener;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.RegistrationDoneListener;
import com.renbevia.common.registration.listener.RegistrationResponseListener;
import com.renbevia.common.registration.listener.SmsVerificationListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.listener.ViewChangeListener;
import com.renbevia.common.registration.model.RegistrationModel;
import com.renbevia.common.registration.utils.CmsVersionUtil;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.registration.view.viewBuilder.PageViewManager;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.common.utils.request.RegistrationRequest;
import com.renbevia.network.network.swarm.model.authentication.registration.RegistrationResponse;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Passes itself as the listener to every helper it creates: to the country manager, to the
 * registration request, and three times to the PageViewManager.
 */
public class RegistrationPresenter implements PageInfoListener, RegistrationResponseListener, RegistrationDoneListener, LoginResponseListener, CountryManager.OnCountryDetailsListener {

    /**
     * Stays null until onResponse gets a model with registration data. nextPageClicked and
     * previousPageClicked check for null, but signInClicked, getVerificationCodeClicked and
     * registrationDone require the pages to be built already.
     */
    private PageViewManager pageViewManager;
    private final Context context;
    private final ViewChangeListener viewChangeListener;
    private final SystemHideListener systemHideListener;
    private final SmsVerificationListener smsVerificationListener;
    /**
     * Optional and set after construction; while it is null, the matching relayed events are
     * dropped.
     */
    private RegistrationDoneListener registrationDoneListener;
    private LoginResponseListener loginResponseListener;
    private final String requestUrl;
    private final String requestBaseUrl;
    private final String language;

    /**
     * Filled in onCountryDetailsProvided before the registration request is sent, so onResponse
     * can hand it to the PageViewManager.
     */
    private CountryDetails countryDetails;


    public RegistrationPresenter(Context context, ViewChangeListener viewChangeListener, String requestBaseUrl, String requestUrl, SystemHideListener systemHideListener, String language,
                                 SmsVerificationListener smsVerificationListener) {
        this.context = context;
        this.viewChangeListener = viewChangeListener;
        this.systemHideListener = systemHideListener;
        this.smsVerificationListener = smsVerificationListener;
        this.language = language;
        this.requestUrl = requestUrl;
        this.requestBaseUrl = requestBaseUrl;
        // Last step of construction. The registration model is requested only from
        // onCountryDetailsProvided, so nothing else loads until country details reach this
        // presenter.
        CountryManager.getInstance().getCountryDetails(this);
    }

    @Override
    public void onResponse(RegistrationModel registrationModel) {
        // A null model, or one without registration data, leaves pageViewManager null and skips
        // the CMS version request.
        if (registrationModel != null && registrationModel.getRegistrationData() != null) {
            pageViewManager = new PageViewManager(registrationModel.getRegistrationData().getPageDtos(), context, countryDetails, this, RegistrationPresenter.this, RegistrationPresenter.this, systemHideListener, smsVerificationListener);
            pageViewManager.buildPages();
            // Runs only after the pages are built, so the stored terms version is refreshed for
            // each registration model that is received.
            cmsVersionRequest();
        }
    }

    /**
     * Loads the general terms and conditions CMS page in the presenter's language and saves its
     * page version in the CmsVersionUtil singleton. The error callback does nothing, so on failure
     * the stored version keeps its previous value.
     */
    public void cmsVersionRequest() {
        CMSModelResponseListener cmsModelResponseListener = new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem CMSItem) {
                CmsVersionUtil cmsVersionUtil = CmsVersionUtil.getInstance();
                int currentVersion = CMSItem.getPage().getVersion();
                cmsVersionUtil.setCmsVersion(currentVersion);
            }

            @Override
            public void onError(String error) {

            }
        };
        CMSModelRequest request = new CMSModelRequest(language, cmsModelResponseListener);
        request.getCMSModel("general-terms-and-conditions", true);

    }

    /**
     * Callback from the PageViewManager once its pages exist; the view is skipped if no
     * ViewChangeListener was given.
     */
    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(pages);
        }

    }

    /**
     * Passes the position and the first/last flags unchanged, so the view can show or hide its
     * previous and next controls.
     */
    @Override
    public void onPageChanged(int position, String pageType, boolean isFirstPage, boolean isLastPage) {
        if (viewChangeListener != null) {
            viewChangeListener.onPageChangeListener(position, pageType, isFirstPage, isLastPage);
        }
    }

    @Override
    public void showError(String text) {
        if (viewChangeListener != null) {
            viewChangeListener.showError(text);
        }
    }

    public void nextPageClicked() {
        if (pageViewManager != null) {
            pageViewManager.nextPageClick();
        }
    }

    /**
     * Needs a non-null pageViewManager; the single sign-on link is handed straight to the page
     * manager.
     */
    public void signInClicked(String ssoLink) {
        pageViewManager.signIn(ssoLink);
    }

    public void getVerificationCodeClicked() {
        pageViewManager.getSmsVerificationCode();
    }

    public void previousPageClicked() {
        if (pageViewManager != null) {
            pageViewManager.previousPageClick();
        }
    }

    /**
     * Called by the view; the result comes back through
     * registrationDoneListener(RegistrationResponse) below.
     */
    public void registrationDone() {
        pageViewManager.registrationDone();
    }

    /**
     * Relays the page manager's registration result to the listener set by
     * setRegistrationDoneListener.
     */
    @Override
    public void registrationDoneListener(RegistrationResponse registrationResponse) {
        if (registrationDoneListener != null) {
            registrationDoneListener.registrationDoneListener(registrationResponse);
        }
    }

    @Override
    public void onRequestSendListener() {
        if (registrationDoneListener != null) {
            registrationDoneListener.onRequestSendListener();
        }
    }

    @Override
    public void onRegistrationSuccessListener(JsonObject params) {
        if (registrationDoneListener != null) {
            registrationDoneListener.onRegistrationSuccessListener(params);
        }
    }

    public void setRegistrationDoneListener(RegistrationDoneListener registrationDoneListener) {
        this.registrationDoneListener = registrationDoneListener;
    }


    /**
     * Login events follow the same relay pattern, using the listener from
     * setLoginResponseListener.
     */
    @Override
    public void loginResponseListener(LoginResponse loginResponse) {
        if (loginResponseListener != null) {
            loginResponseListener.loginResponseListener(loginResponse);
        }
    }

    @Override
    public void loginOnRequestSendListener() {
        if (loginResponseListener != null) {
            loginResponseListener.loginOnRequestSendListener();
        }
    }

    public void setLoginResponseListener(LoginResponseListener loginResponseListener) {
        this.loginResponseListener = loginResponseListener;
    }

    /**
     * The details must be stored before the request starts, because its response builds pages from
     * countryDetails.
     */
    @Override
    public void onCountryDetailsProvided(CountryDetails countryDetails) {
        this.countryDetails = countryDetails;
        RegistrationRequest registrationRequest = new RegistrationRequest(this);
        registrationRequest.getRegistrationModel(requestBaseUrl, requestUrl);
    }
}
