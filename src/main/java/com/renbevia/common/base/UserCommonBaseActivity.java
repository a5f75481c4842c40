/*
 * Activity base that hands network connect and disconnect callbacks straight on to its parent
 * class unchanged.
 */
package com.renbevia.common.base;

import com.b.betcobasemodule.BetCoBackgroundActivity;

public class UserCommonBaseActivity extends BetCoBackgroundActivity {

    @Override
    public void networkConnected() {
        super.networkConnected();
    }

    @Override
    public void networkDisconnected() {
        super.networkDisconnected();
    }
}
