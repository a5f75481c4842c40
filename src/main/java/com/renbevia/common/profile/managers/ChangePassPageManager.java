/*
 * Builds the change-password profile page from a JSON view description. The constructor keeps
 * three extra callbacks: a typed socket listener carrying a ChangePasswordResponse, a system-hide
 * listener and a loader start/stop listener. buildPage passes them, together with the base
 * item-click listener, into a new ChangePassPage. Building needs non-null JSON, and once the page
 * has filled itself, the page-info listener, if set, is told that pages were created.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.profile.views.ChangePassPage;
import com.renbevia.common.promotions.models.ChangePasswordResponse;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;

import org.json.JSONObject;

public class ChangePassPageManager extends BaseProfileManager {

    /**
     * Generic over ChangePasswordResponse and handed unchanged to the page.
     */
    private SwarmSocketListenerWithParams<ChangePasswordResponse> swarmSocketListener;
    private SystemHideListener systemHideListener;
    private LoaderStartStopListener loaderStartStopListener;

    public ChangePassPageManager(JSONObject viewsJson, Context context,
                                 PageInfoListener pageInfoListener, PageValidListener pageValidListener,
                                 OnItemClickListener onItemClick,
                                 SwarmSocketListenerWithParams<ChangePasswordResponse> swarmSocketListener,
                                 SystemHideListener systemHideListener,
                                 LoaderStartStopListener loaderStartStopListener) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
        this.swarmSocketListener = swarmSocketListener;
        this.systemHideListener = systemHideListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }


    @Override
    public void buildPage() {
        // With no JSON there is nothing to build, so page stays as it was and no creation callback
        // fires.
        if (viewsJson == null) {
            return;
        }
        page = new ChangePassPage(onItemClick, swarmSocketListener, systemHideListener, loaderStartStopListener);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(null);
        }
    }

}
