/*
 * Callback pair through which recaptcha validation reports success or an error text.
 */
package com.renbevia.recaptchavalidation;

public interface IValidateRecaptchaWatcher {

    void onRecaptchaValidated();

    void onRecapthcaValidationError(String error);
}
