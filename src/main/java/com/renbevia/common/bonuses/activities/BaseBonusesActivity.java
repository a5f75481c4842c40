/*
 * Abstract base for the bonus screens. It hides the system UI when created and again each time its
 * window regains focus. It holds a presenter field for subclasses to assign. Its loader methods
 * only defer to the parent.
 */
package com.renbevia.common.bonuses.activities;

import android.os.Bundle;

import com.renbevia.common.bonuses.presenters.BaseBonusesPresenter;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.views.LoaderViewUserCommon;

public abstract class BaseBonusesActivity extends BaseActivity{

    /**
     * Left to subclasses: BonusesMainActivity assigns it in onCreate, while BonusDetailsActivity
     * keeps its own separate presenter field.
     */
    protected BaseBonusesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus re-hides the system UI; losing focus leaves it as it is.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void setLoader(LoaderViewUserCommon loader) {
        super.setLoader(loader);
    }

    @Override
    public void startLoader() {
        super.startLoader();
    }

    @Override
    public void stopLoader() {
        super.stopLoader();
    }
}
