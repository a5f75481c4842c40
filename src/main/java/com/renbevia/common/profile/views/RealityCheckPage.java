/*
 * A page whose buildPage ignores the context and JSON it is given, creates no views and returns
 * itself; only the item click listener is kept, passed on to BasePage.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.renbevia.common.profile.listeners.OnItemClickListener;

import org.json.JSONObject;

public class RealityCheckPage extends BasePage {
    private LinearLayout mainContainer;
    private JSONObject jsonObject;

    public RealityCheckPage(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public RealityCheckPage buildPage(final Context context, final JSONObject jsonObject) {
        return this;
    }
}
