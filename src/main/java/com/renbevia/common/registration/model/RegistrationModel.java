/*
 * Top-level Gson model whose only content is the registration_data object, which leads to the
 * RegistrationData page list; it is null when that key is absent.
 */
package com.renbevia.common.registration.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationModel {

    @SerializedName("registration_data")
    private RegistrationData registrationData;

    public RegistrationData getRegistrationData() {
        return registrationData;
    }

    public void setRegistrationData(RegistrationData registrationData) {
        this.registrationData = registrationData;
    }

}
