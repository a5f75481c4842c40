/*
 * Drives a multi-page registration or sign-in form: it builds one Page per page description,
 * tracks which page is shown and turns the collected field values into socket requests. Callers
 * run buildPages first. After that, nextPageClick and previousPageClick move currentPageNumber and
 * report each change through PageInfoListener, and nextPageClick moves on only when the shown page
 * validates. registrationDone and signIn validate only the shown page but read the values of
 * fields on every page, then send a registration or login packet through the shared SwarmSocket.
 * Results and errors come back asynchronously through the registration, login, SMS and page
 * listeners.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.renbevia.common.R;
import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.registration.listener.LoginResponseListener;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.RegistrationDoneListener;
import com.renbevia.common.registration.listener.SmsVerificationListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.model.PageDto;
import com.renbevia.common.registration.utils.CmsVersionUtil;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.registration.utils.ConvertJsonToData;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.registration.utils.FieldType;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.common.utils.swarmPacket.LoginPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.BackendErrorModelWithDetails;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.authentication.registration.RegistrationPacket;
import com.renbevia.network.network.swarm.model.authentication.registration.RegistrationResponse;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.utils.SmsVerifyByUsernamePacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PageViewManager {
    /**
     * Page descriptions; after buildPages they line up index for index with pageViewList, and page
     * titles are read from here.
     */
    private final List<PageDto> pageDtoList;
    private final Context context;
    private final CountryDetails countryDetails;
    /**
     * Built pages. This list is empty until buildPages runs, and the navigation and submit methods
     * index into it.
     */
    private final List<Page> pageViewList;
    private final PageInfoListener pageInfoListener;
    private final RegistrationDoneListener registrationDoneListener;
    private final LoginResponseListener loginResponseListener;
    private final SystemHideListener systemHideListener;
    private final SmsVerificationListener smsVerificationListener;
    /**
     * Index of the shown page in both lists; it starts at 0.
     */
    private int currentPageNumber;

    public PageViewManager(List<PageDto> pageDtoList, Context context, CountryDetails countryDetails,
                           PageInfoListener pageInfoListener, RegistrationDoneListener registrationDoneListener,
                           LoginResponseListener loginResponseListener, SystemHideListener systemHideListener,
                           SmsVerificationListener smsVerificationListener) {
        this.pageDtoList = pageDtoList;
        this.context = context;
        this.countryDetails = countryDetails;
        this.pageInfoListener = pageInfoListener;
        this.registrationDoneListener = registrationDoneListener;
        this.loginResponseListener = loginResponseListener;
        this.systemHideListener = systemHideListener;
        this.smsVerificationListener = smsVerificationListener;
        pageViewList = new ArrayList<>();
        currentPageNumber = 0;
    }

    /**
     * Builds every page in list order, then reports page 0 with the third flag true only for a
     * single page and the fourth flag true. When a listener is set, the list needs at least one
     * page, since get(0) throws on an empty list.
     */
    public void buildPages() {
        for (int i = 0; i < pageDtoList.size(); i++) {
            Page page = new Page();
            pageViewList.add(page.buildPage(context, countryDetails, pageDtoList.get(i), systemHideListener));
        }
        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(pageViewList);
            pageInfoListener.onPageChanged(currentPageNumber, pageDtoList.get(currentPageNumber).getPageTitle(),
                    pageDtoList.size() == 1, true);
        }
    }

    /**
     * Moves forward only when the shown page validates and a page listener is set. Example with
     * three pages at index 1: the index becomes 2 and onPageChanged gets (2, title, true, false).
     * Moving past the last index fires no callback.
     */
    public void nextPageClick() {
        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            if (pageInfoListener != null) {
                currentPageNumber++;
                if (currentPageNumber <= pageDtoList.size() - 1) {
                    String pageTitle = pageDtoList.get(currentPageNumber).getPageTitle();
                    pageInfoListener.onPageChanged(currentPageNumber, pageTitle,
                            currentPageNumber == pageDtoList.size() - 1, false);
                }
            }
        }
    }

    /**
     * Steps back one page without validating. The callback fires only for an index inside the
     * list; stepping back from 1 sends (0, title, false, true).
     */
    public void previousPageClick() {
        currentPageNumber--;

        if (pageInfoListener != null && currentPageNumber >= 0 && currentPageNumber <= pageDtoList.size() - 1) {
            String pageTitle = pageDtoList.get(currentPageNumber).getPageTitle();
            pageInfoListener.onPageChanged(currentPageNumber, pageTitle,
                    false, currentPageNumber == 0);
        }
    }

    /**
     * Sign-in path. It validates only the shown page, then maps each field's service key to its
     * user value across all pages, adds two fixed entries and sends a login packet. When
     * validation fails, the page's last mismatch message goes to the page listener instead.
     */
    public void signIn(String code) {
        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            JsonObject jsonObject = new JsonObject();
            for (int i = 0; i < pageViewList.size(); i++) {
                // Must run before the models are read, because it copies the current text into
                // them.
                pageViewList.get(i).buildUserValue();
                for (int j = 0; j < pageViewList.get(i).getBaseFieldViewList().size(); j++) {
                    jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                            .getField().getFieldServiceKey(), (String) pageViewList.get(i).getBaseFieldViewList()
                            .get(j).getField()
                            .getFieldUserProvidedValue());
                }
            }
            // Called before the packet goes out, ahead of any reply.
            loginResponseListener.loginOnRequestSendListener();
            // These keys are added after the field loop, so they replace any field value stored
            // under the same service key.
            jsonObject.addProperty("encrypted_token", true);
            jsonObject.addProperty("confirmation_code", code);
            sendJsonForSignIn(jsonObject);
        } else if (pageInfoListener != null) {
            pageInfoListener.showError(pageViewList.get(currentPageNumber).getShowError());
        }
    }

    /**
     * Uses the first field of the first page as the login name. When its text is empty, the
     * listener is told and nothing is sent. Otherwise a LOGIN action request is sent, and the
     * success or either kind of error reaches smsVerificationListener.
     */
    public void getSmsVerificationCode() {
        if (TextUtils.isEmpty(pageViewList.get(0).getBaseFieldViewList().get(0).getInputText().toString())) {
            smsVerificationListener.onUserNameIsEmpty();
            return;
        }
        JsonObject request = new JsonObject();
        request.addProperty("action_type", ActionType.LOGIN.getValue());
        request.addProperty("login", pageViewList.get(0).getBaseFieldViewList().get(0).getInputText().toString());

        SmsVerifyByUsernamePacket smsVerifyByUsernamePacket = new SmsVerifyByUsernamePacket();
        smsVerifyByUsernamePacket.setParams(request);
        SwarmSocket.getInstance().send(smsVerifyByUsernamePacket,
                new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModelWithDetails>() {
                    @Override
                    public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                        smsVerificationListener.onSendSmsForVerificationSuccess();
                    }

                    @Override
                    public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                        // Swarm errors carry their own message, while backend errors supply the
                        // result text from their data.
                        smsVerificationListener.onSendSmsForVerificationFailure(defaultErrorPacket.getMessage());
                    }

                    @Override
                    public void onBackendError(BackendErrorModelWithDetails backendErrorModel) {
                        smsVerificationListener.onSendSmsForVerificationFailure(backendErrorModel.getData().getResulText());
                    }
                });
    }

    /**
     * Registration path. Once the shown page validates, site_id and language are set, then every
     * field on every page is read by the kind of value it holds. When the page fails validation,
     * nothing is sent and no error is passed on from here.
     */
    public void registrationDone() {
        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            JsonObject preJsonObject = new JsonObject();
            final JsonObject userInfoJson = new JsonObject();
            userInfoJson.addProperty("site_id", ConfigurationUtils.getInstance().getSiteId());
            userInfoJson.addProperty("language", ConfigurationUtils.getInstance().getLanguage());
            try {
                // ignore_username is sent as "1" when the main config says the phone number serves
                // as the user name. A JSONException from that lookup is printed and the key is
                // left out.
                if (ConfigUtils.getInstance().getMainJson().getBoolean("isPhoneNumberUsedAsUserName")) {
                    userInfoJson.addProperty("ignore_username", "1");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < pageViewList.size(); i++) {
                pageViewList.get(i).buildUserValue();
                for (int j = 0; j < pageViewList.get(i).getBaseFieldViewList().size(); j++) {
                    // Checkbox views add something only for the two terms types, and what they
                    // send is the CMS version, not the checkbox state. Every checkbox view then
                    // skips the typed handling below.
                    if (pageViewList.get(i).getBaseFieldViewList().get(j) instanceof CheckBoxField) {
                        if (ConvertJsonToFieldDataType.convertFieldDataType(pageViewList.get(i).getBaseFieldViewList().get(j).field
                                .getFieldDataType()) == FieldDataType.TERMS_AND_CONDITION
                                || ConvertJsonToFieldDataType.convertFieldDataType(pageViewList.get(i).getBaseFieldViewList().get(j).field
                                .getFieldDataType()) == FieldDataType.TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY) {
                            userInfoJson.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldServiceKey(), CmsVersionUtil.getInstance().getCmsVersion());
                        }
                        continue;
                    }
                    // The instanceof checks below choose the JSON type from the runtime type of
                    // the stored value; a value of any other type, or null, adds nothing.
                    if (pageViewList.get(i).getBaseFieldViewList().get(j).getField()
                            .getFieldUserProvidedValue() instanceof Boolean) {
                        // An adjustment group writes the same boolean under every key in its
                        // service key group. For example, keys [a, b] with true give a:true and
                        // b:true.
                        if (ConvertJsonToFieldDataType.convertFieldDataType(pageViewList.get(i).getBaseFieldViewList().get(j).field
                                .getFieldDataType()) == FieldDataType.ADJUSTMENT_GROUP) {
                            for (int k = 0; k < pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldServiceKeyGroup().size(); k++) {
                                userInfoJson.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                                        .getField().getFieldServiceKeyGroup().get(k), (Boolean) pageViewList.get(i).getBaseFieldViewList().get(j)
                                        .getField().getFieldUserProvidedValue());
                            }
                        } else {
                            userInfoJson.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldServiceKey(), (Boolean) pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldUserProvidedValue());
                        }
                    }

                    if (pageViewList.get(i).getBaseFieldViewList().get(j).getField()
                            .getFieldUserProvidedValue() instanceof Double) {
                        userInfoJson.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                                .getField().getFieldServiceKey(), (Double) pageViewList.get(i).getBaseFieldViewList().get(j)
                                .getField().getFieldUserProvidedValue());
                    }
                    if (pageViewList.get(i).getBaseFieldViewList().get(j).getField()
                            .getFieldUserProvidedValue() instanceof String) {
                        // String values are sent unless the field is of type TEXT_VIEW_FILD.
                        if (ConvertJsonToData.convertFieldType(pageViewList.get(i).getBaseFieldViewList().get(j).getField()
                                .getFieldType()) != FieldType.TEXT_VIEW_FILD) {
                            userInfoJson.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldServiceKey(), (String) pageViewList.get(i).getBaseFieldViewList().get(j)
                                    .getField().getFieldUserProvidedValue());
                            try {
                                // When the phone number is the user name, the value of the field
                                // keyed "phone" is also sent as username.
                                if (ConfigUtils.getInstance().getMainJson().getBoolean("isPhoneNumberUsedAsUserName")
                                        && pageViewList.get(i).getBaseFieldViewList().get(j)
                                        .getField().getFieldServiceKey().equals("phone")) {
                                    userInfoJson.addProperty("username", (String) pageViewList.get(i).getBaseFieldViewList().get(j)
                                            .getField().getFieldUserProvidedValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            registrationDoneListener.onRequestSendListener();
            sendJsonForRegistration(userInfoJson);
        }
    }

    /**
     * Sends only when a partner registration key is configured; otherwise it returns without
     * sending or notifying anyone.
     */
    private void sendJsonForRegistration(final JsonObject userInfoJson) {
        JsonObject request = new JsonObject();
        String partnerRegistrationKey = ConfigurationUtils.getInstance().getPartnerRegistrationKey();
        if (!TextUtils.isEmpty(partnerRegistrationKey)) {
            // m_hash is the MD5 of "SESSION" followed by the session id and the partner key. For
            // example, session id s1 and key k give getMd5("SESSIONs1k").
            userInfoJson.addProperty("m_hash",
                    Utils.getMd5("SESSION" + ConfigurationUtils.getInstance().getSessionId() + partnerRegistrationKey));
            // The user fields go nested under user_info in the packet params.
            request.add("user_info", userInfoJson);

            RegistrationPacket registrationPacket = new RegistrationPacket();
            registrationPacket.setParams(request);
            SwarmSocket.getInstance().send(registrationPacket,
                    new OnEventListener<ResponsePacket<RegistrationResponse>, DefaultErrorPacket, BackendErrorModelWithDetails>() {
                        @Override
                        public void publishEvent(ResponsePacket<RegistrationResponse> data) {
                            // Only code 0 counts as success; a reply with any other code reaches
                            // no listener.
                            if (data.getCode() == 0 && registrationDoneListener != null) {
                                registrationDoneListener.registrationDoneListener(data.getData());
                                // The new user's uid is added as id to the same object that was
                                // sent, and that object is then passed to the success listener.
                                userInfoJson.addProperty("id", data.getData().getDetails().getUid());
                                registrationDoneListener.onRegistrationSuccessListener(userInfoJson);
                            }
                        }

                        @Override
                        public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                            if (pageInfoListener != null) {
                                pageInfoListener.showError(defaultErrorPacket.getMessage());
                            }
                        }

                        @Override
                        public void onBackendError(BackendErrorModelWithDetails errorModel) {
                            if (pageInfoListener != null) {
                                pageInfoListener.showError(errorModel.getData().getDetails().getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Sends the prepared sign-in params. A reply with code 0 goes to the login listener as a
     * LoginResponse, and errors go to the page listener as text.
     */
    private void sendJsonForSignIn(JsonObject jsonObject) {
        LoginPacket loginPacket = new LoginPacket();
        loginPacket.setParams(jsonObject);
        SwarmSocket.getInstance().send(loginPacket,
                new OnEventListener<ResponsePacket<LoginResponse>, DefaultErrorPacket, BackendErrorModel>() {
                    @Override
                    public void publishEvent(ResponsePacket<LoginResponse> data) {
                        if (data.getCode() == 0 && loginResponseListener != null) {
                            loginResponseListener.loginResponseListener(data.getData());
                        }
                    }

                    @Override
                    public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                        if (pageInfoListener != null) {
                            String msg;
                            // When the error carries a wait time, the message and that time are
                            // formatted into login_freezed_message; otherwise the plain message is
                            // shown.
                            if (defaultErrorPacket.getData().getDetails() != null &&
                                    defaultErrorPacket.getData().getDetails().getErrorData().getTimeToWait() != null) {
                                msg = context.getResources().getString(R.string.login_freezed_message,
                                        defaultErrorPacket.getMessage(),
                                        defaultErrorPacket.getData().getDetails().getErrorData().getTimeToWait());
                            } else {
                                msg = defaultErrorPacket.getMessage();
                            }
                            pageInfoListener.showError(msg);
                        }
                    }

                    @Override
                    public void onBackendError(BackendErrorModel errorModel) {
                        if (pageInfoListener != null) {
                            // For backend login errors, the details value is shown directly as the
                            // message.
                            pageInfoListener.showError(errorModel.getData().getDetails());
                        }
                    }
                });
    }
}
