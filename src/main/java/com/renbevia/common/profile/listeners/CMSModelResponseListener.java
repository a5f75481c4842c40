package com.renbevia.common.profile.listeners;

import com.renbevia.common.profile.model.CMSItem;

/**
 * Callback that receives a CMSItem as its response, or an error message.
 */
public interface CMSModelResponseListener {
    void onResponse(CMSItem response);

    void onError(String errorMessage);
}
