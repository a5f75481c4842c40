/*
 * One category entry with id, name, title, status and games count, all kept as strings from the
 * keys id, name, title, status and games_count; it has getters only.
 */
package com.renbevia.models.options;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Category implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Kept as a String, so callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("games_count")
    private String gamesCount;

    /**
     * Leaves every field null; used when the fields are filled by parsing.
     */
    public Category() {
    }

    /**
     * Stores the five arguments as given, in the order id, name, title, status, gamesCount.
     */
    public Category(String id, String name, String title, String status, String gamesCount) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.status = status;
        this.gamesCount = gamesCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getGamesCount() {
        return gamesCount;
    }
}
