/*
 * Single-method callback that receives a deserialized RegistrationModel, the root of the
 * registration_data tree.
 */
package com.renbevia.common.registration.listener;

import com.renbevia.common.registration.model.RegistrationModel;

public interface RegistrationResponseListener {
    void onResponse(RegistrationModel registrationModel);
}
