/*
 * Builds the self-exclusion profile page from a JSON view description. Besides the base state it
 * keeps a socket listener and a loader start/stop listener. buildPage hands both, together with
 * the item-click listener, to a new SelfExclusionPage. The page is filled from the JSON before the
 * optional page-info listener is told that pages were created.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.views.SelfExclusionPage;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public class SelfExclusionPageManager extends BaseProfileManager {

    /**
     * Forwarded unchanged to the page built in buildPage.
     */
    private SwarmSocketListener swarmSocketListener;
    private LoaderStartStopListener loaderStartStopListener;

    public SelfExclusionPageManager(JSONObject viewsJson, Context context,
                                     PageInfoListener pageInfoListener, PageValidListener pageValidListener,
                                     OnItemClickListener onItemClick,
                                     SwarmSocketListener swarmSocketListener,
                                     LoaderStartStopListener loaderStartStopListener) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
        this.swarmSocketListener = swarmSocketListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }


    @Override
    public void buildPage() {
        // Null JSON means no page is created and no creation callback is sent.
        if (viewsJson == null) {
            return;
        }
        page = new SelfExclusionPage(onItemClick, swarmSocketListener, loaderStartStopListener);
        page.buildPage(context, viewsJson);
        if(pageInfoListener != null){
            pageInfoListener.onPagesCreated(null);
        }
    }

}
