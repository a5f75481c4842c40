/*
 * Supplies bonus presenters with the "bonuses" view configuration, read from ConfigParser when
 * each instance is built, and returns named page sections from it. Construction fails if that
 * configuration is absent.
 */
package com.renbevia.common.bonuses.presenters;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.bonuses.managers.BaseBonusesManager;
import com.renbevia.common.registration.listener.PageInfoListener;

import org.json.JSONObject;

public abstract class BaseBonusesPresenter implements PageInfoListener {

    protected BaseBonusesManager pageManager;

    private final JSONObject bonusesJson = ConfigParser.getInstance().getViewJsonByKey("bonuses");

    public BaseBonusesPresenter(){
        if (bonusesJson == null) {
            throw new IllegalStateException("profile views json can't be null");
        }
    }

    /**
     * Returns null when the key is missing or is not a JSON object, because optJSONObject does not
     * throw.
     */
    protected JSONObject getCurrentPage(String view){
        return bonusesJson.optJSONObject(view);
    }
}
