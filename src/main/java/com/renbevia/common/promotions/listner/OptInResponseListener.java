/*
 * Receives opt-in results from the presenters: a finished opt-in or opt-out, fetched opt-ins, or
 * error text.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.OptInData;

public interface OptInResponseListener {
    void optInResponseSuccess();

    void onGetPlayerOptInsSuccess(OptInData optInData);

    void onError(String error);
}
