/*
 * Package-private request for a provider's top players, taking a Handler for updates.
 */
package com.renbevia.fragments.web_view.presenter;

import android.content.Context;
import android.os.Handler;

interface IWebViewBasePresenter {
    void getTopPlayerList(Context context, String selectedCasinoProvider, Handler updateHandler);
}
