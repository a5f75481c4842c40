/*
 * Application subclass that adds nothing to BetCoApplication; its constructor is empty.
 */
package com.renbevia.common.locale;

import com.b.betcobasemodule.application.BetCoApplication;

public class BetCoUserCommonApplication extends BetCoApplication {

    public BetCoUserCommonApplication() {

    }

}
