/*
 * Holds one translation of a tournament template's name and description for a language id, as Gson
 * maps it from JSON.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for tournament
 */
public final class TranslationList {

    /**
     * The fields are public with getters but no setters, so Gson and any caller write them
     * directly.
     */
    @SerializedName("TournamentTemplateId")
    @Expose
    public int tournamentTemplateId;

    @SerializedName("LangId")
    @Expose
    public String langId;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Description")
    @Expose
    public String description;

    public int getTournamentTemplateId(){
        return tournamentTemplateId;
    }

    public String getLangId(){
        return langId;
    }

    public String getName(){
        return name;
    }

    public String getDescription(){
        return description;
    }
}
